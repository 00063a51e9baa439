/*
 * Stores one record's column values as a Serializable JavaBean. Getters and setters pass values
 * straight through, with no checks or conversion. Numeric columns are boxed Long and can be null,
 * except for TIMEZONE, which is a primitive int. Text columns are String.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

public class YHB implements Serializable{

    /**
     * The identifier and the other numeric columns are boxed Long, so null marks an unset value,
     * and comparing two of them with == tests reference identity rather than numeric value outside
     * the small cached range.
     */
    private Long GUID;
    private String NC;
    private String YHXM;
    private String XB;
    private String LXDH;
    private String YHLX;//用户类型
    private String YHJP;
    private String SJHM;
    private String ZTBS;
    private Long CJR;
    private Long CJSJ;
    private String MM;
    private String DZYX;
    private Long CSRQ;//出生日期
    private Long WDID;
    private String ZW;
    private Long SSJG;
    private Long ZXSJ;
    private String ZXZT;
    /**
     * The field name starts with a capital letter, unlike imgName. Bean tools still derive the
     * property names from the getter and setter names, getSelectCheck and getImgName.
     */
    private Long SelectCheck;
    private String imgName;
    private String YSMM;
    /**
     * As a primitive int, it reads 0 until setTIMEZONE is called and cannot be null.
     */
    private int TIMEZONE;


    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String SJHM) {
        this.SJHM = SJHM;
    }

    public String getYHXM() {
        return YHXM;
    }

    public void setYHXM(String YHXM) {
        this.YHXM = YHXM;
    }

    public String getXB() {
        return XB;
    }

    public void setXB(String XB) {
        this.XB = XB;
    }

    public String getMM() {
        return MM;
    }

    public void setMM(String MM) {
        this.MM = MM;
    }

    public String getYHLX() {
        return YHLX;
    }

    public void setYHLX(String YHLX) {
        this.YHLX = YHLX;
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

    public Long getCSRQ() {
        return CSRQ;
    }

    public void setCSRQ(Long CSRQ) {
        this.CSRQ = CSRQ;
    }

    public String getDZYX() {
        return DZYX;
    }

    public void setDZYX(String DZYX) {
        this.DZYX = DZYX;
    }

    public Long getGUID() {
        return GUID;
    }

    public void setGUID(Long GUID) {
        this.GUID = GUID;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getNC() {
        return NC;
    }

    public void setNC(String NC) {
        this.NC = NC;
    }

    public Long getSSJG() {
        return SSJG;
    }

    public void setSSJG(Long SSJG) {
        this.SSJG = SSJG;
    }

    public Long getWDID() {
        return WDID;
    }

    public void setWDID(Long WDID) {
        this.WDID = WDID;
    }

    public String getYHJP() {
        return YHJP;
    }

    public void setYHJP(String YHJP) {
        this.YHJP = YHJP;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public String getZW() {
        return ZW;
    }

    public void setZW(String ZW) {
        this.ZW = ZW;
    }

    public Long getZXSJ() {
        return ZXSJ;
    }

    public void setZXSJ(Long ZXSJ) {
        this.ZXSJ = ZXSJ;
    }

    public String getZXZT() {
        return ZXZT;
    }

    public void setZXZT(String ZXZT) {
        this.ZXZT = ZXZT;
    }

    public Long getSelectCheck() {
        return SelectCheck;
    }

    /**
     * The parameter is named selectCheck, so the assignment reaches field SelectCheck without
     * this.
     */
    public void setSelectCheck(Long selectCheck) {
        SelectCheck = selectCheck;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getYSMM() {
        return YSMM;
    }

    public void setYSMM(String YSMM) {
        this.YSMM = YSMM;
    }

    /**
     * Returns the primitive value, so callers can't tell a value left unset from one set to 0.
     */
    public int getTIMEZONE() {
        return TIMEZONE;
    }

    public void setTIMEZONE(int TIMEZONE) {
        this.TIMEZONE = TIMEZONE;
    }
}
