/*
 * Holds a list of ZZJGWLDZB records. Each record is a bean of String, BigInteger, BigDecimal and
 * int properties, and each property has a getter and setter pair. Extending BaseModel with itself
 * as the type argument lets the inherited get return a fresh BHCGreceiveMode001. The outer list
 * and each record only store what their setters receive. Nothing here checks, converts or links
 * values, so every field stays null (or 0 for GD) until something sets it.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class BHCGreceiveMode001 extends BaseModel<BHCGreceiveMode001> {
	/**
	 * Null until setZZJGWLDZB is called; the getter returns it as is rather than substituting an
	 * empty list.
	 */
	private List<ZZJGWLDZB> ZZJGWLDZB;

	/**
	 * This class is not static, so each ZZJGWLDZB object holds a hidden reference to a
	 * BHCGreceiveMode001 and can only be built through one, e.g. outer.new ZZJGWLDZB(). The nested
	 * types in BHCGsupplierMode001 and BHCGtradelineMode001 are static instead.
	 */
	public class ZZJGWLDZB implements Serializable {
		private String SS;
		private String LXDH;
		private String DRXH;
		private BigInteger GUID;
		private String SFMR;
		private String LXSJ;
		private BigInteger XZQHID;
		private String CKMC;
		private String MRCK;
		private BigInteger LXRID;
		private BigInteger GLCKID;
		private String LXR;
		private String DZ;
		private BigInteger CJR;
		private String S;
		private String QX;
		private BigInteger CJSJ;
		private BigInteger SSJG;
		/**
		 * pinyin and firstLetter are plain stored strings; nothing in this class derives them from
		 * CKMC or any other field.
		 */
		private String pinyin;
		private String firstLetter;

		public String getSS() {
			return SS;
		}

		public void setSS(String sS) {
			SS = sS;
		}

		public String getLXDH() {
			return LXDH;
		}

		public void setLXDH(String lXDH) {
			LXDH = lXDH;
		}

		/**
		 * GD is a primitive int, so an unset value reads as 0 rather than null, and a stored 0
		 * cannot be told apart from one never set.
		 */
		public int getGD() {
			return GD;
		}

		public void setGD(int gD) {
			GD = gD;
		}

		/**
		 * JD and WD are BigDecimal, which keep the exact decimal digits set into them instead of
		 * rounding to a binary double.
		 */
		public BigDecimal getJD() {
			return JD;
		}

		public void setJD(BigDecimal jD) {
			JD = jD;
		}

		public String getZTBS() {
			return ZTBS;
		}

		public void setZTBS(String zTBS) {
			ZTBS = zTBS;
		}

		public BigInteger getSSJXSID() {
			return SSJXSID;
		}

		public void setSSJXSID(BigInteger sSJXSID) {
			SSJXSID = sSJXSID;
		}

		private int GD;
		private BigDecimal JD;
		private String ZTBS;
		private BigInteger SSJXSID;

		public String getDRXH() {
			return DRXH;
		}

		public void setDRXH(String DRXH) {
			this.DRXH = DRXH;
		}

		public String getSFLX() {
			return SFLX;
		}

		public void setSFLX(String SFLX) {
			this.SFLX = SFLX;
		}

		public BigInteger getGUID() {
			return GUID;
		}

		public void setGUID(BigInteger GUID) {
			this.GUID = GUID;
		}

		public String getSFMR() {
			return SFMR;
		}

		public void setSFMR(String SFMR) {
			this.SFMR = SFMR;
		}

		public String getLXSJ() {
			return LXSJ;
		}

		public void setLXSJ(String LXSJ) {
			this.LXSJ = LXSJ;
		}

		public BigInteger getXZQHID() {
			return XZQHID;
		}

		public void setXZQHID(BigInteger XZQHID) {
			this.XZQHID = XZQHID;
		}

		public BigDecimal getWD() {
			return WD;
		}

		public void setWD(BigDecimal WD) {
			this.WD = WD;
		}

		public String getMRCK() {
			return MRCK;
		}

		public void setMRCK(String MRCK) {
			this.MRCK = MRCK;
		}

		public BigInteger getLXRID() {
			return LXRID;
		}

		public void setLXRID(BigInteger LXRID) {
			this.LXRID = LXRID;
		}

		public BigInteger getGLCKID() {
			return GLCKID;
		}

		public void setGLCKID(BigInteger GLCKID) {
			this.GLCKID = GLCKID;
		}

		public String getLXR() {
			return LXR;
		}

		public void setLXR(String LXR) {
			this.LXR = LXR;
		}

		public String getDZ() {
			return DZ;
		}

		public void setDZ(String DZ) {
			this.DZ = DZ;
		}

		public BigInteger getCJR() {
			return CJR;
		}

		public void setCJR(BigInteger CJR) {
			this.CJR = CJR;
		}

		public String getCKMC() {
			return CKMC;
		}

		public void setCKMC(String CKMC) {
			this.CKMC = CKMC;
		}

		public String getS() {
			return S;
		}

		public void setS(String s) {
			S = s;
		}

		public String getQX() {
			return QX;
		}

		public void setQX(String QX) {
			this.QX = QX;
		}

		public BigInteger getCJSJ() {
			return CJSJ;
		}

		public void setCJSJ(BigInteger CJSJ) {
			this.CJSJ = CJSJ;
		}

		private BigDecimal WD;
		private String SFLX;

		public BigInteger getSSJG() {
			return SSJG;
		}

		public void setSSJG(BigInteger sSJG) {
			SSJG = sSJG;
		}

		public String getPinyin() {
			return pinyin;
		}

		public void setPinyin(String pinyin) {
			this.pinyin = pinyin;
		}

		public String getFirstLetter() {
			return firstLetter;
		}

		public void setFirstLetter(String firstLetter) {
			this.firstLetter = firstLetter;
		}

	}

	public List<ZZJGWLDZB> getZZJGWLDZB() {
		return ZZJGWLDZB;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list are seen through
	 * getZZJGWLDZB; null is kept as null.
	 */
	public void setZZJGWLDZB(List<ZZJGWLDZB> zZJGWLDZB) {
		ZZJGWLDZB = zZJGWLDZB;
	}

}
