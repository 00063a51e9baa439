/*
 * Mutable bean of Long and String fields, each stored and returned unchanged by a plain getter and
 * setter. Unlike TZ, TZMXB and WLDB, it does not implement Serializable.
 */
package com.ixrirex.firstgrid.model.tablemodel;

public class WDB  {
		/**
		 * GUID, CJR and CJSJ are Long wrappers that start null. Unboxing one into a long before
		 * its setter has run throws NullPointerException.
		 */
		private Long GUID;
		private String WDMC;
		private String WDDZ;
		private String WDHZ;
		private String WDDX;
		/**
		 * SSJXSID is held as a String, not a number, so it must be parsed before any numeric
		 * comparison.
		 */
		private String SSJXSID;
		private String WDZT;
		private Long CJR;
		private Long CJSJ;
		private String ZTBS;
	public Long getGUID() {
			return GUID;
		}
		public void setGUID(Long gUID) {
			GUID = gUID;
		}
		public String getWDMC() {
			return WDMC;
		}
		public void setWDMC(String wDMC) {
			WDMC = wDMC;
		}
		public String getWDDZ() {
			return WDDZ;
		}
		public void setWDDZ(String wDDZ) {
			WDDZ = wDDZ;
		}
		public String getWDHZ() {
			return WDHZ;
		}
		public void setWDHZ(String wDHZ) {
			WDHZ = wDHZ;
		}
		public String getWDDX() {
			return WDDX;
		}
		public void setWDDX(String wDDX) {
			WDDX = wDDX;
		}
		public String getSSJXSID() {
			return SSJXSID;
		}
		public void setSSJXSID(String sSJXSID) {
			SSJXSID = sSJXSID;
		}
		public String getWDZT() {
			return WDZT;
		}
		public void setWDZT(String wDZT) {
			WDZT = wDZT;
		}
		public Long getCJR() {
			return CJR;
		}
		public void setCJR(Long cJR) {
			CJR = cJR;
		}
		public Long getCJSJ() {
			return CJSJ;
		}
		public void setCJSJ(Long cJSJ) {
			CJSJ = cJSJ;
		}
		public String getZTBS() {
			return ZTBS;
		}
		public void setZTBS(String zTBS) {
			ZTBS = zTBS;
		}
}
