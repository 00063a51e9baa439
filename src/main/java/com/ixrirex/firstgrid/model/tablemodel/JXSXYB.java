/*
 * Holds a mutable Serializable bean of BigDecimal amounts, BigInteger ids and String codes behind
 * getter/setter pairs, with no validation and no derived values.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class JXSXYB implements Serializable {
	
	/**
	 * The amounts are BigDecimal, so compare them with compareTo: equals also compares scale,
	 * which makes 1.0 and 1.00 unequal.
	 */
	private BigDecimal YXED;
	private BigDecimal GDED;
	private BigInteger GUID;
	/**
	 * BHLSED is held as text, unlike the BigDecimal fields around it; nothing here parses or
	 * checks it.
	 */
	private String BHLSED;
	private String DRXH;
	private String ZTBS;
	/**
	 * BSQJXSID and SQJXSID are both BigInteger ids kept side by side; nothing in the class ties
	 * them together or stops them from being equal.
	 */
	private BigInteger BSQJXSID;
	private BigInteger SQJXSID;
	private String JGMC;
	private BigDecimal XYED;
	private BigDecimal LSED;
	
	public BigDecimal getYXED() {
		return YXED;
	}
	public void setYXED(BigDecimal yXED) {
		YXED = yXED;
	}
	public BigDecimal getGDED() {
		return GDED;
	}
	public void setGDED(BigDecimal gDED) {
		GDED = gDED;
	}
	public BigInteger getGUID() {
		return GUID;
	}
	public void setGUID(BigInteger gUID) {
		GUID = gUID;
	}
	public String getBHLSED() {
		return BHLSED;
	}
	public void setBHLSED(String bHLSED) {
		BHLSED = bHLSED;
	}
	public String getZTBS() {
		return ZTBS;
	}
	public void setZTBS(String zTBS) {
		ZTBS = zTBS;
	}
	public String getDRXH() {
		return DRXH;
	}
	public void setDRXH(String dRXH) {
		DRXH = dRXH;
	}
	public BigInteger getBSQJXSID() {
		return BSQJXSID;
	}
	public void setBSQJXSID(BigInteger bSQJXSID) {
		BSQJXSID = bSQJXSID;
	}
	public BigInteger getSQJXSID() {
		return SQJXSID;
	}
	public void setSQJXSID(BigInteger sQJXSID) {
		SQJXSID = sQJXSID;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public BigDecimal getXYED() {
		return XYED;
	}
	public void setXYED(BigDecimal xYED) {
		XYED = xYED;
	}
	public BigDecimal getLSED() {
		return LSED;
	}
	public void setLSED(BigDecimal lSED) {
		LSED = lSED;
	}
		
}
