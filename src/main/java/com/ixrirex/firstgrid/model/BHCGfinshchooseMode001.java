/*
 * Wraps a single nested DDB record whose fields are all reference types, so every getter returns
 * null until its setter runs. The wrapper has no logic: setDDB stores the object and getDDB
 * returns that same object, so callers can fill or read fields in any order. This DDB is a
 * separate type from BHCGheadMode001.DDB, which shares field names such as SHZT, WBSHZT and DDZT
 * and also implements Serializable; neither class converts into the other.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;

public class BHCGfinshchooseMode001 extends BaseModel<BHCGfinshchooseMode001> {

    /**
     * Null until setDDB is called, so calling getDDB().getX() on an unfilled wrapper throws
     * NullPointerException.
     */
    private DDB DDB;

    public DDB getDDB() {
        return DDB;
    }

    public void setDDB(DDB DDB) {
        this.DDB = DDB;
    }

    /**
     * Declares no constructor, so it has only the implicit no-argument one, and every field starts
     * as null.
     */
    public static class DDB {

        /**
         * String status and flag fields are stored raw; code elsewhere in the document tests such
         * values literal first, as in "3".equals(DDZT), which returns false rather than throwing
         * when the field is null.
         */
        private String SHZT;
        private String YFCB;
        private String SFZX;
        private String CKSHZT;
        private String SHLXRDH;
        private String WBSHZT;
        private String SFPZ;
        /**
         * BigInteger is immutable, so returning the stored instance from getCJR and the other
         * BigInteger getters lets no caller change it; compare these values with equals, because
         * == compares references.
         */
        private BigInteger CJR;
        private String CJJXSMC;
        private String RKSHZT;
        private String WFCB;
        private String DDLX;
        private BigInteger CJJXSID;
        private BigInteger YWXZFL;
        private String HSFHZT;
        /**
         * HZJE, JSZJE, ZKJE and the other String fields are kept exactly as set, with no trimming,
         * parsing or check for empty text.
         */
        private String HZJE;
        private String CKZT;
        private String CGLXRXM;
        private String HSCKSHZT;
        private String SFZD;
        private String SHLXR;
        private BigInteger GUID;
        private BigInteger PPID;
        private String DDZT;
        private BigInteger SHLXRID;
        private String CJRXM;
        private String PPMC;
        private BigInteger CGLXR;
        /**
         * DDZJE and ZJE are the only BigDecimal fields; compare them with compareTo, because
         * equals also checks scale, so 1.0 and 1.00 are unequal by equals while compareTo returns
         * 0.
         */
        private BigDecimal DDZJE;
        private String JJFY;
        private String THLX;
        private String CGLXRDH;
        private BigInteger CJSJ;
        private String SHDZ;
        private BigInteger SHDZID;
        private String ZTBS;
        private String SFBT;
        private String RKZT;
        private String WLFY;
        private String HXZT;
        private String FHZT;
        private BigInteger JSJXSID;
        private BigDecimal ZJE;
        private String YXQ;
        private BigInteger ZXFX;
        private String SHJXSMC;
        private BigInteger SHJXSID;
        private String HSRKZT;
        private String HSRKSHZT;
        private String JSJXSMC;
        /**
         * JSZJE is a String, unlike DDZJE and ZJE, so arithmetic on it needs parsing first; new
         * BigDecimal throws on null or non-numeric text.
         */
        private String JSZJE;
        private BigInteger RKCKID;
        private String ZKJE;
        private String HSCKZT;
        private String ZFWCB;

        /**
         * Every accessor below follows the same pattern: the getter returns its field unchanged,
         * and the setter overwrites it and accepts null.
         */
        public BigInteger getCJR() {
            return CJR;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }

        /**
         * Accessors are not in field declaration order, so find them by name when adding or
         * removing a field.
         */
        public String getSFZX() {
            return SFZX;
        }

        public void setSFZX(String SFZX) {
            this.SFZX = SFZX;
        }

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public String getCJRXM() {
            return CJRXM;
        }

        public void setCJRXM(String CJRXM) {
            this.CJRXM = CJRXM;
        }

        public String getCJJXSMC() {
            return CJJXSMC;
        }

        public void setCJJXSMC(String CJJXSMC) {
            this.CJJXSMC = CJJXSMC;
        }

        public String getSHJXSMC() {
            return SHJXSMC;
        }

        public void setSHJXSMC(String SHJXSMC) {
            this.SHJXSMC = SHJXSMC;
        }

        public BigInteger getYWXZFL() {
            return YWXZFL;
        }

        public void setYWXZFL(BigInteger YWXZFL) {
            this.YWXZFL = YWXZFL;
        }

        public String getHSFHZT() {
            return HSFHZT;
        }

        public void setHSFHZT(String HSFHZT) {
            this.HSFHZT = HSFHZT;
        }

        public String getSHLXRDH() {
            return SHLXRDH;
        }

        public void setSHLXRDH(String SHLXRDH) {
            this.SHLXRDH = SHLXRDH;
        }

        public BigInteger getSHDZID() {
            return SHDZID;
        }

        public void setSHDZID(BigInteger SHDZID) {
            this.SHDZID = SHDZID;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        /**
         * GUID, PPID, CJR and the other BigInteger getters return null rather than zero when
         * unset, so check before calling methods on the result.
         */
        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getJSZJE() {
            return JSZJE;
        }

        public void setJSZJE(String JSZJE) {
            this.JSZJE = JSZJE;
        }

        public BigInteger getCGLXR() {
            return CGLXR;
        }

        public void setCGLXR(BigInteger CGLXR) {
            this.CGLXR = CGLXR;
        }

        public String getSFPZ() {
            return SFPZ;
        }

        public void setSFPZ(String SFPZ) {
            this.SFPZ = SFPZ;
        }

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
        }

        public String getCKSHZT() {
            return CKSHZT;
        }

        public void setCKSHZT(String CKSHZT) {
            this.CKSHZT = CKSHZT;
        }

        public String getWFCB() {
            return WFCB;
        }

        public void setWFCB(String WFCB) {
            this.WFCB = WFCB;
        }

        /**
         * Returned as a BigInteger; longValue() keeps only the low 64 bits of a wider value
         * without warning, while longValueExact() throws instead.
         */
        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getSFZD() {
            return SFZD;
        }

        public void setSFZD(String SFZD) {
            this.SFZD = SFZD;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public String getZKJE() {
            return ZKJE;
        }

        public void setZKJE(String ZKJE) {
            this.ZKJE = ZKJE;
        }

        public String getHZJE() {
            return HZJE;
        }

        public void setHZJE(String HZJE) {
            this.HZJE = HZJE;
        }

        public String getJJFY() {
            return JJFY;
        }

        public void setJJFY(String JJFY) {
            this.JJFY = JJFY;
        }

        public String getTHLX() {
            return THLX;
        }

        public void setTHLX(String THLX) {
            this.THLX = THLX;
        }

        public String getHXZT() {
            return HXZT;
        }

        public void setHXZT(String HXZT) {
            this.HXZT = HXZT;
        }

        public String getHSCKZT() {
            return HSCKZT;
        }

        public void setHSCKZT(String HSCKZT) {
            this.HSCKZT = HSCKZT;
        }

        public String getZFWCB() {
            return ZFWCB;
        }

        public void setZFWCB(String ZFWCB) {
            this.ZFWCB = ZFWCB;
        }

        public String getYFCB() {
            return YFCB;
        }

        public void setYFCB(String YFCB) {
            this.YFCB = YFCB;
        }

        public String getWBSHZT() {
            return WBSHZT;
        }

        public void setWBSHZT(String WBSHZT) {
            this.WBSHZT = WBSHZT;
        }

        public String getHSCKSHZT() {
            return HSCKSHZT;
        }

        public void setHSCKSHZT(String HSCKSHZT) {
            this.HSCKSHZT = HSCKSHZT;
        }

        public String getCGLXRDH() {
            return CGLXRDH;
        }

        public void setCGLXRDH(String CGLXRDH) {
            this.CGLXRDH = CGLXRDH;
        }

        public String getCKZT() {
            return CKZT;
        }

        public void setCKZT(String CKZT) {
            this.CKZT = CKZT;
        }

        public String getCGLXRXM() {
            return CGLXRXM;
        }

        public void setCGLXRXM(String CGLXRXM) {
            this.CGLXRXM = CGLXRXM;
        }

        /**
         * Returns the stored BigDecimal as is, so its scale and precision are whatever the setter
         * received.
         */
        public BigDecimal getDDZJE() {
            return DDZJE;
        }

        /**
         * Keeps the scale of the argument: new BigDecimal("12.50") stays at scale 2, so toString
         * gives "12.50", not "12.5".
         */
        public void setDDZJE(BigDecimal DDZJE) {
            this.DDZJE = DDZJE;
        }

        public BigInteger getJSJXSID() {
            return JSJXSID;
        }

        public void setJSJXSID(BigInteger JSJXSID) {
            this.JSJXSID = JSJXSID;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public String getHSRKSHZT() {
            return HSRKSHZT;
        }

        public void setHSRKSHZT(String HSRKSHZT) {
            this.HSRKSHZT = HSRKSHZT;
        }

        /**
         * Null until setZJE runs, so an expression such as getZJE().add(x) throws
         * NullPointerException on an unset record.
         */
        public BigDecimal getZJE() {
            return ZJE;
        }

        /**
         * Nothing ties ZJE to DDZJE or to the String amount fields; each one is set on its own.
         */
        public void setZJE(BigDecimal ZJE) {
            this.ZJE = ZJE;
        }

        public String getDDLX() {
            return DDLX;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public String getHSRKZT() {
            return HSRKZT;
        }

        public void setHSRKZT(String HSRKZT) {
            this.HSRKZT = HSRKZT;
        }

        public String getWLFY() {
            return WLFY;
        }

        public void setWLFY(String WLFY) {
            this.WLFY = WLFY;
        }

        public String getRKSHZT() {
            return RKSHZT;
        }

        public void setRKSHZT(String RKSHZT) {
            this.RKSHZT = RKSHZT;
        }

        public String getSFBT() {
            return SFBT;
        }

        public void setSFBT(String SFBT) {
            this.SFBT = SFBT;
        }

        /**
         * Returns the raw code; nothing in this class interprets DDZT, so any mapping to text is
         * done by callers.
         */
        public String getDDZT() {
            return DDZT;
        }

        public void setDDZT(String DDZT) {
            this.DDZT = DDZT;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public String getJSJXSMC() {
            return JSJXSMC;
        }

        public void setJSJXSMC(String JSJXSMC) {
            this.JSJXSMC = JSJXSMC;
        }

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        public String getRKZT() {
            return RKZT;
        }

        public void setRKZT(String RKZT) {
            this.RKZT = RKZT;
        }

        public String getFHZT() {
            return FHZT;
        }

        public void setFHZT(String FHZT) {
            this.FHZT = FHZT;
        }

        public BigInteger getCJJXSID() {
            return CJJXSID;
        }

        public void setCJJXSID(BigInteger CJJXSID) {
            this.CJJXSID = CJJXSID;
        }

        public String getYXQ() {
            return YXQ;
        }

        public void setYXQ(String YXQ) {
            this.YXQ = YXQ;
        }

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public BigInteger getZXFX() {
            return ZXFX;
        }

        public void setZXFX(BigInteger ZXFX) {
            this.ZXFX = ZXFX;
        }
    }
}
