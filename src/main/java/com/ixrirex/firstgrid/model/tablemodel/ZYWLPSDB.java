/*
 * Holds one serializable record of identifiers, text, a pair of double coordinates and two
 * Object-typed values, set and read through plain accessors with no logic.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class ZYWLPSDB implements Serializable {

	private BigInteger CJR;

	private BigInteger CJSJ;

	private String CPH;

	/**
	 * Typed as Object, so any value fits and callers must cast what they read. Serializing the
	 * bean fails with NotSerializableException if the stored object is not serializable, and
	 * PSWCSJ follows the same rule.
	 */
	private Object DQGD;

	/**
	 * Primitive doubles start at 0.0 and cannot be null, so an unset value reads the same as a
	 * real 0.0. The BigInteger fields, by contrast, stay null until set.
	 */
	private double DQJD;

	private double DQWD;

	private BigInteger GUID;

	private Object PSWCSJ;

	private String PSYXM;

	private String PSZT;

	private BigInteger QDSJ;

	private BigInteger SSJG;

	private String ZTBS;
	
	private String BZ;

	public BigInteger getGUID() {
		return GUID;
	}

	public void setGUID(BigInteger GUID) {
		this.GUID = GUID;
	}

	public BigInteger getSSJG() {
		return SSJG;
	}

	public void setSSJG(BigInteger SSJG) {
		this.SSJG = SSJG;
	}

	public String getPSYXM() {
		return PSYXM;
	}

	public void setPSYXM(String PSYXM) {
		this.PSYXM = PSYXM;
	}

	public BigInteger getQDSJ() {
		return QDSJ;
	}

	public void setQDSJ(BigInteger QDSJ) {
		this.QDSJ = QDSJ;
	}

	public Object getPSWCSJ() {
		return PSWCSJ;
	}

	public void setPSWCSJ(Object PSWCSJ) {
		this.PSWCSJ = PSWCSJ;
	}

	public double getDQJD() {
		return DQJD;
	}

	public void setDQJD(double DQJD) {
		this.DQJD = DQJD;
	}

	public double getDQWD() {
		return DQWD;
	}

	public void setDQWD(double DQWD) {
		this.DQWD = DQWD;
	}

	public Object getDQGD() {
		return DQGD;
	}

	public void setDQGD(Object DQGD) {
		this.DQGD = DQGD;
	}

	public String getPSZT() {
		return PSZT;
	}

	public void setPSZT(String PSZT) {
		this.PSZT = PSZT;
	}

	public BigInteger getCJSJ() {
		return CJSJ;
	}

	public void setCJSJ(BigInteger CJSJ) {
		this.CJSJ = CJSJ;
	}

	public BigInteger getCJR() {
		return CJR;
	}

	public void setCJR(BigInteger CJR) {
		this.CJR = CJR;
	}

	public String getZTBS() {
		return ZTBS;
	}

	public void setZTBS(String ZTBS) {
		this.ZTBS = ZTBS;
	}

	public String getCPH() {
		return CPH;
	}

	public void setCPH(String CPH) {
		this.CPH = CPH;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

}
