/*
 * Holds a mutable Serializable bean of BigInteger ids, Double amounts and String codes behind
 * getter/setter pairs, with no derived values or checks.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class JXSYJB implements Serializable {
	private BigInteger GUID;
	/**
	 * SJXSID and ZJXSID are separate BigInteger ids; nothing here relates them or checks that they
	 * differ.
	 */
	private BigInteger SJXSID;
	private BigInteger ZJXSID;
	private String YJLX;
	/**
	 * JE, LJSKJE and LJTKJE are boxed Doubles, so they can be null, and unboxing a null into a
	 * double throws NullPointerException. As binary floating point, 0.1 + 0.2 gives
	 * 0.30000000000000004, so an exact comparison of summed amounts can fail.
	 */
	private Double JE;
	private Double LJSKJE;
	private Double LJTKJE;
	private BigInteger CJR;
	private BigInteger CJSJ;
	private String ZTBS;
	private String JGMC;
	private String JGJP;
	public BigInteger getGUID() {
		return GUID;
	}
	public void setGUID(BigInteger gUID) {
		GUID = gUID;
	}
	public BigInteger getSJXSID() {
		return SJXSID;
	}
	public void setSJXSID(BigInteger sJXSID) {
		SJXSID = sJXSID;
	}
	public BigInteger getZJXSID() {
		return ZJXSID;
	}
	public void setZJXSID(BigInteger zJXSID) {
		ZJXSID = zJXSID;
	}
	public String getYJLX() {
		return YJLX;
	}
	public void setYJLX(String yJLX) {
		YJLX = yJLX;
	}
	public Double getJE() {
		return JE;
	}
	public void setJE(Double jE) {
		JE = jE;
	}
	public Double getLJSKJE() {
		return LJSKJE;
	}
	public void setLJSKJE(Double lJSKJE) {
		LJSKJE = lJSKJE;
	}
	public Double getLJTKJE() {
		return LJTKJE;
	}
	public void setLJTKJE(Double lJTKJE) {
		LJTKJE = lJTKJE;
	}
	public BigInteger getCJR() {
		return CJR;
	}
	public void setCJR(BigInteger cJR) {
		CJR = cJR;
	}
	public BigInteger getCJSJ() {
		return CJSJ;
	}
	public void setCJSJ(BigInteger cJSJ) {
		CJSJ = cJSJ;
	}
	public String getZTBS() {
		return ZTBS;
	}
	public void setZTBS(String zTBS) {
		ZTBS = zTBS;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getJGJP() {
		return JGJP;
	}
	public void setJGJP(String jGJP) {
		JGJP = jGJP;
	}
	
}
