/*
 * Plain mutable record of twenty fields, each with a getter and setter and no other logic. The
 * class does not implement Serializable, so it cannot go through Java object serialization
 * directly, even though it shares many field names with KWSPGLB. Accessors are declared in a
 * different order from the fields, which has no effect on behaviour.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

public class PHXQ {
    /**
     * Keeps the snake-case spelling used in KWSPGLB and RKModel, and its accessors keep the
     * underscore too, so name-based lookups must match it exactly.
     */
    private BigInteger show_owner_id;
    private BigInteger CKID;
    private BigInteger SPID;
    private String SPMC;
    private BigInteger SPPHID;
    private String SPPH;
    /**
     * KCSL here is a BigInteger, while MZLModel declares a field of the same name as Integer, so
     * copying values between the two needs an explicit conversion and a null check.
     */
    private BigInteger KCSL;
    private BigInteger SPPPID;
    private String SPMS;
    private BigInteger FJCKID;
    private BigInteger KWID;
    private String SPBH;
    /**
     * Every BigInteger field in this class is null until its setter runs; callers comparing ids
     * must null-check or use equals on a non-null side.
     */
    private BigInteger GUID;
    private BigInteger CJ;
    private BigInteger SCRQ;
    private BigInteger YXQZ;
    private BigInteger WQJXSID;
    /**
     * The field names SPFLID, WQJXSID, SPPHID and SPPPID match those in KWSPGLB with the same
     * BigInteger type, so values can be copied across with plain getter-to-setter calls.
     */
    private BigInteger SPFLID;
    private BigInteger FJKWID;
    private BigInteger CKJXSID;

    public BigInteger getCKJXSID() {
        return CKJXSID;
    }

    public void setCKJXSID(BigInteger CKJXSID) {
        this.CKJXSID = CKJXSID;
    }

    public BigInteger getFJKWID() {
        return FJKWID;
    }

    public void setFJKWID(BigInteger FJKWID) {
        this.FJKWID = FJKWID;
    }

    public BigInteger getSPFLID() {
        return SPFLID;
    }

    public void setSPFLID(BigInteger SPFLID) {
        this.SPFLID = SPFLID;
    }

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getCJ() {
        return CJ;
    }

    public void setCJ(BigInteger CJ) {
        this.CJ = CJ;
    }

    public BigInteger getSCRQ() {
        return SCRQ;
    }

    public void setSCRQ(BigInteger SCRQ) {
        this.SCRQ = SCRQ;
    }

    public BigInteger getYXQZ() {
        return YXQZ;
    }

    public void setYXQZ(BigInteger YXQZ) {
        this.YXQZ = YXQZ;
    }

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public BigInteger getFJCKID() {
        return FJCKID;
    }

    public void setFJCKID(BigInteger FJCKID) {
        this.FJCKID = FJCKID;
    }

    public BigInteger getKCSL() {
        return KCSL;
    }

    public void setKCSL(BigInteger KCSL) {
        this.KCSL = KCSL;
    }

    public BigInteger getSPPPID() {
        return SPPPID;
    }

    public void setSPPPID(BigInteger SPPPID) {
        this.SPPPID = SPPPID;
    }

    public String getSPMS() {
        return SPMS;
    }

    public void setSPMS(String SPMS) {
        this.SPMS = SPMS;
    }

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    public String getSPMC() {
        return SPMC;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }

    public BigInteger getSPPHID() {
        return SPPHID;
    }

    public void setSPPHID(BigInteger SPPHID) {
        this.SPPHID = SPPHID;
    }

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }
}
