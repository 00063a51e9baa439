/*
 * Carries a list of YHBBean rows inside a BaseModel subclass. The outer class only stores and
 * returns the list reference, and every YHBBean field is a plain value with a getter and setter.
 * No method derives, validates or links one field to another. Field types are mixed, so a caller
 * must know for each field whether to expect a BigInteger, a String, a primitive int or an untyped
 * Object.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class ZZJGYHBModel extends BaseModel<ZZJGYHBModel> {

    /**
     * Null until setYHB is called; the same list instance is shared with whoever passed it in, so
     * later changes to that list show through getYHB.
     */
    private List<YHBBean> YHB;

    public List<YHBBean> getYHB() {
        return YHB;
    }

    public void setYHB(List<YHBBean> YHB) {
        this.YHB = YHB;
    }

    /**
     * Declared static, so a YHBBean can be created as new ZZJGYHBModel.YHBBean() without an
     * enclosing ZZJGYHBModel and holds no reference to one; the implicit no-argument constructor
     * leaves every reference field null and both int fields 0.
     */
    public static class YHBBean {
        /**
         * GUID, SSJG, SSBM, WDID and CJSJ are BigInteger values of unbounded size, so they must be
         * compared with equals or compareTo, not ==.
         */
        private BigInteger GUID;
        private String YHXM;
        /**
         * Declared as Object, so any value type can be stored here and readers must test and cast
         * before use; YHZT, ZW, ZC, CSRQ, DZYX, SDSJ, ZXSJ, CJR, KSDLM, del_time and del_user are
         * typed the same way.
         */
        private Object NC;
        private String YHJP;
        private String YHLX;
        private Object YHZT;
        private BigInteger SSJG;
        private BigInteger SSBM;
        private String LXDH;
        private String SJHM;
        private String XB;
        private Object ZW;
        private Object ZC;
        private Object CSRQ;
        private Object DZYX;
        private String MM;
        /**
         * Primitive int, so a bean whose CWCS was never set reads 0 and cannot be told apart from
         * an explicit 0; TIMEZONE behaves the same way.
         */
        private int CWCS;
        private Object SDSJ;
        private BigInteger WDID;
        private Object ZXSJ;
        private String ZXZT;
        private Object CJR;
        private BigInteger CJSJ;
        private String ZTBS;
        private String DRXH;
        private String LANG;
        private int TIMEZONE;
        private Object KSDLM;
        /**
         * Spelled in lower case with an underscore, unlike the other fields, so its accessors are
         * getDel_time and setDel_time; del_user follows the same pattern.
         */
        private Object del_time;
        private Object del_user;
        private String BMMC;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getYHXM() {
            return YHXM;
        }

        public void setYHXM(String YHXM) {
            this.YHXM = YHXM;
        }

        public Object getNC() {
            return NC;
        }

        public void setNC(Object NC) {
            this.NC = NC;
        }

        public String getYHJP() {
            return YHJP;
        }

        public void setYHJP(String YHJP) {
            this.YHJP = YHJP;
        }

        public String getYHLX() {
            return YHLX;
        }

        public void setYHLX(String YHLX) {
            this.YHLX = YHLX;
        }

        public Object getYHZT() {
            return YHZT;
        }

        public void setYHZT(Object YHZT) {
            this.YHZT = YHZT;
        }

        public BigInteger getSSJG() {
            return SSJG;
        }

        public void setSSJG(BigInteger SSJG) {
            this.SSJG = SSJG;
        }

        public BigInteger getSSBM() {
            return SSBM;
        }

        public void setSSBM(BigInteger SSBM) {
            this.SSBM = SSBM;
        }

        public String getLXDH() {
            return LXDH;
        }

        public void setLXDH(String LXDH) {
            this.LXDH = LXDH;
        }

        public String getSJHM() {
            return SJHM;
        }

        public void setSJHM(String SJHM) {
            this.SJHM = SJHM;
        }

        public String getXB() {
            return XB;
        }

        public void setXB(String XB) {
            this.XB = XB;
        }

        public Object getZW() {
            return ZW;
        }

        public void setZW(Object ZW) {
            this.ZW = ZW;
        }

        public Object getZC() {
            return ZC;
        }

        public void setZC(Object ZC) {
            this.ZC = ZC;
        }

        public Object getCSRQ() {
            return CSRQ;
        }

        public void setCSRQ(Object CSRQ) {
            this.CSRQ = CSRQ;
        }

        public Object getDZYX() {
            return DZYX;
        }

        public void setDZYX(Object DZYX) {
            this.DZYX = DZYX;
        }

        public String getMM() {
            return MM;
        }

        public void setMM(String MM) {
            this.MM = MM;
        }

        public int getCWCS() {
            return CWCS;
        }

        public void setCWCS(int CWCS) {
            this.CWCS = CWCS;
        }

        public Object getSDSJ() {
            return SDSJ;
        }

        public void setSDSJ(Object SDSJ) {
            this.SDSJ = SDSJ;
        }

        public BigInteger getWDID() {
            return WDID;
        }

        public void setWDID(BigInteger WDID) {
            this.WDID = WDID;
        }

        public Object getZXSJ() {
            return ZXSJ;
        }

        public void setZXSJ(Object ZXSJ) {
            this.ZXSJ = ZXSJ;
        }

        public String getZXZT() {
            return ZXZT;
        }

        public void setZXZT(String ZXZT) {
            this.ZXZT = ZXZT;
        }

        public Object getCJR() {
            return CJR;
        }

        public void setCJR(Object CJR) {
            this.CJR = CJR;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public String getDRXH() {
            return DRXH;
        }

        public void setDRXH(String DRXH) {
            this.DRXH = DRXH;
        }

        public String getLANG() {
            return LANG;
        }

        public void setLANG(String LANG) {
            this.LANG = LANG;
        }

        public int getTIMEZONE() {
            return TIMEZONE;
        }

        public void setTIMEZONE(int TIMEZONE) {
            this.TIMEZONE = TIMEZONE;
        }

        public Object getKSDLM() {
            return KSDLM;
        }

        public void setKSDLM(Object KSDLM) {
            this.KSDLM = KSDLM;
        }

        public Object getDel_time() {
            return del_time;
        }

        public void setDel_time(Object del_time) {
            this.del_time = del_time;
        }

        public Object getDel_user() {
            return del_user;
        }

        public void setDel_user(Object del_user) {
            this.del_user = del_user;
        }

        public String getBMMC() {
            return BMMC;
        }

        public void setBMMC(String BMMC) {
            this.BMMC = BMMC;
        }
    }
}
