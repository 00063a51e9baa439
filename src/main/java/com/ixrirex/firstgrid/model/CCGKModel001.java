/*
 * Holds a single CKBEntity rather than a list, so one call to setCKB replaces the whole record.
 * CKBEntity is an inner bean of twenty-five String, BigInteger and BigDecimal properties, each
 * with a setter and a getter that only store and return it. Extending BaseModel<CCGKModel001>
 * makes the inherited get produce a new instance whose CKB is null.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;

public class CCGKModel001 extends BaseModel<CCGKModel001> {
	private CKBEntity CKB;

	/**
	 * Keeps the reference passed in; setting null clears the record, and getCKB then returns null.
	 */
	public void setCKB(CKBEntity CKB) {
		this.CKB = CKB;
	}

	public CKBEntity getCKB() {
		return CKB;
	}

	/**
	 * This is a non-static inner class, so an instance needs an enclosing CCGKModel001 and is
	 * created as model.new CKBEntity(). Unlike ZZJGWLDZB, it does not implement Serializable.
	 */
	public class CKBEntity {
		private String LXR;
		private BigInteger CJR;
		private String YXJ;
		/**
		 * WD and JD are BigDecimal and keep exact decimal digits; the BigInteger fields have no
		 * fixed upper bound the way long does.
		 */
		private BigDecimal WD;
		private String CKMS;
		private String CJRXM;
		private String ZYCKSX;
		private String SZDZ;
		private BigInteger JXSID;
		/**
		 * GD is a String here, while the GD of BHCGreceiveMode001.ZZJGWLDZB is an int, so values
		 * moved between the two need converting.
		 */
		private String GD;
		private String DRXH;
		private String CKMC;
		private BigInteger CJSJ;
		private String ZTBS;
		private BigInteger FJCKID;
		private String FJCKMC;
		private String JXSMC;
		private BigInteger GUID;
		private String MRCK;
		private String XZQHDZ;
		private BigInteger XZQHID;
		private String LXDH;
		private BigInteger LXRID;
		private BigDecimal JD;
		private String CKZT;

		public void setLXR(String LXR) {
			this.LXR = LXR;
		}

		public void setCJR(BigInteger CJR) {
			this.CJR = CJR;
		}

		public void setYXJ(String YXJ) {
			this.YXJ = YXJ;
		}

		public void setWD(BigDecimal WD) {
			this.WD = WD;
		}

		public void setCKMS(String CKMS) {
			this.CKMS = CKMS;
		}

		public void setCJRXM(String CJRXM) {
			this.CJRXM = CJRXM;
		}

		public void setZYCKSX(String ZYCKSX) {
			this.ZYCKSX = ZYCKSX;
		}

		public void setSZDZ(String SZDZ) {
			this.SZDZ = SZDZ;
		}

		public void setJXSID(BigInteger JXSID) {
			this.JXSID = JXSID;
		}

		public void setGD(String GD) {
			this.GD = GD;
		}

		public void setDRXH(String DRXH) {
			this.DRXH = DRXH;
		}

		public void setCKMC(String CKMC) {
			this.CKMC = CKMC;
		}

		public void setCJSJ(BigInteger CJSJ) {
			this.CJSJ = CJSJ;
		}

		public void setZTBS(String ZTBS) {
			this.ZTBS = ZTBS;
		}

		public void setFJCKID(BigInteger FJCKID) {
			this.FJCKID = FJCKID;
		}

		public void setFJCKMC(String FJCKMC) {
			this.FJCKMC = FJCKMC;
		}

		public void setJXSMC(String JXSMC) {
			this.JXSMC = JXSMC;
		}

		public void setGUID(BigInteger GUID) {
			this.GUID = GUID;
		}

		public void setMRCK(String MRCK) {
			this.MRCK = MRCK;
		}

		public void setXZQHDZ(String XZQHDZ) {
			this.XZQHDZ = XZQHDZ;
		}

		public void setXZQHID(BigInteger XZQHID) {
			this.XZQHID = XZQHID;
		}

		public void setLXDH(String LXDH) {
			this.LXDH = LXDH;
		}

		public void setLXRID(BigInteger LXRID) {
			this.LXRID = LXRID;
		}

		public void setJD(BigDecimal JD) {
			this.JD = JD;
		}

		public void setCKZT(String CKZT) {
			this.CKZT = CKZT;
		}

		/**
		 * The getters follow all the setters and return each field as stored. Every field is an
		 * object type, so each one is null until its setter runs.
		 */
		public String getLXR() {
			return LXR;
		}

		public BigInteger getCJR() {
			return CJR;
		}

		public String getYXJ() {
			return YXJ;
		}

		public BigDecimal getWD() {
			return WD;
		}

		public String getCKMS() {
			return CKMS;
		}

		public String getCJRXM() {
			return CJRXM;
		}

		public String getZYCKSX() {
			return ZYCKSX;
		}

		public String getSZDZ() {
			return SZDZ;
		}

		public BigInteger getJXSID() {
			return JXSID;
		}

		public String getGD() {
			return GD;
		}

		public String getDRXH() {
			return DRXH;
		}

		public String getCKMC() {
			return CKMC;
		}

		public BigInteger getCJSJ() {
			return CJSJ;
		}

		public String getZTBS() {
			return ZTBS;
		}

		public BigInteger getFJCKID() {
			return FJCKID;
		}

		public String getFJCKMC() {
			return FJCKMC;
		}

		public String getJXSMC() {
			return JXSMC;
		}

		public BigInteger getGUID() {
			return GUID;
		}

		public String getMRCK() {
			return MRCK;
		}

		public String getXZQHDZ() {
			return XZQHDZ;
		}

		public BigInteger getXZQHID() {
			return XZQHID;
		}

		public String getLXDH() {
			return LXDH;
		}

		public BigInteger getLXRID() {
			return LXRID;
		}

		public BigDecimal getJD() {
			return JD;
		}

		public String getCKZT() {
			return CKZT;
		}

	}
}
