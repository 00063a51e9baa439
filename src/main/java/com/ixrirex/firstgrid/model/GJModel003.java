/*
 * Holds a list of DetailsEntity records on a BaseModel subtype. Each record is a mutable set of
 * String and BigInteger values, read and written only through paired getters and setters. No
 * method validates, copies or derives anything, so a value read back is exactly what was last set,
 * or null if it was never set.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class GJModel003 extends BaseModel<GJModel003>{

    /**
     * Stored by reference, with no copy. A caller that keeps the list and later changes it also
     * changes what getDetails returns, and it stays null until setDetails is called.
     */
    private List<DetailsEntity> details;

    public void setDetails(List<DetailsEntity> details) {
        this.details = details;
    }

    public List<DetailsEntity> getDetails() {
        return details;
    }

    /**
     * Not static, so an instance can only be created against an enclosing GJModel003 (model.new
     * DetailsEntity()) and keeps a reference to it. Java serialization of a DetailsEntity
     * therefore writes that enclosing object too.
     */
    public class DetailsEntity implements Serializable {

        private String WLDH;
        /**
         * A BigInteger has no fixed width, so large values are kept without overflow. When unset
         * it reads as null, not zero, so callers must check before calling methods on it.
         */
        private BigInteger DDID;
        private String GJBH;
        private String GJMC;
        private String GJMS;
        private String XHGG;
        private BigInteger DHSL;
        private BigInteger GJID;

        public void setWLDH(String WLDH) {
            this.WLDH = WLDH;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public void setGJBH(String GJBH) {
            this.GJBH = GJBH;
        }

        public void setGJMC(String GJMC) {
            this.GJMC = GJMC;
        }

        public void setGJMS(String GJMS) {
            this.GJMS = GJMS;
        }

        public void setXHGG(String XHGG) {
            this.XHGG = XHGG;
        }

        public void setDHSL(BigInteger DHSL) {
            this.DHSL = DHSL;
        }

        public void setGJID(BigInteger GJID) {
            this.GJID = GJID;
        }

        public String getWLDH() {
            return WLDH;
        }

        public BigInteger getDDID() {
            return DDID;
        }

        public String getGJBH() {
            return GJBH;
        }

        public String getGJMC() {
            return GJMC;
        }

        public String getGJMS() {
            return GJMS;
        }

        public String getXHGG() {
            return XHGG;
        }

        public BigInteger getDHSL() {
            return DHSL;
        }

        public BigInteger getGJID() {
            return GJID;
        }
    }
}
