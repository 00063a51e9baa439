/*
 * Holds a list of DDMX detail rows with an int count and a BigDecimal total stored beside it. The
 * three fields are set independently: nothing here computes count from the list size or total from
 * the rows' xszje amounts. DDMX is an inner class whose fields mix String names with BigInteger
 * ids and other BigInteger values, plus one BigDecimal amount.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class XSBBMoneyModel001 extends BaseModel<XSBBMoneyModel001>{

    /**
     * Defaults to 0 when never set, unlike total, which stays null.
     */
    private int count;
    /**
     * BigDecimal keeps exact decimal values; for example, 0.1 plus 0.2 with add gives exactly 0.3,
     * whereas doubles give 0.30000000000000004.
     */
    private BigDecimal total;
    private List<DDMX> ddmx;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public List<DDMX> getDdmx() {
        return ddmx;
    }

    public void setDdmx(List<DDMX> ddmx) {
        this.ddmx = ddmx;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing XSBBMoneyModel001: outside
     * code must create it as outer.new DDMX(), and it keeps a hidden reference to that outer
     * object.
     */
    public class DDMX implements Serializable{

        private BigInteger guid;
        private String ppmc;
        private String ddlx;
        private String sslxmc;
        /**
         * Stored as a BigInteger, like dhrq and xdrq; this class does no conversion or range
         * checking on any of them.
         */
        private BigInteger ssrq;
        private String ssmc;
        private BigInteger dhrq;
        private String ywxmc;
        private String xsdb;
        private BigInteger xdrq;
        private String ghf;
        private BigInteger ghfid;
        /**
         * Holds each row's own amount; the outer total is stored separately and is not derived
         * from these values here.
         */
        private BigDecimal xszje;
        private BigInteger xsdbid;
        public BigInteger getXsdbid() {
            return xsdbid;
        }

        public void setXsdbid(BigInteger xsdbid) {
            this.xsdbid = xsdbid;
        }

        public BigInteger getGuid() {
            return guid;
        }

        public void setGuid(BigInteger guid) {
            this.guid = guid;
        }

        public String getPpmc() {
            return ppmc;
        }

        public void setPpmc(String ppmc) {
            this.ppmc = ppmc;
        }

        public String getDdlx() {
            return ddlx;
        }

        public void setDdlx(String ddlx) {
            this.ddlx = ddlx;
        }

        public String getSslxmc() {
            return sslxmc;
        }

        public void setSslxmc(String sslxmc) {
            this.sslxmc = sslxmc;
        }

        public BigInteger getSsrq() {
            return ssrq;
        }

        public void setSsrq(BigInteger ssrq) {
            this.ssrq = ssrq;
        }

        public String getSsmc() {
            return ssmc;
        }

        public void setSsmc(String ssmc) {
            this.ssmc = ssmc;
        }

        public BigInteger getDhrq() {
            return dhrq;
        }

        public void setDhrq(BigInteger dhrq) {
            this.dhrq = dhrq;
        }

        public String getYwxmc() {
            return ywxmc;
        }

        public void setYwxmc(String ywxmc) {
            this.ywxmc = ywxmc;
        }

        public String getXsdb() {
            return xsdb;
        }

        public void setXsdb(String xsdb) {
            this.xsdb = xsdb;
        }

        public BigInteger getXdrq() {
            return xdrq;
        }

        public void setXdrq(BigInteger xdrq) {
            this.xdrq = xdrq;
        }

        public String getGhf() {
            return ghf;
        }

        public void setGhf(String ghf) {
            this.ghf = ghf;
        }

        public BigInteger getGhfid() {
            return ghfid;
        }

        public void setGhfid(BigInteger ghfid) {
            this.ghfid = ghfid;
        }

        public BigDecimal getXszje() {
            return xszje;
        }

        public void setXszje(BigDecimal xszje) {
            this.xszje = xszje;
        }
    }
}
