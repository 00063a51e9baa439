/*
 * Holds a three-level data tree. The top object keeps a list of AutoAppendDetailsBean entries, and
 * each entry carries its own KWID and KWMC plus two lists: one of CommoditiesBean rows and one of
 * AppendsBean rows. Every type is a plain mutable holder. Its setters store the given reference
 * and its getters return it unchanged, with no validation, copying or computation. Nothing in the
 * code ties the levels together: the KWID on an entry and the KWID on its rows are separate
 * fields, so whoever fills the tree must keep them in agreement. Each nested class is static and
 * has only the implicit public no-argument constructor, so each can be created and populated on
 * its own.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class CRKModel034 extends BaseModel<CRKModel034>{

    /**
     * Null until setAuto_append_details is called, so callers must handle both a null list and an
     * empty one.
     */
    private List<AutoAppendDetailsBean> auto_append_details;

    /**
     * Returns the very list object stored, so adding or removing items through the result changes
     * this model directly.
     */
    public List<AutoAppendDetailsBean> getAuto_append_details() {
        return auto_append_details;
    }

    /**
     * Stores the reference, not a copy: later changes to the caller's list show up here, and
     * passing null clears the field.
     */
    public void setAuto_append_details(List<AutoAppendDetailsBean> auto_append_details) {
        this.auto_append_details = auto_append_details;
    }

    /**
     * Static, so an entry needs no enclosing CRKModel034 instance. An entry groups one KWID/KWMC
     * pair with the commodity rows and append rows held beneath it.
     */
    public static class AutoAppendDetailsBean {
        /**
         * BigInteger has arbitrary precision, so identifiers beyond Long.MAX_VALUE fit without
         * overflow. Compare these values with equals rather than ==, since two equal values may be
         * distinct objects.
         */
        private BigInteger KWID;
        private String KWMC;

        /**
         * Both lists start as null and are independent; nothing here keeps their sizes or ordering
         * in step.
         */
        private List<CommoditiesBean> commodities;

        private List<AppendsBean> appends;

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

        /**
         * Returns the stored list as is, or null if it was never set, so callers should check for
         * null before iterating.
         */
        public List<CommoditiesBean> getCommodities() {
            return commodities;
        }

        public void setCommodities(List<CommoditiesBean> commodities) {
            this.commodities = commodities;
        }

        public List<AppendsBean> getAppends() {
            return appends;
        }

        public void setAppends(List<AppendsBean> appends) {
            this.appends = appends;
        }

        /**
         * Row type held in an entry's commodities list. Its KWID and KWMC are its own copies and
         * are not synchronized with the entry's fields.
         */
        public static class CommoditiesBean {
            private BigInteger SPID;
            private BigInteger CKID;
            private BigInteger KWID;
            private String KWMC;
            private BigInteger SCQYID;
            private String SCQYMC;
            private String PPMC;
            private String SPMC;
            private String SPMS;
            /**
             * GG is a String here but an Object in AppendsBean, and the same holds for XH. A value
             * moved from an append row into a commodity row therefore needs an explicit
             * conversion.
             */
            private String GG;
            private String DW;
            /**
             * Declared as Object, so any value type can be stored. A reader must check the runtime
             * type before treating it as a number or as text.
             */
            private Object JG;
            private String SPBH;
            private String SCXKZH;
            /**
             * The five int counts read as 0 when never set, so a count of zero cannot be told
             * apart from a missing one. Each is capped at 2147483647 and wraps silently if callers
             * add past that.
             */
            private int template_qty;
            private BigInteger MBID;
            private int stock_qty;
            private int wait_append_qty;
            private int append_qty;
            private int recycle_qty;
            private String XH;
            private String ZCZBM;

            public BigInteger getSPID() {
                return SPID;
            }

            public void setSPID(BigInteger SPID) {
                this.SPID = SPID;
            }

            public BigInteger getKWID() {
                return KWID;
            }

            public void setKWID(BigInteger KWID) {
                this.KWID = KWID;
            }

            public BigInteger getCKID() {
                return CKID;
            }

            public void setCKID(BigInteger CKID) {
                this.CKID = CKID;
            }

            public BigInteger getMBID() {
                return MBID;
            }

            public void setMBID(BigInteger MBID) {
                this.MBID = MBID;
            }

            public String getKWMC() {
                return KWMC;
            }

            public void setKWMC(String KWMC) {
                this.KWMC = KWMC;
            }

            public String getSPBH() {
                return SPBH;
            }

            public void setSPBH(String SPBH) {
                this.SPBH = SPBH;
            }

            public int getRecycle_qty() {
                return recycle_qty;
            }

            public void setRecycle_qty(int recycle_qty) {
                this.recycle_qty = recycle_qty;
            }

            /**
             * Returns the stored count directly. No derived quantity, such as stock minus
             * appended, is computed anywhere in this class.
             */
            public int getTemplate_qty() {
                return template_qty;
            }

            public void setTemplate_qty(int template_qty) {
                this.template_qty = template_qty;
            }

            public int getStock_qty() {
                return stock_qty;
            }

            public void setStock_qty(int stock_qty) {
                this.stock_qty = stock_qty;
            }

            public int getWait_append_qty() {
                return wait_append_qty;
            }

            public void setWait_append_qty(int wait_append_qty) {
                this.wait_append_qty = wait_append_qty;
            }

            public String getZCZBM() {
                return ZCZBM;
            }

            public void setZCZBM(String ZCZBM) {
                this.ZCZBM = ZCZBM;
            }

            public String getSPMS() {
                return SPMS;
            }

            public void setSPMS(String SPMS) {
                this.SPMS = SPMS;
            }

            public String getSPMC() {
                return SPMC;
            }

            public void setSPMC(String SPMC) {
                this.SPMC = SPMC;
            }

            public String getGG() {
                return GG;
            }

            public void setGG(String GG) {
                this.GG = GG;
            }

            public String getXH() {
                return XH;
            }

            public void setXH(String XH) {
                this.XH = XH;
            }

            public String getDW() {
                return DW;
            }

            public void setDW(String DW) {
                this.DW = DW;
            }

            public String getSCQYMC() {
                return SCQYMC;
            }

            public void setSCQYMC(String SCQYMC) {
                this.SCQYMC = SCQYMC;
            }

            public String getPPMC() {
                return PPMC;
            }

            public void setPPMC(String PPMC) {
                this.PPMC = PPMC;
            }

            public BigInteger getSCQYID() {
                return SCQYID;
            }

            public void setSCQYID(BigInteger SCQYID) {
                this.SCQYID = SCQYID;
            }

            /**
             * Returns whatever object was stored, possibly null; the caller has to cast it.
             */
            public Object getJG() {
                return JG;
            }

            public void setJG(Object JG) {
                this.JG = JG;
            }

            public String getSCXKZH() {
                return SCXKZH;
            }

            public void setSCXKZH(String SCXKZH) {
                this.SCXKZH = SCXKZH;
            }

            public int getAppend_qty() {
                return append_qty;
            }

            public void setAppend_qty(int append_qty) {
                this.append_qty = append_qty;
            }
        }

        /**
         * Static row type held in an entry's appends list. It shares many field names with
         * CommoditiesBean but is a separate type whose only common supertype is Object, so a row
         * of one cannot be assigned to the other.
         */
        public static class AppendsBean {
            private BigInteger CKID;
            private BigInteger SPID;
            private BigInteger KWID;
            /**
             * SL, append_qty, over_qty and recycle_qty are primitive ints that read as 0 until
             * set. None is checked against another; for example, append_qty 5 with SL 3 is
             * accepted as is.
             */
            private int SL;
            private int append_qty;
            private int over_qty;
            /**
             * SCRQ and YXQZ are stored as BigInteger with no conversion or check here, so their
             * unit and meaning rest with the code that fills and reads them.
             */
            private BigInteger SCRQ;
            private String ZCZBM;
            private String DW;
            private String SPMC;
            private String SPMS;
            private String SCXKZH;
            private String PPMC;
            private String SCQYMC;
            /**
             * JG, GG and XH are Object in this class, so any runtime type is accepted and readers
             * must check the type before use.
             */
            private Object JG;
            private Object GG;
            private BigInteger SPPHID;
            private String SPPH;
            private BigInteger YXQZ;
            private BigInteger WQJXSID;
            private String KWLX;
            private BigInteger SCQYID;
            private BigInteger GUID;
            private String SPBH;
            private Object XH;
            private int recycle_qty;

            private BigInteger show_owner_id;//货主标识

            public BigInteger getGUID() {
                return GUID;
            }

            public void setGUID(BigInteger GUID) {
                this.GUID = GUID;
            }

            public BigInteger getSPID() {
                return SPID;
            }

            public void setSPID(BigInteger SPID) {
                this.SPID = SPID;
            }

            public BigInteger getCKID() {
                return CKID;
            }

            public void setCKID(BigInteger CKID) {
                this.CKID = CKID;
            }

            public BigInteger getSPPHID() {
                return SPPHID;
            }

            public void setSPPHID(BigInteger SPPHID) {
                this.SPPHID = SPPHID;
            }

            public BigInteger getYXQZ() {
                return YXQZ;
            }

            public void setYXQZ(BigInteger YXQZ) {
                this.YXQZ = YXQZ;
            }

            public int getSL() {
                return SL;
            }

            public void setSL(int SL) {
                this.SL = SL;
            }

            public int getRecycle_qty() {
                return recycle_qty;
            }

            public void setRecycle_qty(int recycle_qty) {
                this.recycle_qty = recycle_qty;
            }

            public BigInteger getKWID() {
                return KWID;
            }

            public void setKWID(BigInteger KWID) {
                this.KWID = KWID;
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

            public BigInteger getWQJXSID() {
                return WQJXSID;
            }

            public void setWQJXSID(BigInteger WQJXSID) {
                this.WQJXSID = WQJXSID;
            }

            public String getKWLX() {
                return KWLX;
            }

            public void setKWLX(String KWLX) {
                this.KWLX = KWLX;
            }

            public int getAppend_qty() {
                return append_qty;
            }

            public void setAppend_qty(int append_qty) {
                this.append_qty = append_qty;
            }

            public int getOver_qty() {
                return over_qty;
            }

            public void setOver_qty(int over_qty) {
                this.over_qty = over_qty;
            }

            public BigInteger getSCRQ() {
                return SCRQ;
            }

            public void setSCRQ(BigInteger SCRQ) {
                this.SCRQ = SCRQ;
            }

            public String getZCZBM() {
                return ZCZBM;
            }

            public void setZCZBM(String ZCZBM) {
                this.ZCZBM = ZCZBM;
            }

            public String getSPMS() {
                return SPMS;
            }

            public void setSPMS(String SPMS) {
                this.SPMS = SPMS;
            }

            public String getSPMC() {
                return SPMC;
            }

            public void setSPMC(String SPMC) {
                this.SPMC = SPMC;
            }

            public Object getGG() {
                return GG;
            }

            public void setGG(Object GG) {
                this.GG = GG;
            }

            public Object getXH() {
                return XH;
            }

            public void setXH(Object XH) {
                this.XH = XH;
            }

            public String getDW() {
                return DW;
            }

            public void setDW(String DW) {
                this.DW = DW;
            }

            public String getSCQYMC() {
                return SCQYMC;
            }

            public void setSCQYMC(String SCQYMC) {
                this.SCQYMC = SCQYMC;
            }

            public String getPPMC() {
                return PPMC;
            }

            public void setPPMC(String PPMC) {
                this.PPMC = PPMC;
            }

            public BigInteger getSCQYID() {
                return SCQYID;
            }

            public void setSCQYID(BigInteger SCQYID) {
                this.SCQYID = SCQYID;
            }

            public Object getJG() {
                return JG;
            }

            public void setJG(Object JG) {
                this.JG = JG;
            }

            public String getSCXKZH() {
                return SCXKZH;
            }

            public void setSCXKZH(String SCXKZH) {
                this.SCXKZH = SCXKZH;
            }

            public BigInteger getShow_owner_id() {
                return show_owner_id;
            }

            public void setShow_owner_id(BigInteger show_owner_id) {
                this.show_owner_id = show_owner_id;
            }
        }
    }
}
