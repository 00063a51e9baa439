/*
 * Mutable bean of one BigInteger GUID and several String fields, each stored and returned
 * unchanged by a plain getter and setter. It does not implement Serializable.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

public class WLGSB {
    private BigInteger GUID;
    private String GSMC;
    private String LXDH;
    /**
     * CJSJ is a String here, whereas WDB, TZMXB and WLDB hold a CJSJ as Long or BigInteger, so
     * values must be converted when moved between these classes.
     */
    private String CJSJ;
    private String ZTBS;
    private String sortLetters; //显示数据拼音的首字母
    private String DMBS; //码表ID

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getGSMC() {
        return GSMC;
    }

    public void setGSMC(String GSMC) {
        this.GSMC = GSMC;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    /**
     * This stays null until setSortLetters is called; nothing here computes it from GSMC.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getDMBS() {
        return DMBS;
    }

    public void setDMBS(String DMBS) {
        this.DMBS = DMBS;
    }
}
