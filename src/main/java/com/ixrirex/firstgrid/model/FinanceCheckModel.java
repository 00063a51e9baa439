/*
 * Carries an int total and a list of DDBBean rows, each row a flat set of BigInteger, String, long
 * and List values with plain accessors. The model extends BaseModel with itself as type argument
 * and adds no logic, so total and the list size are set independently and are not checked against
 * each other.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class FinanceCheckModel extends BaseModel<FinanceCheckModel> {

    /**
     * Primitive int, so an unset total reads as 0 rather than null; a caller cannot tell a zero
     * total from one that was never set.
     */
    private int total;
    /**
     * Null until setDDB is called; the getter returns the stored list itself, so adding to or
     * removing from it changes this model's contents.
     */
    private List<DDBBean> DDB;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DDBBean> getDDB() {
        return DDB;
    }

    public void setDDB(List<DDBBean> DDB) {
        this.DDB = DDB;
    }

    public static class DDBBean {

        /**
         * The BigInteger fields default to null and take any value the setter is given.
         */
        private BigInteger GUID;
        private BigInteger FPDID;
        private BigInteger CJJXSID;
        private String CJJXSMC;
        private BigInteger PPID;
        private String PPMC;
        /**
         * CJSJ and SSRQ are primitive long, so unlike the BigInteger and String fields they read
         * as 0 when never set instead of null.
         */
        private long CJSJ;
        /**
         * FWHTID is a String while the neighbouring GUID, FPDID and PPID fields are BigInteger, so
         * a value such as "007" stays "007" here rather than becoming 7.
         */
        private String FWHTID;
        private BigInteger YWXZFL;
        private String YWXMC;
        private BigInteger SSLXID;
        private String SSLXMC;
        private long SSRQ;
        private BigInteger YYID;
        private String YYMC;
        private String DDLX;
        private String YSXM;
        private String SSMC;
        /**
         * Declared as List<?>, so code reading DDBQ sees each element only as Object and can add
         * nothing to it except null; the element type is fixed by whatever list is passed to
         * setDDBQ.
         */
        private List<?> DDBQ;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getFPDID() {
            return FPDID;
        }

        public void setFPDID(BigInteger FPDID) {
            this.FPDID = FPDID;
        }

        public BigInteger getCJJXSID() {
            return CJJXSID;
        }

        public void setCJJXSID(BigInteger CJJXSID) {
            this.CJJXSID = CJJXSID;
        }

        public String getCJJXSMC() {
            return CJJXSMC;
        }

        public void setCJJXSMC(String CJJXSMC) {
            this.CJJXSMC = CJJXSMC;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public long getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(long CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getFWHTID() {
            return FWHTID;
        }

        public void setFWHTID(String FWHTID) {
            this.FWHTID = FWHTID;
        }

        public BigInteger getYWXZFL() {
            return YWXZFL;
        }

        public void setYWXZFL(BigInteger YWXZFL) {
            this.YWXZFL = YWXZFL;
        }

        public String getYWXMC() {
            return YWXMC;
        }

        public void setYWXMC(String YWXMC) {
            this.YWXMC = YWXMC;
        }

        public BigInteger getSSLXID() {
            return SSLXID;
        }

        public void setSSLXID(BigInteger SSLXID) {
            this.SSLXID = SSLXID;
        }

        public String getSSLXMC() {
            return SSLXMC;
        }

        public void setSSLXMC(String SSLXMC) {
            this.SSLXMC = SSLXMC;
        }

        public long getSSRQ() {
            return SSRQ;
        }

        public void setSSRQ(long SSRQ) {
            this.SSRQ = SSRQ;
        }

        public BigInteger getYYID() {
            return YYID;
        }

        public void setYYID(BigInteger YYID) {
            this.YYID = YYID;
        }

        public String getYYMC() {
            return YYMC;
        }

        public void setYYMC(String YYMC) {
            this.YYMC = YYMC;
        }

        public String getDDLX() {
            return DDLX;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public String getYSXM() {
            return YSXM;
        }

        public void setYSXM(String YSXM) {
            this.YSXM = YSXM;
        }

        public String getSSMC() {
            return SSMC;
        }

        public void setSSMC(String SSMC) {
            this.SSMC = SSMC;
        }

        public List<?> getDDBQ() {
            return DDBQ;
        }

        public void setDDBQ(List<?> DDBQ) {
            this.DDBQ = DDBQ;
        }
    }
}
