/*
 * Holds one record as a Serializable bean with BigInteger GUID, SSSSLXID, SSYWXID and CJSJ plus
 * String RLMC and ZTBS. Fields start null, and the accessors only read or write their own field.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class SSRLB implements Serializable {

    private BigInteger GUID;     //请领单号ID
    private String RLMC;         //请领单号名称
    /**
     * SSSSLXID and SSYWXID are plain values, and nothing here checks that they refer to existing
     * records or agree with each other.
     */
    private BigInteger SSSSLXID; //所属售审类型
    private BigInteger SSYWXID;  //所属业务线ID
    private String ZTBS;         //状态
    private BigInteger CJSJ;     //创建时间

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public String getRLMC() {
        return RLMC;
    }

    public void setRLMC(String RLMC) {
        this.RLMC = RLMC;
    }

    public BigInteger getSSSSLXID() {
        return SSSSLXID;
    }

    public void setSSSSLXID(BigInteger SSSSLXID) {
        this.SSSSLXID = SSSSLXID;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getSSYWXID() {
        return SSYWXID;
    }

    public void setSSYWXID(BigInteger SSYWXID) {
        this.SSYWXID = SSYWXID;
    }

}
