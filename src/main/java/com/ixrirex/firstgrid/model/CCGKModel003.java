/*
 * Holds one KWBEntity record, shaped like CCGKModel001: a non-static inner bean of String and
 * BigInteger properties, each with a setter and getter that store and return it unchanged. No
 * property is an int or BigDecimal, so every one is null until set. The inherited BaseModel get
 * gives a fresh CCGKModel003 whose KWB is null.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;

public class CCGKModel003 extends BaseModel<CCGKModel003> {
	private KWBEntity KWB;

	/**
	 * Replaces the whole KWBEntity reference; fields of the previous object are not merged into
	 * the new one.
	 */
	public void setKWB(KWBEntity KWB) {
		this.KWB = KWB;
	}

	public KWBEntity getKWB() {
		return KWB;
	}

	/**
	 * An instance needs an enclosing CCGKModel003 to be constructed, e.g. model.new KWBEntity().
	 */
	public class KWBEntity {

		private BigInteger CJSJ;
		private String KWMC;
		private String ZTBS;
		private BigInteger FJKWID;
		private String YPTKW;
		private String KWZT;
		private BigInteger GUID;
		private String YXJ;
		private BigInteger CJR;
		private String FJKWMC;
		private String KWMS;
		private String CJRXM;
		private BigInteger WQJXSID;
		private String MRKW;
		private String KWLX;
		private BigInteger CKID;
		private BigInteger JXSID;
		private String DRXH;

		public void setCJSJ(BigInteger CJSJ) {
			this.CJSJ = CJSJ;
		}

		public void setKWMC(String KWMC) {
			this.KWMC = KWMC;
		}

		public void setZTBS(String ZTBS) {
			this.ZTBS = ZTBS;
		}

		public void setFJKWID(BigInteger FJKWID) {
			this.FJKWID = FJKWID;
		}

		public void setYPTKW(String YPTKW) {
			this.YPTKW = YPTKW;
		}

		public void setKWZT(String KWZT) {
			this.KWZT = KWZT;
		}

		public void setGUID(BigInteger GUID) {
			this.GUID = GUID;
		}

		public void setYXJ(String YXJ) {
			this.YXJ = YXJ;
		}

		public void setCJR(BigInteger CJR) {
			this.CJR = CJR;
		}

		public void setFJKWMC(String FJKWMC) {
			this.FJKWMC = FJKWMC;
		}

		public void setKWMS(String KWMS) {
			this.KWMS = KWMS;
		}

		public void setCJRXM(String CJRXM) {
			this.CJRXM = CJRXM;
		}

		public void setWQJXSID(BigInteger WQJXSID) {
			this.WQJXSID = WQJXSID;
		}

		public void setMRKW(String MRKW) {
			this.MRKW = MRKW;
		}

		public void setKWLX(String KWLX) {
			this.KWLX = KWLX;
		}

		public void setCKID(BigInteger CKID) {
			this.CKID = CKID;
		}

		public void setJXSID(BigInteger JXSID) {
			this.JXSID = JXSID;
		}

		public void setDRXH(String DRXH) {
			this.DRXH = DRXH;
		}

		/**
		 * The getters return the stored objects themselves; String and BigInteger are immutable,
		 * so callers cannot change a field through them.
		 */
		public BigInteger getCJSJ() {
			return CJSJ;
		}

		public String getKWMC() {
			return KWMC;
		}

		public String getZTBS() {
			return ZTBS;
		}

		public BigInteger getFJKWID() {
			return FJKWID;
		}

		public String getYPTKW() {
			return YPTKW;
		}

		public String getKWZT() {
			return KWZT;
		}

		public BigInteger getGUID() {
			return GUID;
		}

		public String getYXJ() {
			return YXJ;
		}

		public BigInteger getCJR() {
			return CJR;
		}

		public String getFJKWMC() {
			return FJKWMC;
		}

		public String getKWMS() {
			return KWMS;
		}

		public String getCJRXM() {
			return CJRXM;
		}

		public BigInteger getWQJXSID() {
			return WQJXSID;
		}

		public String getMRKW() {
			return MRKW;
		}

		public String getKWLX() {
			return KWLX;
		}

		public BigInteger getCKID() {
			return CKID;
		}

		public BigInteger getJXSID() {
			return JXSID;
		}

		public String getDRXH() {
			return DRXH;
		}

		/**
		 * It is declared apart from the other eighteen fields but handled the same way: stored and
		 * returned unchanged, and null until set.
		 */
		private BigInteger show_owner_id;

		public BigInteger getShow_owner_id() {
			return show_owner_id;
		}

		public void setShow_owner_id(BigInteger show_owner_id) {
			this.show_owner_id = show_owner_id;
		}
	}
}
