/*
 * Holds one serializable record of many String and Long values, each read and written through its
 * own getter and setter with no validation, defaults or derived values. Fields start as null and
 * keep whatever the last setter stored. Declaration order carries no meaning: the TGZT accessors
 * sit between field declarations, which Java allows.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

public class ZZJGB implements Serializable {

	private String area;

	/**
	 * Numeric values here are boxed Long rather than BigInteger, so they are limited to the 64-bit
	 * range up to 9223372036854775807 and are null until set. Unboxing an unset one, as in long id
	 * = getGUID(), throws NullPointerException.
	 */
	private Long CJR;

	private Long CJSJ;

	private Long CWS;

	private String CZ;

	private Long FJJG;

	private String FPLX;

	private String FPTT;

	private String FR;

	private String FRSFID;

	private String GSWZ;

	private Long GUID;

	private String JBXXMS;

	private String JGJP;

	private String JGLX;

	private String JGMC;

	private String JYFW;

	private String KHYH;

	private String KHZH;

	private String LXDH;

	private String LXDZ;

	private Long MZSL;

	private String SHZT;

	private String SJKZR;

	private String SJKZRID;

	private String SJKZRYX;

	/**
	 * Object-typed, so any value can be stored and callers must cast it. Serializing the bean
	 * fails with NotSerializableException if that value is not serializable. The snake_case name
	 * gives accessors getSocial_credit_code and setSocial_credit_code.
	 */
	private Object social_credit_code;

	private Long JGGLRID;

	private Long XZQHCJ;

	/**
	 * XZQHID is a Long here but a BigInteger in ZZJGWLDZB, so moving a value between them needs a
	 * conversion such as BigInteger.valueOf(getXZQHID()). That conversion throws
	 * NullPointerException when the Long is null.
	 */
	private Long XZQHID;

	private String YYDJ;

	private String YZBM;

	private String YZXM;

	private String ZCDZ;

	private String city;

	private String TGZT;

	private String ZTBS;

	public String getTGZT() {
		return TGZT;
	}

	/**
	 * The lower-case-first parameter does not shadow the upper-case field because Java names are
	 * case-sensitive, which is why the assignment works without this.
	 */
	public void setTGZT(String tGZT) {
		TGZT = tGZT;
	}

	/**
	 * JGZT and province are declared after the TGZT accessors but are ordinary fields like the
	 * rest, and they also start as null.
	 */
	private String JGZT;

	private String province;

	public Long getGUID() {
		return GUID;
	}

	public void setGUID(Long GUID) {
		this.GUID = GUID;
	}

	public String getJGMC() {
		return JGMC;
	}

	public void setJGMC(String JGMC) {
		this.JGMC = JGMC;
	}

	public String getJGLX() {
		return JGLX;
	}

	public void setJGLX(String JGLX) {
		this.JGLX = JGLX;
	}

	public String getJGJP() {
		return JGJP;
	}

	public void setJGJP(String JGJP) {
		this.JGJP = JGJP;
	}

	public String getJGZT() {
		return JGZT;
	}

	public void setJGZT(String JGZT) {
		this.JGZT = JGZT;
	}

	public String getSHZT() {
		return SHZT;
	}

	public void setSHZT(String SHZT) {
		this.SHZT = SHZT;
	}

	public Long getFJJG() {
		return FJJG;
	}

	public void setFJJG(Long FJJG) {
		this.FJJG = FJJG;
	}

	public Long getXZQHID() {
		return XZQHID;
	}

	public void setXZQHID(Long XZQHID) {
		this.XZQHID = XZQHID;
	}

	public Long getXZQHCJ() {
		return XZQHCJ;
	}

	public void setXZQHCJ(Long XZQHCJ) {
		this.XZQHCJ = XZQHCJ;
	}

	public String getZCDZ() {
		return ZCDZ;
	}

	public void setZCDZ(String ZCDZ) {
		this.ZCDZ = ZCDZ;
	}

	public String getLXDZ() {
		return LXDZ;
	}

	public void setLXDZ(String LXDZ) {
		this.LXDZ = LXDZ;
	}

	public String getLXDH() {
		return LXDH;
	}

	public void setLXDH(String LXDH) {
		this.LXDH = LXDH;
	}

	public String getYZBM() {
		return YZBM;
	}

	public void setYZBM(String YZBM) {
		this.YZBM = YZBM;
	}

	public String getGSWZ() {
		return GSWZ;
	}

	public void setGSWZ(String GSWZ) {
		this.GSWZ = GSWZ;
	}

	public String getCZ() {
		return CZ;
	}

	public void setCZ(String CZ) {
		this.CZ = CZ;
	}

	public String getFR() {
		return FR;
	}

	public void setFR(String FR) {
		this.FR = FR;
	}

	public String getFRSFID() {
		return FRSFID;
	}

	public void setFRSFID(String FRSFID) {
		this.FRSFID = FRSFID;
	}

	public String getSJKZR() {
		return SJKZR;
	}

	public void setSJKZR(String SJKZR) {
		this.SJKZR = SJKZR;
	}

	public String getSJKZRID() {
		return SJKZRID;
	}

	public void setSJKZRID(String SJKZRID) {
		this.SJKZRID = SJKZRID;
	}

	public Long getJGGLRID() {
		return JGGLRID;
	}

	public void setJGGLRID(Long JGGLRID) {
		this.JGGLRID = JGGLRID;
	}

	public String getSJKZRYX() {
		return SJKZRYX;
	}

	public void setSJKZRYX(String SJKZRYX) {
		this.SJKZRYX = SJKZRYX;
	}

	public String getKHYH() {
		return KHYH;
	}

	public void setKHYH(String KHYH) {
		this.KHYH = KHYH;
	}

	public String getKHZH() {
		return KHZH;
	}

	public void setKHZH(String KHZH) {
		this.KHZH = KHZH;
	}

	public String getFPTT() {
		return FPTT;
	}

	public void setFPTT(String FPTT) {
		this.FPTT = FPTT;
	}

	public String getFPLX() {
		return FPLX;
	}

	public void setFPLX(String FPLX) {
		this.FPLX = FPLX;
	}

	public String getJYFW() {
		return JYFW;
	}

	public void setJYFW(String JYFW) {
		this.JYFW = JYFW;
	}

	public String getYYDJ() {
		return YYDJ;
	}

	public void setYYDJ(String YYDJ) {
		this.YYDJ = YYDJ;
	}

	public String getJBXXMS() {
		return JBXXMS;
	}

	public void setJBXXMS(String JBXXMS) {
		this.JBXXMS = JBXXMS;
	}

	public Long getCWS() {
		return CWS;
	}

	public void setCWS(Long CWS) {
		this.CWS = CWS;
	}

	public Long getMZSL() {
		return MZSL;
	}

	public void setMZSL(Long MZSL) {
		this.MZSL = MZSL;
	}

	public String getYZXM() {
		return YZXM;
	}

	public void setYZXM(String YZXM) {
		this.YZXM = YZXM;
	}

	public Long getCJR() {
		return CJR;
	}

	public void setCJR(Long CJR) {
		this.CJR = CJR;
	}

	public Long getCJSJ() {
		return CJSJ;
	}

	public void setCJSJ(Long CJSJ) {
		this.CJSJ = CJSJ;
	}

	public String getZTBS() {
		return ZTBS;
	}

	public void setZTBS(String ZTBS) {
		this.ZTBS = ZTBS;
	}

	public Object getSocial_credit_code() {
		return social_credit_code;
	}

	public void setSocial_credit_code(Object social_credit_code) {
		this.social_credit_code = social_credit_code;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
