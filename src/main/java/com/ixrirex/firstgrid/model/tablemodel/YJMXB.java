/*
 * Holds one record's column values as a Serializable JavaBean, with a getter and a setter per
 * field and no logic. Identifier and timestamp columns use BigInteger. The amount column is a
 * boxed Double, and the other text and code columns are String. HTID and XSSZID are String even
 * though their comments describe them as IDs.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class YJMXB implements Serializable{
    /**
     * BigInteger fields are unbounded and compare by value with equals; they stay null until set.
     */
    private BigInteger GUID;     //序号
    private BigInteger JXSYJID;//酒行商硬件 ID
    private BigInteger SJXSID;//上级销售 ID
    private BigInteger ZJXSID  ;//直接销售 ID 直接销售的酒行商 ID
    private String YJLX  ;//用金类型
    /**
     * HTID is kept as a String, unlike the BigInteger ID fields, so it is compared and stored as
     * text.
     */
    private String HTID  ;//合同 ID
    private String HTH  ;//合同号
    private String SZLX  ;//收支类型
    private String XSSZID  ;//销售收支 ID 合同号
    private String SJBH  ;//商家编号
    /**
     * A boxed Double, so null means unset. Values follow binary floating point, where for example
     * 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private Double JE  ;//金额
    private String MS  ;//描述
    private BigInteger CJR  ;//创建人
    /**
     * The creation-time column is a BigInteger here, rather than a date type, so any conversion to
     * a time value happens outside this class.
     */
    private BigInteger CJSJ;//创建时间
    private String ZTBS  ;//状态标识
    private String THZT ;//退货状态
    private BigInteger YJMXID;//映金明细 ID
    private String SKLX  ;//收款类型
    private String YHXM  ;//用户姓名
    private String ZJXSMC;//直接销售名称


    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getJXSYJID() {
        return JXSYJID;
    }

    public void setJXSYJID(BigInteger JXSYJID) {
        this.JXSYJID = JXSYJID;
    }

    public BigInteger getSJXSID() {
        return SJXSID;
    }

    public void setSJXSID(BigInteger SJXSID) {
        this.SJXSID = SJXSID;
    }

    public BigInteger getZJXSID() {
        return ZJXSID;
    }

    public void setZJXSID(BigInteger ZJXSID) {
        this.ZJXSID = ZJXSID;
    }

    public String getYJLX() {
        return YJLX;
    }

    public void setYJLX(String YJLX) {
        this.YJLX = YJLX;
    }

    public String getHTID() {
        return HTID;
    }

    public void setHTID(String HTID) {
        this.HTID = HTID;
    }

    public String getHTH() {
        return HTH;
    }

    public void setHTH(String HTH) {
        this.HTH = HTH;
    }

    public String getSZLX() {
        return SZLX;
    }

    public void setSZLX(String SZLX) {
        this.SZLX = SZLX;
    }

    public String getXSSZID() {
        return XSSZID;
    }

    public void setXSSZID(String XSSZID) {
        this.XSSZID = XSSZID;
    }

    public String getSJBH() {
        return SJBH;
    }

    public void setSJBH(String SJBH) {
        this.SJBH = SJBH;
    }

    /**
     * Returns the boxed value, and unboxing it into a primitive double while it is null throws
     * NullPointerException.
     */
    public Double getJE() {
        return JE;
    }

    public void setJE(Double JE) {
        this.JE = JE;
    }

    public String getMS() {
        return MS;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public BigInteger getCJR() {
        return CJR;
    }

    public void setCJR(BigInteger CJR) {
        this.CJR = CJR;
    }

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

    public String getTHZT() {
        return THZT;
    }

    public void setTHZT(String THZT) {
        this.THZT = THZT;
    }

    public BigInteger getYJMXID() {
        return YJMXID;
    }

    public void setYJMXID(BigInteger YJMXID) {
        this.YJMXID = YJMXID;
    }

    public String getSKLX() {
        return SKLX;
    }

    public void setSKLX(String SKLX) {
        this.SKLX = SKLX;
    }

    public String getYHXM() {
        return YHXM;
    }

    public void setYHXM(String YHXM) {
        this.YHXM = YHXM;
    }

    public String getZJXSMC() {
        return ZJXSMC;
    }

    public void setZJXSMC(String ZJXSMC) {
        this.ZJXSMC = ZJXSMC;
    }
}
