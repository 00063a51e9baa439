/*
 * Holds a list of ReasonsEntity records on a BaseModel subtype. Each record is a mutable group of
 * four Strings and one BigInteger with plain getters and setters, and nothing is checked or
 * converted.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class GJModel004 extends BaseModel<GJModel004> {

    /**
     * Kept by reference without a copy, and null until setReasons runs.
     */
    private List<ReasonsEntity> reasons;

    public void setReasons(List<ReasonsEntity> reasons) {
        this.reasons = reasons;
    }

    public List<ReasonsEntity> getReasons() {
        return reasons;
    }

    /**
     * Non-static inner class, so it is created as model.new ReasonsEntity() and carries a
     * reference to that GJModel004.
     */
    public class ReasonsEntity implements Serializable {

        /**
         * CJSJ is a String here but a BigInteger in GJModel005.CheckOrdersEntity and
         * GJModel007.AddresssEntity, so moving a value between them needs an explicit conversion.
         */
        private String CJSJ;
        private String ZTBS;
        private String BHGYY;
        private BigInteger GUID;
        /**
         * CJR is a String here, while CheckOrdersEntity and AddresssEntity declare CJR as
         * BigInteger.
         */
        private String CJR;

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public void setBHGYY(String BHGYY) {
            this.BHGYY = BHGYY;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public void setCJR(String CJR) {
            this.CJR = CJR;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public String getBHGYY() {
            return BHGYY;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public String getCJR() {
            return CJR;
        }
    }
}
