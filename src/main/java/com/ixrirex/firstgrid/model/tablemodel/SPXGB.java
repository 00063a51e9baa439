/*
 * Stores a flat record of numeric and text fields as a serializable bean. Each private field is
 * read and written through its own get/set pair, with no validation, defaults or derived values.
 * No constructor is declared, so a new instance has every field null.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class SPXGB implements Serializable {
    private BigInteger GUID;
    private String DDLX;//订单类型
    private String SPBH;
    /**
     * PPID and PPMC, GHSID and GHSMC, and CGSID and CGSMC are separate fields set independently.
     * Nothing here keeps either member of a pair in step with the other, so a caller changing one
     * must change both.
     */
    private BigInteger PPID;
    private String PPMC;
    private String SPMS;
    private BigInteger GHSID;
    private String GHSMC;
    private BigInteger CGSID;
    private String CGSMC;
    /**
     * CJSJ and CJR are plain settable fields; nothing here fills them in when an instance is
     * created.
     */
    private BigInteger CJSJ;
    private String ZTBS;
    private BigInteger CJR;

    public BigInteger getCGSID() {
        return CGSID;
    }

    public void setCGSID(BigInteger CGSID) {
        this.CGSID = CGSID;
    }

    public String getCGSMC() {
        return CGSMC;
    }

    public void setCGSMC(String CGSMC) {
        this.CGSMC = CGSMC;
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

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

    public BigInteger getGHSID() {
        return GHSID;
    }

    public void setGHSID(BigInteger GHSID) {
        this.GHSID = GHSID;
    }

    public String getGHSMC() {
        return GHSMC;
    }

    public void setGHSMC(String GHSMC) {
        this.GHSMC = GHSMC;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getPPID() {
        return PPID;
    }

    public void setPPID(BigInteger PPID) {
        this.PPID = PPID;
    }

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public String getSPMS() {
        return SPMS;
    }

    public void setSPMS(String SPMS) {
        this.SPMS = SPMS;
    }

    /**
     * Returns whatever text was set, or null. No set of allowed values is enforced here, so
     * callers must check the text themselves.
     */
    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }
}
