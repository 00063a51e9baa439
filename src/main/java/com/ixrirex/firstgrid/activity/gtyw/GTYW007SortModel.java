/*
 * Mutable holder for one sortable list entry: a display string and its sort letter, plus a
 * BigInteger id and five string fields. Each field has a plain getter and setter with no checks,
 * so any field stays null until it is set.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import java.math.BigInteger;

public class GTYW007SortModel {

    private String name;//显示的数据
    private String sortLetters;//显示数据拼音的首字母
    /**
     * Kept as BigInteger, so ids of any size fit without overflow.
     */
    private java.math.BigInteger GUID;
    /**
     * These five strings are stored and returned exactly as given, with no parsing or format
     * check.
     */
    private String GSMC;
    private String LXDH;
    private String CJSJ;
    private String ZTBS;
    private String DMBS;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Nothing here derives this from name, so callers must keep the two matching when either
     * changes.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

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

    public String getDMBS() {
        return DMBS;
    }

    public void setDMBS(String DMBS) {
        this.DMBS = DMBS;
    }
}
