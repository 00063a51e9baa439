/*
 * Holds one list of SPCCB entries, each a flat, mutable record of nineteen fields (eleven
 * BigInteger and eight String), with one getter and setter per field and no checks or derived
 * values. Nothing is copied: the setter stores the caller's list and the getter returns that same
 * list, so changes made through either reference are seen by both. The class extends BaseModel
 * with itself as the type argument. SPCCB is a non-static inner class, so every entry is tied to
 * an enclosing CRKModel008 instance.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class CRKModel008 extends BaseModel<CRKModel008> {

    /**
     * The field has the same name as the inner type SPCCB; Java keeps type and variable names
     * apart, so List<SPCCB> still refers to the class below. Until it is set the field is null,
     * not an empty list, so callers must check before iterating.
     */
    private List<SPCCB> SPCCB;

    public List<SPCCB> getSPCCB() {
        return SPCCB;
    }

    public void setSPCCB(List<SPCCB> SPCCB) {
        this.SPCCB = SPCCB;
    }

    /**
     * As an inner (non-static) class, an SPCCB can only be created through an enclosing instance,
     * as in model.new SPCCB(). Its implicit constructor takes that outer instance as a hidden
     * parameter.
     */
    public class SPCCB implements Serializable {

        /**
         * Every numeric field, including SL, SCRQ and YXQZ, is a BigInteger, so arithmetic needs
         * BigInteger methods, and an unset value stays null instead of defaulting to 0.
         */
        private BigInteger SPID;
        private BigInteger SPPHID;
        private String SPBH;
        private String SPPH;
        private String SPMC;
        private String SPMS;
        private BigInteger SL;
        private BigInteger KWID;
        private String KWMC;
        private BigInteger CKID;
        private String CKMC;
        private BigInteger SCRQ;
        private BigInteger YXQZ;
        private String KWLX;
        private String PPMC;
        private BigInteger max_stock;
        private BigInteger WQJXSID;
        private BigInteger number;
        private BigInteger show_owner_id;

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public String getSPMC() {
            return SPMC;
        }

        public void setSPMC(String SPMC) {
            this.SPMC = SPMC;
        }

        public String getSPMS() {
            return SPMS;
        }

        public void setSPMS(String SPMS) {
            this.SPMS = SPMS;
        }

        public BigInteger getSL() {
            return SL;
        }

        public void setSL(BigInteger SL) {
            this.SL = SL;
        }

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

        public BigInteger getCKID() {
            return CKID;
        }

        public void setCKID(BigInteger CKID) {
            this.CKID = CKID;
        }

        public String getCKMC() {
            return CKMC;
        }

        public void setCKMC(String CKMC) {
            this.CKMC = CKMC;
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

        public String getKWLX() {
            return KWLX;
        }

        public void setKWLX(String KWLX) {
            this.KWLX = KWLX;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        /**
         * Accessor names keep the field's underscore. Under the JavaBeans naming rule,
         * getMax_stock gives property max_stock, while getSPID keeps SPID because its first two
         * letters are uppercase.
         */
        public BigInteger getMax_stock() {
            return max_stock;
        }

        public void setMax_stock(BigInteger max_stock) {
            this.max_stock = max_stock;
        }

        public BigInteger getWQJXSID() {
            return WQJXSID;
        }

        public void setWQJXSID(BigInteger WQJXSID) {
            this.WQJXSID = WQJXSID;
        }

        public BigInteger getNumber() {
            return number;
        }

        public void setNumber(BigInteger number) {
            this.number = number;
        }

        public BigInteger getShow_owner_id() {
            return show_owner_id;
        }

        public void setShow_owner_id(BigInteger show_owner_id) {
            this.show_owner_id = show_owner_id;
        }
    }
}
