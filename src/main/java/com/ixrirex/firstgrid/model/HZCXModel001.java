/*
 * Holds an int Total alongside a list of XSHZBEntity rows. Each row has two BigInteger fields, two
 * BigDecimal amounts and two Strings. Total is stored apart from the list, and nothing in this
 * class keeps it equal to the size of XSHZB.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

//"XSHZB":[{"XSHZID":4,"CJSJ":1500257093,"ZJE":"10000.22","HZZJE":"30000.45","GHDWMC":"2"},{"XSHZID":6,"CJSJ":1480779541,"ZJE":"12000.22","HZZJE":"3000.45","GHDWMC":"1"}]
public class HZCXModel001 extends BaseModel<HZCXModel001> {

    /**
     * Total : 2
     * XSHZB : [{"XSHZID":4,"CJSJ":1500257093,"ZJE":"10000.22","HZZJE":"30000.45","GHDWMC":"2"},{"XSHZID":6,"CJSJ":1480779541,"ZJE":"12000.22","HZZJE":"3000.45","GHDWMC":"1"}]
     */

    private int Total;
    /**
     * The list is null until setXSHZB runs, and the setter keeps the list it is given.
     */
    private List<XSHZBEntity> XSHZB;

    /**
     * Total is a primitive int, so an unset value reads as 0 rather than null. Its largest value
     * is 2147483647.
     */
    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setXSHZB(List<XSHZBEntity> XSHZB) {
        this.XSHZB = XSHZB;
    }

    public int getTotal() {
        return Total;
    }

    public List<XSHZBEntity> getXSHZB() {
        return XSHZB;
    }

    /**
     * This non-static inner class is bound to an enclosing HZCXModel001 instance.
     */
    public class XSHZBEntity {
        /**
         * XSHZID : 4
         * CJSJ : 1500257093
         * ZJE : 10000.22
         * HZZJE : 30000.45
         * GHDWMC : 2
         */

        private BigInteger XSHZID;
        private BigInteger CJSJ;
        /**
         * CJRXM has no key in the sample above. It stays null unless setCJRXM is called.
         */
        private String CJRXM;
        /**
         * ZJE and HZZJE are BigDecimal, so sums stay exact. For example, 10000.22 added to
         * 30000.45 with add gives exactly 40000.67 at scale 2.
         */
        private BigDecimal ZJE;
        private BigDecimal HZZJE;
        private String GHDWMC;

        public void setXSHZID(BigInteger XSHZID) {
            this.XSHZID = XSHZID;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public void setCJRXM(String CJRXM) {
            this.CJRXM = CJRXM;
        }

        public void setZJE(BigDecimal ZJE) {
            this.ZJE = ZJE;
        }

        public void setHZZJE(BigDecimal HZZJE) {
            this.HZZJE = HZZJE;
        }

        public void setGHDWMC(String GHDWMC) {
            this.GHDWMC = GHDWMC;
        }

        public BigInteger getXSHZID() {
            return XSHZID;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public String getCJRXM() {
            return CJRXM;
        }

        public BigDecimal getZJE() {
            return ZJE;
        }

        public BigDecimal getHZZJE() {
            return HZZJE;
        }

        public String getGHDWMC() {
            return GHDWMC;
        }
    }
}
