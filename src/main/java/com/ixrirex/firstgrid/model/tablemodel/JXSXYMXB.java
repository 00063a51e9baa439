/*
 * Holds a mutable Serializable bean of BigInteger ids and values, two BigDecimal amounts and a few
 * String fields, exposed through getter/setter pairs with no checks. Values come out exactly as
 * they were set, and any field not yet filled reads null.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class JXSXYMXB implements Serializable {
	
	private BigInteger GUID;
	private BigInteger JXSXYID ;
	private BigInteger YWXID ;
	private BigInteger PPID;
	private BigInteger SQR;
	private BigInteger SQSJ;
	/**
	 * XYED and YXED are BigDecimal; compare them with compareTo rather than equals, since equals
	 * treats 2.0 and 2.00 as different.
	 */
	private BigDecimal XYED;
	private BigDecimal YXED;
	/**
	 * YXQS/YXQZ, GD_YXQS/GD_YXQZ and LS_YXQS/LS_YXQZ are three separate pairs of BigInteger fields
	 * with no code linking them, so setting one pair does not touch the others.
	 */
	private BigInteger YXQS;
	private BigInteger YXQZ;
	private BigInteger JSZQ;
	private BigInteger ZCJSTS;
	private BigInteger HTID;
	private String ZTBS;
	private BigInteger SQJXSID;
	private BigInteger BSQJXSID;
	private BigInteger GD_YXQS;
	private BigInteger GD_YXQZ;
	private BigInteger LS_YXQS;
	private BigInteger LS_YXQZ;
	/**
	 * EDLX is free text; no values are checked or mapped here.
	 */
	private String EDLX;
	private String DRXH;
	/**
	 * SQRXM and ZHCZRXM are Strings kept alongside the BigInteger SQR; nothing updates one when
	 * another changes.
	 */
	private String SQRXM;
	private String ZHCZRXM;
	private BigInteger ZHCZSJ;
	/**
	 * The accessors come in a different order from the fields, starting with SQJXSID and BSQJXSID.
	 * The order has no effect, since each getter and setter touches only its own field.
	 */
	public BigInteger getSQJXSID() {
		return SQJXSID;
	}
	public void setSQJXSID(BigInteger sQJXSID) {
		SQJXSID = sQJXSID;
	}
	public BigInteger getBSQJXSID() {
		return BSQJXSID;
	}
	public void setBSQJXSID(BigInteger bSQJXSID) {
		BSQJXSID = bSQJXSID;
	}
	
	public BigInteger getGD_YXQS() {
		return GD_YXQS;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field.
	 */
	public void setGD_YXQS(BigInteger gD_YXQS) {
		GD_YXQS = gD_YXQS;
	}
	public BigInteger getGD_YXQZ() {
		return GD_YXQZ;
	}
	public void setGD_YXQZ(BigInteger gD_YXQZ) {
		GD_YXQZ = gD_YXQZ;
	}
	public BigInteger getLS_YXQS() {
		return LS_YXQS;
	}
	public void setLS_YXQS(BigInteger lS_YXQS) {
		LS_YXQS = lS_YXQS;
	}
	public BigInteger getLS_YXQZ() {
		return LS_YXQZ;
	}
	public void setLS_YXQZ(BigInteger lS_YXQZ) {
		LS_YXQZ = lS_YXQZ;
	}
	public String getEDLX() {
		return EDLX;
	}
	public void setEDLX(String eDLX) {
		EDLX = eDLX;
	}
	public BigInteger getGUID() {
		return GUID;
	}
	public void setGUID(BigInteger gUID) {
		GUID = gUID;
	}
	public BigInteger getJXSXYID() {
		return JXSXYID;
	}
	public void setJXSXYID(BigInteger jXSXYID) {
		JXSXYID = jXSXYID;
	}
	public BigInteger getYWXID() {
		return YWXID;
	}
	public void setYWXID(BigInteger yWXID) {
		YWXID = yWXID;
	}
	public BigInteger getPPID() {
		return PPID;
	}
	public void setPPID(BigInteger pPID) {
		PPID = pPID;
	}
	public BigInteger getSQR() {
		return SQR;
	}
	public void setSQR(BigInteger sQR) {
		SQR = sQR;
	}
	public BigInteger getSQSJ() {
		return SQSJ;
	}
	public void setSQSJ(BigInteger sQSJ) {
		SQSJ = sQSJ;
	}
	public BigDecimal getXYED() {
		return XYED;
	}
	public void setXYED(BigDecimal xYED) {
		XYED = xYED;
	}
	public BigDecimal getYXED() {
		return YXED;
	}
	public void setYXED(BigDecimal yXED) {
		YXED = yXED;
	}
	public BigInteger getYXQS() {
		return YXQS;
	}
	public void setYXQS(BigInteger yXQS) {
		YXQS = yXQS;
	}
	public BigInteger getYXQZ() {
		return YXQZ;
	}
	public void setYXQZ(BigInteger yXQZ) {
		YXQZ = yXQZ;
	}
	public BigInteger getJSZQ() {
		return JSZQ;
	}
	public void setJSZQ(BigInteger jSZQ) {
		JSZQ = jSZQ;
	}
	public BigInteger getZCJSTS() {
		return ZCJSTS;
	}
	public void setZCJSTS(BigInteger zCJSTS) {
		ZCJSTS = zCJSTS;
	}
	public BigInteger getHTID() {
		return HTID;
	}
	public void setHTID(BigInteger hTID) {
		HTID = hTID;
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
	public String getSQRXM() {
		return SQRXM;
	}
	public void setSQRXM(String sQRXM) {
		SQRXM = sQRXM;
	}
	public String getZHCZRXM() {
		return ZHCZRXM;
	}
	public void setZHCZRXM(String zHCZRXM) {
		ZHCZRXM = zHCZRXM;
	}
	public BigInteger getZHCZSJ() {
		return ZHCZSJ;
	}
	public void setZHCZSJ(BigInteger zHCZSJ) {
		ZHCZSJ = zHCZSJ;
	}
		
}
