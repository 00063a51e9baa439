/*
 * Wraps one ZDHZBean, a flat set of twelve BigDecimal amounts, in a BaseModel subtype. The bean
 * has no logic: no amount is computed from the others, so each getter returns exactly what its
 * setter last stored. Any amount that was never set stays null, and so does the bean reference
 * itself until setZDHZ is called.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;

public class SKDDModel001 extends BaseModel<SKDDModel001> {
    /**
     * Only calls the BaseModel no-argument constructor, the same as the implicit call, and leaves
     * ZDHZ null.
     */
    public SKDDModel001() {
        super();
    }



    /**
     * Null until setZDHZ is called, so code that reads amounts through getZDHZ must check it
     * first.
     */
    private ZDHZBean ZDHZ;

    public ZDHZBean getZDHZ() {
        return ZDHZ;
    }

    public void setZDHZ(ZDHZBean ZDHZ) {
        this.ZDHZ = ZDHZ;
    }

    /**
     * Declared static, so a bean exists without an enclosing SKDDModel001. Because the setter
     * stores the reference as given, one bean may be shared by several models, and a change
     * through one shows in all of them.
     */
    public static class ZDHZBean {
        /**
         * All twelve amounts are BigDecimal and keep the scale they were given. As a result,
         * equals treats 1.0 and 1.00 as different while compareTo treats them as equal.
         */
        private BigDecimal DDJE; //订单金额
        private BigDecimal FJFY;
        private BigDecimal HZJE;
        private BigDecimal JJFY;
        private BigDecimal WKPJE;
        private BigDecimal WLFY;
        private BigDecimal WSZJE;
        private BigDecimal YKPJE;
        private BigDecimal YSJE; // 原始金额
        private BigDecimal YSZJE;
        private BigDecimal ZJE;
        private BigDecimal ZKJE;

        public BigDecimal getDDJE() {
            return DDJE;
        }

        public void setDDJE(BigDecimal DDJE) {
            this.DDJE = DDJE;
        }

        public BigDecimal getZKJE() {
            return ZKJE;
        }

        public void setZKJE(BigDecimal ZKJE) {
            this.ZKJE = ZKJE;
        }

        public BigDecimal getJJFY() {
            return JJFY;
        }

        public void setJJFY(BigDecimal JJFY) {
            this.JJFY = JJFY;
        }

        public BigDecimal getWLFY() {
            return WLFY;
        }

        public void setWLFY(BigDecimal WLFY) {
            this.WLFY = WLFY;
        }

        public BigDecimal getYKPJE() {
            return YKPJE;
        }

        public void setYKPJE(BigDecimal YKPJE) {
            this.YKPJE = YKPJE;
        }

        public BigDecimal getWKPJE() {
            return WKPJE;
        }

        public void setWKPJE(BigDecimal WKPJE) {
            this.WKPJE = WKPJE;
        }

        public BigDecimal getYSZJE() {
            return YSZJE;
        }

        public void setYSZJE(BigDecimal YSZJE) {
            this.YSZJE = YSZJE;
        }

        public BigDecimal getWSZJE() {
            return WSZJE;
        }

        public void setWSZJE(BigDecimal WSZJE) {
            this.WSZJE = WSZJE;
        }

        public BigDecimal getHZJE() {
            return HZJE;
        }

        public void setHZJE(BigDecimal HZJE) {
            this.HZJE = HZJE;
        }

        public BigDecimal getZJE() {
            return ZJE;
        }

        public void setZJE(BigDecimal ZJE) {
            this.ZJE = ZJE;
        }

        public BigDecimal getYSJE() {
            return YSJE;
        }

        public void setYSJE(BigDecimal YSJE) {
            this.YSJE = YSJE;
        }

        public BigDecimal getFJFY() {
            return FJFY;
        }

        public void setFJFY(BigDecimal FJFY) {
            this.FJFY = FJFY;
        }
    }
}
