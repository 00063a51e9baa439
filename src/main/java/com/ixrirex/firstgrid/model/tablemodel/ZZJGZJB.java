/*
 * Serializable record of fourteen fields: seven BigInteger, six String and one WDB reference, each
 * with a getter and setter that store and return the value unchanged. No method validates input or
 * ties fields together, so setting WDB leaves WDID as it was and setting WDID leaves WDB as it
 * was.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class ZZJGZJB implements Serializable {
    private BigInteger CJR;
    private BigInteger CJSJ;
    private String GUID;
    private String SFYX;
    /**
     * The field shares its name with its type, so inside this class a bare WDB in an expression
     * resolves to the field, and static members of the type need a qualified name here.
     */
    private WDB WDB;
    private BigInteger WDID;
    private BigInteger YXQS;
    private BigInteger YXQZ;
    private BigInteger ZJBH;
    private String ZJLX;
    private String ZJMC;
    private String ZJMS;
    private String ZTBS;
    private BigInteger ZZJGID;

    public BigInteger getYXQS() {
        return this.YXQS;
    }

    public void setYXQS(BigInteger YXQS) {
        this.YXQS = YXQS;
    }

    public BigInteger getYXQZ() {
        return this.YXQZ;
    }

    public void setYXQZ(BigInteger YXQZ) {
        this.YXQZ = YXQZ;
    }

    public BigInteger getZJBH() {
        return this.ZJBH;
    }

    public void setZJBH(BigInteger ZJBH) {
        this.ZJBH = ZJBH;
    }

    public String getZJMS() {
        return this.ZJMS;
    }

    public void setZJMS(String ZJMS) {
        this.ZJMS = ZJMS;
    }

    public BigInteger getCJR() {
        return this.CJR;
    }

    public void setCJR(BigInteger CJR) {
        this.CJR = CJR;
    }

    public BigInteger getCJSJ() {
        return this.CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getGUID() {
        return this.GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getSFYX() {
        return this.SFYX;
    }

    public void setSFYX(String SFYX) {
        this.SFYX = SFYX;
    }

    public BigInteger getWDID() {
        return this.WDID;
    }

    public void setWDID(BigInteger WDID) {
        this.WDID = WDID;
    }

    public String getZJLX() {
        return this.ZJLX;
    }

    public void setZJLX(String ZJLX) {
        this.ZJLX = ZJLX;
    }

    public String getZJMC() {
        return this.ZJMC;
    }

    public void setZJMC(String ZJMC) {
        this.ZJMC = ZJMC;
    }

    public String getZTBS() {
        return this.ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public BigInteger getZZJGID() {
        return this.ZZJGID;
    }

    public void setZZJGID(BigInteger ZZJGID) {
        this.ZZJGID = ZZJGID;
    }

    /**
     * Returns the stored WDB reference rather than a copy, so changes made through it are also
     * visible through this object.
     */
    public WDB getWDB() {
        return this.WDB;
    }

    public void setWDB(WDB WDB) {
        this.WDB = WDB;
    }
}
