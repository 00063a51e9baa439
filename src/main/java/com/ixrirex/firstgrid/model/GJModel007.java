/*
 * Holds one list, addresss, of AddresssEntity records on a BaseModel subtype. Each record is a
 * flat, mutable set of twenty-one fields typed only String or BigInteger. They are set and read
 * through matching getters and setters with no parsing, validation or defaults. Unset fields read
 * back as null, and list elements must be created against a GJModel007 because the entity class is
 * not static.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class GJModel007 extends BaseModel<GJModel007> {

    /**
     * Kept by reference without copying, so changes to the caller's list show through getAddresss.
     */
    private List<AddresssEntity> addresss;

    public void setAddresss(List<AddresssEntity> addresss) {
        this.addresss = addresss;
    }

    public List<AddresssEntity> getAddresss() {
        return addresss;
    }

    /**
     * Serializable but non-static, so serializing one record also writes its enclosing GJModel007.
     * Twenty-one fields each have exactly one setter and one getter, and no setter touches any
     * other field.
     */
    public class AddresssEntity implements Serializable {

        private String SS;
        /**
         * CJSJ is BigInteger here, as in GJModel005.CheckOrdersEntity, but String in
         * GJModel004.ReasonsEntity.
         */
        private BigInteger CJSJ;
        private String ZTBS;
        private String CKMC;
        private String QX;
        private String LXR;
        /**
         * GUID, CJR, SSJGID, XZQHID, LXRID, GD and GLCKID are BigInteger. They read as null when
         * unset, and values are compared with equals, not ==.
         */
        private BigInteger GUID;
        private BigInteger CJR;
        /**
         * WD is a String, so any text is stored as given. Arithmetic on it needs parsing by the
         * caller, for example with new java.math.BigDecimal(getWD()), which throws
         * NumberFormatException on non-numeric text.
         */
        private String WD;
        private BigInteger SSJGID;
        private BigInteger XZQHID;
        private String S;
        private String LXDH;
        private String DZ;
        private String SFLX;
        private BigInteger LXRID;
        private String JD;
        /**
         * GD is a BigInteger, unlike the String fields WD and JD. It holds only whole numbers, so
         * a fractional value cannot be stored in it.
         */
        private BigInteger GD;
        private BigInteger GLCKID;
        /**
         * SFMR and SFLX are Strings, not booleans. They keep exactly the text they are given, and
         * nothing here maps them to true or false.
         */
        private String SFMR;
        /**
         * DRXH is the last field. Its getter and setter follow the same direct-assignment pattern
         * with no ordering or uniqueness check across the list.
         */
        private String DRXH;

        public void setSS(String SS) {
            this.SS = SS;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public void setCKMC(String CKMC) {
            this.CKMC = CKMC;
        }

        public void setQX(String QX) {
            this.QX = QX;
        }

        public void setLXR(String LXR) {
            this.LXR = LXR;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }

        public void setWD(String WD) {
            this.WD = WD;
        }

        public void setSSJGID(BigInteger SSJGID) {
            this.SSJGID = SSJGID;
        }

        public void setXZQHID(BigInteger XZQHID) {
            this.XZQHID = XZQHID;
        }

        public void setS(String S) {
            this.S = S;
        }

        public void setLXDH(String LXDH) {
            this.LXDH = LXDH;
        }

        public void setDZ(String DZ) {
            this.DZ = DZ;
        }

        public void setSFLX(String SFLX) {
            this.SFLX = SFLX;
        }

        public void setLXRID(BigInteger LXRID) {
            this.LXRID = LXRID;
        }

        public void setJD(String JD) {
            this.JD = JD;
        }

        public void setGD(BigInteger GD) {
            this.GD = GD;
        }

        public void setGLCKID(BigInteger GLCKID) {
            this.GLCKID = GLCKID;
        }

        public void setSFMR(String SFMR) {
            this.SFMR = SFMR;
        }

        public void setDRXH(String DRXH) {
            this.DRXH = DRXH;
        }

        public String getSS() {
            return SS;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public String getCKMC() {
            return CKMC;
        }

        public String getQX() {
            return QX;
        }

        public String getLXR() {
            return LXR;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public BigInteger getCJR() {
            return CJR;
        }

        public String getWD() {
            return WD;
        }

        public BigInteger getSSJGID() {
            return SSJGID;
        }

        public BigInteger getXZQHID() {
            return XZQHID;
        }

        public String getS() {
            return S;
        }

        public String getLXDH() {
            return LXDH;
        }

        public String getDZ() {
            return DZ;
        }

        public String getSFLX() {
            return SFLX;
        }

        public BigInteger getLXRID() {
            return LXRID;
        }

        public String getJD() {
            return JD;
        }

        public BigInteger getGD() {
            return GD;
        }

        public BigInteger getGLCKID() {
            return GLCKID;
        }

        public String getSFMR() {
            return SFMR;
        }

        public String getDRXH() {
            return DRXH;
        }
    }
}
