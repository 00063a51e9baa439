/*
 * Serializable bean of Long, String and raw ArrayList fields. Each field is stored and returned
 * unchanged by a plain getter and setter, with no validation and no derived values, so any rule
 * about which fields go together must be kept by the calling code.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.util.ArrayList;

public class TZMXB implements Serializable{
	  /**
	   * These are Long wrappers rather than long, so each field starts null and stays null until
	   * its setter is called. Unboxing an unset field into a long throws NullPointerException.
	   */
	  private Long GUID;
	  private Long MKID;
	  private Long MKYWID;
	  private Long MKYWDXID;
	  private Long TZR;
	  private String TZNR;
	  private Long BTZR;
	  private Long FSSJ;
	  private Long YDSJ;
	  private Long CJR;
	  private Long CJSJ;
	  private String ZTBS;
	  private String YHXM;
	  /**
	   * These three raw ArrayList fields sit beside the single-valued GUID, TZR and BTZR. Because
	   * they are raw, the compiler checks no element type, so readers must cast each element
	   * themselves and a wrong cast fails only at run time.
	   */
	  private ArrayList param_GUID,param_TZR,param_BTZR;
	public Long getGUID() {
		return GUID;
	}
	public void setGUID(Long gUID) {
		GUID = gUID;
	}
	public Long getMKID() {
		return MKID;
	}
	public void setMKID(Long mKID) {
		MKID = mKID;
	}
	public Long getMKYWID() {
		return MKYWID;
	}
	public void setMKYWID(Long mKYWID) {
		MKYWID = mKYWID;
	}
	public Long getMKYWDXID() {
		return MKYWDXID;
	}
	public void setMKYWDXID(Long mKYWDXID) {
		MKYWDXID = mKYWDXID;
	}
	public Long getTZR() {
		return TZR;
	}
	public void setTZR(Long tZR) {
		TZR = tZR;
	}
	public String getTZNR() {
		return TZNR;
	}
	public void setTZNR(String tZNR) {
		TZNR = tZNR;
	}
	public Long getBTZR() {
		return BTZR;
	}
	public void setBTZR(Long bTZR) {
		BTZR = bTZR;
	}
	public Long getFSSJ() {
		return FSSJ;
	}
	public void setFSSJ(Long fSSJ) {
		FSSJ = fSSJ;
	}
	public Long getYDSJ() {
		return YDSJ;
	}
	public void setYDSJ(Long yDSJ) {
		YDSJ = yDSJ;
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
	public String getYHXM() {
		return YHXM;
	}
	public void setYHXM(String yHXM) {
		YHXM = yHXM;
	}
	/**
	 * The list getters return the stored reference itself, so changes made through a returned list
	 * show up in this object.
	 */
	public ArrayList getParam_GUID() {
		return param_GUID;
	}
	public void setParam_GUID(ArrayList param_GUID) {
		this.param_GUID = param_GUID;
	}
	public ArrayList getParam_TZR() {
		return param_TZR;
	}
	public void setParam_TZR(ArrayList param_TZR) {
		this.param_TZR = param_TZR;
	}
	public ArrayList getParam_BTZR() {
		return param_BTZR;
	}
	public void setParam_BTZR(ArrayList param_BTZR) {
		this.param_BTZR = param_BTZR;
	}
	  
}
