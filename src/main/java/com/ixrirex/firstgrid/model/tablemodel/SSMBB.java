/*
 * Holds one record as a Serializable bean with BigInteger ids plus CJR and CJSJ, String names and
 * codes, and a BigDecimal amount ZJE. Every field starts null, and each accessor reads or writes
 * only its own field, with no validation.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class SSMBB implements Serializable {

    private BigInteger GUID;     //所属模板ID
    private String SSMBMC;       //所属模板名称
    private BigInteger SSSSLXID; //所属售审类型
    /**
     * ZJE keeps whatever scale the caller sets, so compare amounts with compareTo rather than
     * equals, which treats 2.0 and 2.00 as unequal.
     */
    private BigDecimal ZJE;    //总金额
    private BigInteger SSJXSID;  //所属经销商ID
    private String DDLX;         //订单类型
    private String GKCD;         //购买方式
    private BigInteger SSYWXID;  //所属业务线ID
    /**
     * CJR is a BigInteger id and CJSJ a BigInteger number rather than a date type. Callers must
     * convert and fill them, since this class never sets them itself.
     */
    private BigInteger CJR;      //创建人
    private String ZTBS;         //状态
    private BigInteger CJSJ;     //创建时间

    /**
     * Accessors are declared in a different order from the fields, and each pair maps to exactly
     * one field.
     */
    public String getSSMBMC() {
        return SSMBMC;
    }

    public void setSSMBMC(String SSMBMC) {
        this.SSMBMC = SSMBMC;
    }

    public BigInteger getSSJXSID() {
        return SSJXSID;
    }

    public void setSSJXSID(BigInteger SSJXSID) {
        this.SSJXSID = SSJXSID;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public BigInteger getSSSSLXID() {
        return SSSSLXID;
    }

    public void setSSSSLXID(BigInteger SSSSLXID) {
        this.SSSSLXID = SSSSLXID;
    }

    public String getGKCD() {
        return GKCD;
    }

    public void setGKCD(String GKCD) {
        this.GKCD = GKCD;
    }

    public BigInteger getCJR() {
        return CJR;
    }

    public void setCJR(BigInteger CJR) {
        this.CJR = CJR;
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

    public BigDecimal getZJE() {
        return ZJE;
    }

    public void setZJE(BigDecimal ZJE) {
        this.ZJE = ZJE;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

}
