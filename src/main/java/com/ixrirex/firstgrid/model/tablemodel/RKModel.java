/*
 * Holds two text fields, two BigInteger ids, show_owner_id, two boolean flags and a list of
 * SPDetail entries as a serializable bean. The only derived check is isBlewGrade, which reads
 * KWLX.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * 入库 model
 */
public class RKModel implements Serializable{

    private String KWMC;
    private String KWLX;
    private BigInteger KWID;
    private BigInteger WQJXSID;
    private BigInteger show_owner_id;
    /**
     * Both flags start false and change only through their setters. Because the fields carry an
     * "is" prefix, their setters are setKwbHasWQJXSID and setActivityPicking, without the "is".
     */
    private boolean isKwbHasWQJXSID = false;
    private boolean isActivityPicking = false;
    /**
     * Null until setSPDetail is called. The setter stores the caller's list reference, so later
     * changes to that list show up here.
     */
    private List<SPDetail> SPDetail;

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getKWMC() {
        return KWMC;
    }

    public void setKWMC(String KWMC) {
        this.KWMC = KWMC;
    }

    public String getKWLX() {
        return KWLX;
    }

    public void setKWLX(String KWLX) {
        this.KWLX = KWLX;
    }

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
    }

    public boolean isKwbHasWQJXSID() {
        return isKwbHasWQJXSID;
    }

    public void setKwbHasWQJXSID(boolean kwbHasWQJXSID) {
        isKwbHasWQJXSID = kwbHasWQJXSID;
    }

    public List<SPDetail> getSPDetail() {
        return SPDetail;
    }

    public void setSPDetail(List<SPDetail> SPDetail) {
        this.SPDetail = SPDetail;
    }

    public boolean isActivityPicking() {
        return isActivityPicking;
    }

    public void setActivityPicking(boolean activityPicking) {
        isActivityPicking = activityPicking;
    }

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }

    /**
     * 库位类型为 "4" 时返回 true
     */
    public boolean isBlewGrade(){
        // KWLX must be set first, because a null KWLX throws NullPointerException here. Any value
        // other than exactly "4", such as " 4", returns false.
        return getKWLX().equals("4");
    }
}
