/*
 * Holds a mutable bean of Long ids, String codes and one nested ZZJGB object. Unlike the other
 * beans here it does not implement Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException.
 */
package com.ixrirex.firstgrid.model.tablemodel;

public class JXSGXB {
	private Long GUID;
	private Long JXSID;
	private Long GLJXSID;
	private String SXJ;
	private Long CJR;
	private Long CJSJ;
	private String ZTBS;
	/**
	 * The field shares its type's name; in expressions inside this class ZZJGB means the field, so
	 * the setter's bare assignment writes the field.
	 */
	private ZZJGB ZZJGB;
	public Long getGUID() {
		return GUID;
	}
	public void setGUID(Long gUID) {
		GUID = gUID;
	}
	public Long getJXSID() {
		return JXSID;
	}
	public void setJXSID(Long jXSID) {
		JXSID = jXSID;
	}
	public Long getGLJXSID() {
		return GLJXSID;
	}
	public void setGLJXSID(Long gLJXSID) {
		GLJXSID = gLJXSID;
	}
	public String getSXJ() {
		return SXJ;
	}
	public void setSXJ(String sXJ) {
		SXJ = sXJ;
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
	public ZZJGB getZZJGB() {
		return ZZJGB;
	}
	public void setZZJGB(ZZJGB zZJGB) {
		ZZJGB = zZJGB;
	}	
}
