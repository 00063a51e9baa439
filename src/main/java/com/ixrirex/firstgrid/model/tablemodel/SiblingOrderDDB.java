/*
 * Holds one record of upper-case abbreviated fields, mostly BigInteger values and String names,
 * each with a plain getter and setter. It also has one helper that turns a one-letter code into
 * localized display text. The helper takes its code as an argument instead of reading the CLJD
 * field, so a caller can pass getCLJD() or any other value. It reads string resources through the
 * shared Constants.mContext, which must hold a Context whenever the helper runs.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Only the fields are serialized. The Context used by CLJDstate is fetched from Constants at call
 * time and is not stored in the object.
 */
public class SiblingOrderDDB implements Serializable {

    private BigInteger GUID;
    private BigInteger YJXSID;
    private BigInteger CJR;
    private BigInteger CJSJ;
    private String CLJD;
    private BigInteger GXR;
    /**
     * GXSJ and YWXZFL are boxed Long rather than BigInteger. Assigning either to a primitive long
     * unboxes it and throws NullPointerException if it was never set.
     */
    private Long GXSJ;
    private BigInteger PPID;
    private String GXMS;
    private BigInteger YSID;
    private String SHDZ;
    private BigInteger DDID;
    private BigInteger SSRQ;
    private Long YWXZFL;
    private String CJRXM;
    private String YHXM;
    private String GXRXM;
    private String YWXMC;
    private String PPMC;
    private String SSMC;
    private String SSMBMC;
    private String SSLXMC;
    private String XJXSMC;
    private String YYMC;
    private BigInteger XJXSID;
    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getYWXMC() {
        return YWXMC;
    }

    public void setYWXMC(String YWXMC) {
        this.YWXMC = YWXMC;
    }

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    public String getSSMC() {
        return SSMC;
    }

    public void setSSMC(String SSMC) {
        this.SSMC = SSMC;
    }

    public String getSSLXMC() {
        return SSLXMC;
    }

    public void setSSLXMC(String SSLXMC) {
        this.SSLXMC = SSLXMC;
    }

    public String getYYMC() {
        return YYMC;
    }

    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    public BigInteger getSSRQ() {
        return SSRQ;
    }

    public void setSSRQ(BigInteger SSRQ) {
        this.SSRQ = SSRQ;
    }


    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public BigInteger getDDID() {
        return DDID;
    }

    public void setDDID(BigInteger DDID) {
        this.DDID = DDID;
    }

    public BigInteger getYJXSID() {
        return YJXSID;
    }

    public void setYJXSID(BigInteger YJXSID) {
        this.YJXSID = YJXSID;
    }

    public BigInteger getXJXSID() {
        return XJXSID;
    }

    public void setXJXSID(BigInteger XJXSID) {
        this.XJXSID = XJXSID;
    }
    public BigInteger getCJR() {
        return CJR;
    }

    public void setCJR(BigInteger CJR) {
        this.CJR = CJR;
    }

    public String getCLJD() {
        return CLJD;
    }

    public void setCLJD(String CLJD) {
        this.CLJD = CLJD;
    }

    public Long getGXSJ() {
        return GXSJ;
    }

    public void setGXSJ(Long GXSJ) {
        this.GXSJ = GXSJ;
    }

    public BigInteger getGXR() {
        return GXR;
    }

    public void setGXR(BigInteger GXR) {
        this.GXR = GXR;
    }

    public String getGXMS() {
        return GXMS;
    }

    public void setGXMS(String GXMS) {
        this.GXMS = GXMS;
    }

    public String getXJXSMC() {
        return XJXSMC;
    }

    public void setXJXSMC(String XJXSMC) {
        this.XJXSMC = XJXSMC;
    }

    public BigInteger getPPID() {
        return PPID;
    }

    public void setPPID(BigInteger PPID) {
        this.PPID = PPID;
    }

    public Long getYWXZFL() {
        return YWXZFL;
    }

    public void setYWXZFL(Long YWXZFL) {
        this.YWXZFL = YWXZFL;
    }

    public String getSSMBMC() {
        return SSMBMC;
    }

    public void setSSMBMC(String SSMBMC) {
        this.SSMBMC = SSMBMC;
    }

    public String getSHDZ() {
        return SHDZ;
    }

    public void setSHDZ(String SHDZ) {
        this.SHDZ = SHDZ;
    }

    public BigInteger getYSID() {
        return YSID;
    }

    public void setYSID(BigInteger YSID) {
        this.YSID = YSID;
    }

    public String getYHXM() {
        return YHXM;
    }

    public void setYHXM(String YHXM) {
        this.YHXM = YHXM;
    }

    public String getCJRXM() {
        return CJRXM;
    }

    public void setCJRXM(String CJRXM) {
        this.CJRXM = CJRXM;
    }

    public String getGXRXM() {
        return GXRXM;
    }

    public void setGXRXM(String GXRXM) {
        this.GXRXM = GXRXM;
    }
    // Maps a processing-stage code to its display text
    public String CLJDstate(String mCLJD){
        // TextUtils.isEmpty is true for both null and "", so either input returns an empty string
        // before any equals call is made on a null reference.
        if(TextUtils.isEmpty(mCLJD)){
            return "";
        }else if(mCLJD.equals("U")){
            // Matching is exact and case-sensitive, so "U" maps to R.string.unhandle while "u" or
            // " U" falls through to the empty result. getString resolves the text in the Context's
            // current locale.
            return Constants.mContext.getString(R.string.unhandle);
        }else if(mCLJD.equals("S")){
            return Constants.mContext.getString(R.string.rechecked);
        }else if(mCLJD.equals("T")){
            return Constants.mContext.getString(R.string.returned);
        }else if(mCLJD.equals("J")){
            return Constants.mContext.getString(R.string.PickedOrPartGoods);
        }else if(mCLJD.equals("F")){
            return Constants.mContext.getString(R.string.logistics_send);
        }else if(mCLJD.equals("X")){
            return Constants.mContext.getString(R.string.sold);
        }
        // Any code other than the six letters above, for example "Z", also returns an empty
        // string, so the result cannot tell an unknown code from a missing one.
        return "";
    }

}
