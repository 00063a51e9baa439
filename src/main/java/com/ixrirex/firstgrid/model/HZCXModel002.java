/*
 * Holds a list of DDEntity rows. Each row has BigInteger DDID and CJSJ, String DDLX and CJRXM, and
 * a BigDecimal HZJE, all accessed through setters and getters that only assign and return.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

//"DD":[{"DDID":1,"DDLX":"线上","CJSJ":1500257093,"HZJE":"10000.23"},{"DDID":2,"DDLX":"线下","CJSJ":1480779541,"HZJE":"1000.23"}]
public class HZCXModel002 extends BaseModel<HZCXModel002> {

    /**
     * The list is null until setDD is called, and the setter shares the caller's list instead of
     * copying it.
     */
    private List<DDEntity> DD;

    public void setDD(List<DDEntity> DD) {
        this.DD = DD;
    }

    public List<DDEntity> getDD() {
        return DD;
    }

    /**
     * This non-static inner class needs an enclosing HZCXModel002 instance to be created.
     */
    public class DDEntity {
        /**
         * DDID : 1
         * DDLX : 线上
         * CJSJ : 1500257093
         * HZJE : 10000.23
         */

        private BigInteger DDID;
        private String DDLX;
        private BigInteger CJSJ;
        private String CJRXM;
        /**
         * HZJE is a BigDecimal. For example, 10000.23 minus 1000.23 with subtract gives exactly
         * 9000.00 at scale 2, with no binary rounding.
         */
        private BigDecimal HZJE;

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public void setCJRXM(String CJRXM) {
            this.CJRXM = CJRXM;
        }

        public void setHZJE(BigDecimal HZJE) {
            this.HZJE = HZJE;
        }

        public BigInteger getDDID() {
            return DDID;
        }

        public String getDDLX() {
            return DDLX;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public String getCJRXM() {
            return CJRXM;
        }

        public BigDecimal getHZJE() {
            return HZJE;
        }
    }
}
