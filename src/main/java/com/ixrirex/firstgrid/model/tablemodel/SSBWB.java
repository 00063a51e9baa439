/*
 * Represents one record as a Serializable bean whose GUID, SSSSLXID, SSYWXID and CJSJ are
 * BigInteger and whose BWMC and ZTBS are Strings. All fields start null, and each accessor only
 * reads or writes its own field.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class SSBWB implements Serializable {

    private BigInteger GUID;   //部位主键ID
    private String BWMC;       //部位名称
    private BigInteger SSSSLXID;  //所属售审类型ID
    private BigInteger SSYWXID;   //所属业务线ID
    private String ZTBS;       //状态
    /**
     * CJSJ is stored as a BigInteger rather than a date type, so any conversion to a time is left
     * to callers.
     */
    private BigInteger CJSJ;      //创建时间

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

    public String getBWMC() {
        return BWMC;
    }

    public void setBWMC(String BWMC) {
        this.BWMC = BWMC;
    }

}
