/*
 * Holds a list of order records and, for each record, turns a one-letter order-type code into
 * display resources. GJModel001 extends BaseModel with itself as the type argument and carries
 * only the orders list. Each OrderBean is a flat set of fields with paired getters and setters and
 * no validation or derived state, so a value read back is exactly the last one set. The three
 * helper methods at the end take the code as an argument rather than reading the bean's own DDLX
 * field. They compare it against "H", "I" and "G" to pick a label string, a tint and an icon id.
 */
package com.ixrirex.firstgrid.model;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * The self type argument ties BaseModel's generic parameter to this concrete class.
 */
public class GJModel001 extends BaseModel<GJModel001> {


    /**
     * Stays null until setOrders is called and has no empty-list default, so a caller iterating
     * getOrders must check for null first.
     */
    private List<OrderBean> orders;

    /**
     * Returns the stored list itself, so changes made through it are seen by this model and by
     * anyone else holding the same list.
     */
    public List<OrderBean> getOrders() {
        return orders;
    }

    /**
     * Keeps the caller's list reference as given, without copying or a null check; replacing it
     * drops the previous list entirely.
     */
    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }

    /**
     * Static nested, so it can be created without a GJModel001 instance; GJModel002 reuses it for
     * its single order field.
     */
    public static class OrderBean {
        /**
         * Id-style fields are BigInteger, which stay null when no value was set and can hold
         * integers wider than a long.
         */
        private BigInteger GUID;
        private String DDMC;
        private String GJHTID;
        private BigInteger GLSSDDID;
        private BigInteger YWXID;
        private String YWXMC;
        private BigInteger PPID;
        private String PPMC;
        private BigInteger SSMCID;
        private String SSMC;
        private BigInteger SSLXID;
        private String SSLXMC;
        /**
         * The String fields from DDLX to HSSQZT hold plain codes with no enum or check on their
         * contents. The helper methods below take a parameter named ddlx but never read DDLX, so a
         * caller must pass it in explicitly, for example DDLXMC(getDDLX()).
         */
        private String DDLX;
        private String DDZT;
        private String SHZT;
        private String WBSHZT;
        private String FPZT;
        private String CKSHZT;
        private String CKZT;
        private String RKSHZT;
        private String RKZT;
        private String FHZT;
        private String HSCKSHZT;
        private String HSCKZT;
        private String HSRKSHZT;
        private String HSRKZT;
        private String HSFHZT;
        private String ZYYSZT;
        private String HSSQZT;
        private BigInteger JSRQ;
        private BigInteger CJJXSID;
        private String CJJXSMC;
        private BigInteger SHJXSID;
        private String SHJXSMC;
        private BigInteger JSJXSID;
        private String JSJXSMC;
        private String DDMS;
        /**
         * DDZJE is the only BigDecimal field, so it keeps the exact decimal value it was given;
         * arithmetic on it should use BigDecimal methods rather than double to avoid rounding.
         */
        private BigDecimal DDZJE;
        private String HXZT;
        private BigInteger YYID;
        private String YYMC;
        private BigInteger YSID;
        private String YSXM;
        private BigInteger FSYSBH1;
        private String FSYSXM1;
        private BigInteger FSYSBH2;
        private String FSYSXM2;
        private BigInteger FSYSBH3;
        private String FSYSXM3;
        private BigInteger SSRQ;

        private BigInteger XSDB;
        private BigInteger XSZL;

        private String RL;
        private String BW;
        private String BLMS;
        private String BRXM;
        private String BRXB;
        /**
         * BRNL is the only primitive field here, so it reads as 0 when never set rather than null,
         * and a missing value cannot be told apart from a real 0.
         */
        private int BRNL;
        private String BRDH;
        private String ZYH;
        private String CWH;

        /**
         * Several of these come as an id and a text pair, such as SHLXRID with SHLXR and SHDZID
         * with SHDZ; setting one never updates the other, so both must be kept in step by hand.
         */
        private BigInteger SHLXRID;  //收货联系人ID
        private String SHLXR;       //收货人联系人、
        private String SHLXRDH;     //收货人联系人电话
        private BigInteger SHXZQHID;//收货地址行政区划id
        private String SHDZ;        //收货科室、病房、地址
        private BigInteger SHDZID;  //收货医院地址id

        /**
         * CKCKID has a matching name field in CKCKMC, while RKCKID has no name field beside it.
         */
        private BigInteger CKCKID;  //出库仓库id
        private String CKCKMC;      //出库仓库名称
        private BigInteger RKCKID;  //入库仓库id

        private BigInteger XDKSSJ;//下单开始日期
        private BigInteger XDJSSJ;//下单结束日期
        private BigInteger TZSL;
        private BigInteger DHRQ;  //返回到货日期

        /**
         * CJR is a BigInteger while CJRXM and CJRLXDH are strings; nothing in the bean links them.
         */
        private BigInteger CJR;

        private String CJRXM;

        private String CJRLXDH;

        private BigInteger CJSJ;
        private String ZTBS;

        private String WLDH;

        /**
         * Every accessor from here down to setWLDH only reads or writes its own field; none
         * converts, trims or checks the value, so a null that is set comes back as null.
         */
        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getDDMC() {
            return DDMC;
        }

        public void setDDMC(String DDMC) {
            this.DDMC = DDMC;
        }

        public String getGJHTID() {
            return GJHTID;
        }

        public void setGJHTID(String GJHTID) {
            this.GJHTID = GJHTID;
        }

        public BigInteger getGLSSDDID() {
            return GLSSDDID;
        }

        public void setGLSSDDID(BigInteger GLSSDDID) {
            this.GLSSDDID = GLSSDDID;
        }

        public BigInteger getYWXID() {
            return YWXID;
        }

        public void setYWXID(BigInteger YWXID) {
            this.YWXID = YWXID;
        }

        public String getYWXMC() {
            return YWXMC;
        }

        public void setYWXMC(String YWXMC) {
            this.YWXMC = YWXMC;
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

        public BigInteger getSSMCID() {
            return SSMCID;
        }

        public void setSSMCID(BigInteger SSMCID) {
            this.SSMCID = SSMCID;
        }

        public String getSSMC() {
            return SSMC;
        }

        public void setSSMC(String SSMC) {
            this.SSMC = SSMC;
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

        public String getDDLX() {
            return DDLX;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public String getDDZT() {
            return DDZT;
        }

        public void setDDZT(String DDZT) {
            this.DDZT = DDZT;
        }

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        public String getWBSHZT() {
            return WBSHZT;
        }

        public void setWBSHZT(String WBSHZT) {
            this.WBSHZT = WBSHZT;
        }

        public String getFPZT() {
            return FPZT;
        }

        public void setFPZT(String FPZT) {
            this.FPZT = FPZT;
        }

        public String getCKSHZT() {
            return CKSHZT;
        }

        public void setCKSHZT(String CKSHZT) {
            this.CKSHZT = CKSHZT;
        }

        public String getCKZT() {
            return CKZT;
        }

        public void setCKZT(String CKZT) {
            this.CKZT = CKZT;
        }

        public String getRKSHZT() {
            return RKSHZT;
        }

        public void setRKSHZT(String RKSHZT) {
            this.RKSHZT = RKSHZT;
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

        public String getHSCKSHZT() {
            return HSCKSHZT;
        }

        public void setHSCKSHZT(String HSCKSHZT) {
            this.HSCKSHZT = HSCKSHZT;
        }

        public String getHSCKZT() {
            return HSCKZT;
        }

        public void setHSCKZT(String HSCKZT) {
            this.HSCKZT = HSCKZT;
        }

        public String getHSRKSHZT() {
            return HSRKSHZT;
        }

        public void setHSRKSHZT(String HSRKSHZT) {
            this.HSRKSHZT = HSRKSHZT;
        }

        public String getHSRKZT() {
            return HSRKZT;
        }

        public void setHSRKZT(String HSRKZT) {
            this.HSRKZT = HSRKZT;
        }

        public String getHSFHZT() {
            return HSFHZT;
        }

        public void setHSFHZT(String HSFHZT) {
            this.HSFHZT = HSFHZT;
        }

        public String getZYYSZT() {
            return ZYYSZT;
        }

        public void setZYYSZT(String ZYYSZT) {
            this.ZYYSZT = ZYYSZT;
        }

        public String getHSSQZT() {
            return HSSQZT;
        }

        public void setHSSQZT(String HSSQZT) {
            this.HSSQZT = HSSQZT;
        }

        public BigInteger getJSRQ() {
            return JSRQ;
        }

        public void setJSRQ(BigInteger JSRQ) {
            this.JSRQ = JSRQ;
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

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public String getSHJXSMC() {
            return SHJXSMC;
        }

        public void setSHJXSMC(String SHJXSMC) {
            this.SHJXSMC = SHJXSMC;
        }

        public BigInteger getJSJXSID() {
            return JSJXSID;
        }

        public void setJSJXSID(BigInteger JSJXSID) {
            this.JSJXSID = JSJXSID;
        }

        public String getJSJXSMC() {
            return JSJXSMC;
        }

        public void setJSJXSMC(String JSJXSMC) {
            this.JSJXSMC = JSJXSMC;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        /**
         * Returns the same BigDecimal reference that was set; because BigDecimal is immutable, a
         * caller holding it cannot change this bean through it.
         */
        public BigDecimal getDDZJE() {
            return DDZJE;
        }

        public void setDDZJE(BigDecimal DDZJE) {
            this.DDZJE = DDZJE;
        }

        public String getHXZT() {
            return HXZT;
        }

        public void setHXZT(String HXZT) {
            this.HXZT = HXZT;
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

        public BigInteger getYSID() {
            return YSID;
        }

        public void setYSID(BigInteger YSID) {
            this.YSID = YSID;
        }

        public String getYSXM() {
            return YSXM;
        }

        public void setYSXM(String YSXM) {
            this.YSXM = YSXM;
        }

        public BigInteger getFSYSBH1() {
            return FSYSBH1;
        }

        public void setFSYSBH1(BigInteger FSYSBH1) {
            this.FSYSBH1 = FSYSBH1;
        }

        public String getFSYSXM1() {
            return FSYSXM1;
        }

        public void setFSYSXM1(String FSYSXM1) {
            this.FSYSXM1 = FSYSXM1;
        }

        public BigInteger getFSYSBH2() {
            return FSYSBH2;
        }

        public void setFSYSBH2(BigInteger FSYSBH2) {
            this.FSYSBH2 = FSYSBH2;
        }

        public String getFSYSXM2() {
            return FSYSXM2;
        }

        public void setFSYSXM2(String FSYSXM2) {
            this.FSYSXM2 = FSYSXM2;
        }

        public BigInteger getFSYSBH3() {
            return FSYSBH3;
        }

        public void setFSYSBH3(BigInteger FSYSBH3) {
            this.FSYSBH3 = FSYSBH3;
        }

        public String getFSYSXM3() {
            return FSYSXM3;
        }

        public void setFSYSXM3(String FSYSXM3) {
            this.FSYSXM3 = FSYSXM3;
        }

        public BigInteger getSSRQ() {
            return SSRQ;
        }

        public void setSSRQ(BigInteger SSRQ) {
            this.SSRQ = SSRQ;
        }

        public BigInteger getXSDB() {
            return XSDB;
        }

        public void setXSDB(BigInteger XSDB) {
            this.XSDB = XSDB;
        }

        public BigInteger getXSZL() {
            return XSZL;
        }

        public void setXSZL(BigInteger XSZL) {
            this.XSZL = XSZL;
        }

        public String getRL() {
            return RL;
        }

        public void setRL(String RL) {
            this.RL = RL;
        }

        public String getBW() {
            return BW;
        }

        public void setBW(String BW) {
            this.BW = BW;
        }

        public String getBLMS() {
            return BLMS;
        }

        public void setBLMS(String BLMS) {
            this.BLMS = BLMS;
        }

        public String getBRXM() {
            return BRXM;
        }

        public void setBRXM(String BRXM) {
            this.BRXM = BRXM;
        }

        public String getBRXB() {
            return BRXB;
        }

        public void setBRXB(String BRXB) {
            this.BRXB = BRXB;
        }

        public int getBRNL() {
            return BRNL;
        }

        /**
         * Accepts any int, including negative values; no range check is made.
         */
        public void setBRNL(int BRNL) {
            this.BRNL = BRNL;
        }

        public String getBRDH() {
            return BRDH;
        }

        public void setBRDH(String BRDH) {
            this.BRDH = BRDH;
        }

        public String getZYH() {
            return ZYH;
        }

        public void setZYH(String ZYH) {
            this.ZYH = ZYH;
        }

        public String getCWH() {
            return CWH;
        }

        public void setCWH(String CWH) {
            this.CWH = CWH;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public String getSHLXRDH() {
            return SHLXRDH;
        }

        public void setSHLXRDH(String SHLXRDH) {
            this.SHLXRDH = SHLXRDH;
        }

        public BigInteger getSHXZQHID() {
            return SHXZQHID;
        }

        public void setSHXZQHID(BigInteger SHXZQHID) {
            this.SHXZQHID = SHXZQHID;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public BigInteger getSHDZID() {
            return SHDZID;
        }

        public void setSHDZID(BigInteger SHDZID) {
            this.SHDZID = SHDZID;
        }

        public BigInteger getCKCKID() {
            return CKCKID;
        }

        public void setCKCKID(BigInteger CKCKID) {
            this.CKCKID = CKCKID;
        }

        public String getCKCKMC() {
            return CKCKMC;
        }

        public void setCKCKMC(String CKCKMC) {
            this.CKCKMC = CKCKMC;
        }

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
        }

        public BigInteger getXDKSSJ() {
            return XDKSSJ;
        }

        public void setXDKSSJ(BigInteger XDKSSJ) {
            this.XDKSSJ = XDKSSJ;
        }

        public BigInteger getXDJSSJ() {
            return XDJSSJ;
        }

        public void setXDJSSJ(BigInteger XDJSSJ) {
            this.XDJSSJ = XDJSSJ;
        }

        public BigInteger getTZSL() {
            return TZSL;
        }

        public void setTZSL(BigInteger TZSL) {
            this.TZSL = TZSL;
        }

        public BigInteger getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(BigInteger DHRQ) {
            this.DHRQ = DHRQ;
        }

        public BigInteger getCJR() {
            return CJR;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }

        public String getCJRXM() {
            return CJRXM;
        }

        public void setCJRXM(String CJRXM) {
            this.CJRXM = CJRXM;
        }

        public String getCJRLXDH() {
            return CJRLXDH;
        }

        public void setCJRLXDH(String CJRLXDH) {
            this.CJRLXDH = CJRLXDH;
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

        public String getWLDH() {
            return WLDH;
        }

        public void setWLDH(String WLDH) {
            this.WLDH = WLDH;
        }



        /**
         * Maps the code to a localized label through Constants.mContext, so that context must
         * already be non-null when this runs. ddlx must also be non-null, because equals is called
         * on it. Matching is case-sensitive: DDLXMC("I") returns the ToolBorrow string, while
         * DDLXMC("i") or DDLXMC("X") returns an empty string.
         */
        public String DDLXMC(String ddlx){
            //H-自有自用；I-自有借用；G-厂家寄售
            if (ddlx.equals("H"))
                return Constants.mContext.getString(R.string.ToolHire);
            // The checks run in order and each one returns at once, so at most one resource lookup
            // happens per call.
            if (ddlx.equals("I"))
                return Constants.mContext.getString(R.string.ToolBorrow);
            if (ddlx.equals("G"))
                return Constants.mContext.getString(R.string.LeaseOrder);

            // Unknown codes give an empty string rather than null, so callers can concatenate or
            // display the result without a null check.
            return "";
        }

        /**
         * Builds a single-color ColorStateList for the code, and a new one is created on each
         * call. Every branch, including the fallback, parses the same color string, so the result
         * does not vary with ddlx. A null ddlx still throws before any value is returned, since
         * equals is called on it.
         */
        public ColorStateList DDLXYS(String ddlx){
            //H-自有自用；I-自有借用；G-厂家寄售
            if (ddlx.equals("H"))
                return ColorStateList.valueOf(Color.parseColor("#4378B4"));
            if (ddlx.equals("I"))
                return ColorStateList.valueOf(Color.parseColor("#4378B4"));
            if (ddlx.equals("G"))
                return ColorStateList.valueOf(Color.parseColor("#4378B4"));

            return ColorStateList.valueOf(Color.parseColor("#4378B4"));
        }

        /**
         * Returns a mipmap resource id rather than a drawable, so the caller loads the image
         * itself, for example with setImageResource. Codes are matched case-sensitively with
         * equals, and ddlx must be non-null.
         */
        public int DDLXTB(String ddlx){
            //H-自有自用；I-自有借用；G-厂家寄售
            if (ddlx.equals("H"))
                return R.mipmap.icon_tool_zy;
            if (ddlx.equals("I"))
                return R.mipmap.icon_tool_jy;
            if (ddlx.equals("G"))
                return R.mipmap.icon_tool_zb;

            // Unknown codes reuse the H icon, so an unexpected value still gets an image instead
            // of an invalid id; for example DDLXTB("X") returns the same id as DDLXTB("H").
            return R.mipmap.icon_tool_zy;
        }

    }
}
