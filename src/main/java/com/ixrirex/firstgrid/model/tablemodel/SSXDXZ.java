/*
 * Holds one record as a Serializable bean of four BigInteger ids and a String ZTBS. All fields are
 * null until set, and the accessors only read or write their own field.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class SSXDXZ implements Serializable {

    private BigInteger GUID;  //下单限制ID
    /**
     * YWXID, PPID and JXSID are raw ids with no object links, and a record may leave any of them
     * null; nothing here checks them against each other.
     */
    private BigInteger YWXID; //业务线ID
    private BigInteger PPID;  //品牌ID
    private BigInteger JXSID; //经销商ID
    private String ZTBS;      //状态



    public BigInteger getYWXID() {
        return YWXID;
    }

    public void setYWXID(BigInteger YWXID) {
        this.YWXID = YWXID;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getJXSID() {
        return JXSID;
    }

    public void setJXSID(BigInteger JXSID) {
        this.JXSID = JXSID;
    }

    public BigInteger getPPID() {
        return PPID;
    }

    public void setPPID(BigInteger PPID) {
        this.PPID = PPID;
    }


}
