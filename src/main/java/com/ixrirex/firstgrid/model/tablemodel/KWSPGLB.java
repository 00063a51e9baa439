/*
 * Holds one record as a plain serializable bean. Every field is private and is read or written
 * only through its matching getter and setter, with no checks, derived values or shared state.
 * Identifier and numeric columns use BigInteger and start as null, so callers must null-check them
 * before doing arithmetic or comparing them. An optional nested UniqueCodeBean carries a code with
 * its quantity, id and type, and is serialized along with the outer object.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Implements Serializable, so an instance can go through Java object serialization, including a
 * non-null unique_code. Every field type here (String, BigInteger, the nested bean) is itself
 * serializable.
 */
public class KWSPGLB implements Serializable{
    private String SPMC;
    private String SPBH;
    /**
     * BigInteger rather than long, so values of any size fit and an absent value stays null
     * instead of defaulting to 0.
     */
    private BigInteger SPID;
    private BigInteger SPPPID;
    private String SPMS;
    private String SPPH;
    private BigInteger SPPHID;
    /**
     * Like the id fields, this is a nullable BigInteger, so an unset value (null) and zero stay
     * distinct.
     */
    private BigInteger SL;
    private BigInteger SCRQ;
    private BigInteger YXQZ;
    private String SPLX;
    private BigInteger SPFLID;
    private BigInteger WQJXSID;
    /**
     * A snake-case field among upper-case ones. Its accessors keep the underscore, so anything
     * that looks it up by name must use this exact spelling.
     */
    private BigInteger show_owner_id;

    /**
     * Null until setUnique_code is called, so callers must check for null before reading its qty,
     * codeId, code or codeType.
     */
    private UniqueCodeBean unique_code;
    private String PPMC;

    public String getSPMC() {
        return SPMC;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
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

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public BigInteger getSPPHID() {
        return SPPHID;
    }

    public void setSPPHID(BigInteger SPPHID) {
        this.SPPHID = SPPHID;
    }

    public BigInteger getSL() {
        return SL;
    }

    public void setSL(BigInteger SL) {
        this.SL = SL;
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

    public String getSPLX() {
        return SPLX;
    }

    public void setSPLX(String SPLX) {
        this.SPLX = SPLX;
    }

    public BigInteger getSPFLID() {
        return SPFLID;
    }

    public void setSPFLID(BigInteger SPFLID) {
        this.SPFLID = SPFLID;
    }

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned bean show up in
     * this object.
     */
    public UniqueCodeBean getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(UniqueCodeBean unique_code) {
        this.unique_code = unique_code;
    }

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    /**
     * Static nested class, so it can be created and deserialized without an outer KWSPGLB
     * instance. It must stay Serializable because the outer class holds a reference to it.
     */
    public static class UniqueCodeBean implements Serializable{
        /**
         * Primitive int, so an unset quantity reads as 0, while the outer object's BigInteger
         * fields read as null.
         */
        private int qty;
        private BigInteger codeId;
        private String code;
        private String codeType;

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public BigInteger getCodeId() {
            return codeId;
        }

        public void setCodeId(BigInteger codeId) {
            this.codeId = codeId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }
    }
}
