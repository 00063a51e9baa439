/*
 * Serializable record of BigInteger identifiers, string fields, a boxed Long SL, a checked flag
 * and three raw ArrayList fields, all set and read through plain accessors. Its one method with
 * logic, CRKZTMC, maps a status code string to display text. Three codes map to fixed literals,
 * and one maps to a string resource read through the supplied Context. The R import ties the class
 * to the app's generated resources.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import android.content.Context;

import com.ixrirex.firstgrid.R;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;

public class CRKDB implements Serializable {
    private BigInteger GUID;
    private BigInteger DDID;
    private BigInteger FJDDID;
    private BigInteger CJR;
    private BigInteger CJSJ;
    /**
     * A primitive boolean that defaults to false. Its accessors are named isChecked and
     * setChecked, so bean introspection sees a property called checked, not isChecked.
     */
    private boolean isChecked;

    public ArrayList getParam_DDLX() {
        return param_DDLX;
    }

    public void setParam_DDLX(ArrayList param_DDLX) {
        this.param_DDLX = param_DDLX;
    }

    /**
     * The three param_ lists are raw ArrayList, so element types are unchecked and anything can be
     * stored in them. Setters keep the caller's reference, and getters return it. Serializing this
     * object also serializes whatever the lists hold, which fails with NotSerializableException if
     * any element is not Serializable.
     */
    private ArrayList param_DDLX;
    private ArrayList param_FHZT;
    private ArrayList param_SHZT;

    private String SHZT;
    private String DDLX;
    private String DJMC;
    private String ZTBS;
    private String YHXM;
    private String CKRK;
    private String CKCK;
    private String WLDH;
    private String FHZT;
    private BigInteger JXSID;
    private BigInteger ZXDDID;
    /**
     * A boxed Long, so it is null until set, and unboxing it into a long would throw
     * NullPointerException.
     */
    private Long SL;
    private String DDMS;
    private BigInteger FPDID;
    private String HSQDR;
    private String QHSJ;
    private String QHR;
    private String SJR;
    private String JHR;
    private String RKCK;

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getDDID() {
        return DDID;
    }

    public void setDDID(BigInteger DDID) {
        this.DDID = DDID;
    }

    public BigInteger getFJDDID() {
        return FJDDID;
    }

    public void setFJDDID(BigInteger FJDDID) {
        this.FJDDID = FJDDID;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

    public String getDJMC() {
        return DJMC;
    }

    public void setDJMC(String DJMC) {
        this.DJMC = DJMC;
    }

    public String getCKRK() {
        return CKRK;
    }

    public void setCKRK(String CKRK) {
        this.CKRK = CKRK;
    }

    public String getCKCK() {
        return CKCK;
    }

    public void setCKCK(String CKCK) {
        this.CKCK = CKCK;
    }

    public BigInteger getJXSID() {
        return JXSID;
    }

    public void setJXSID(BigInteger JXSID) {
        this.JXSID = JXSID;
    }

    public BigInteger getZXDDID() {
        return ZXDDID;
    }

    public void setZXDDID(BigInteger ZXDDID) {
        this.ZXDDID = ZXDDID;
    }

    public Long getSL() {
        return SL;
    }

    public void setSL(Long SL) {
        this.SL = SL;
    }

    public ArrayList getParam_SHZT() {
        return param_SHZT;
    }

    public void setParam_SHZT(ArrayList param_SHZT) {
        this.param_SHZT = param_SHZT;
    }

    public String getSHZT() {
        return SHZT;
    }

    public void setSHZT(String SHZT) {
        this.SHZT = SHZT;
    }

    public String getDDMS() {
        return DDMS;
    }

    public void setDDMS(String DDMS) {
        this.DDMS = DDMS;
    }


    public ArrayList getParam_FHZT() {
        return param_FHZT;
    }

    public void setParam_FHZT(ArrayList param_FHZT) {
        this.param_FHZT = param_FHZT;
    }

    public String getFHZT() {
        return FHZT;
    }

    public void setFHZT(String FHZT) {
        this.FHZT = FHZT;
    }


    public BigInteger getCJR() {
        return CJR;
    }

    public void setCJR(BigInteger CJR) {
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

    public String getYHXM() {
        return YHXM;
    }

    public void setYHXM(String YHXM) {
        this.YHXM = YHXM;
    }

    public String getWLDH() {
        return WLDH;
    }

    public void setWLDH(String WLDH) {
        this.WLDH = WLDH;
    }

    public String getRKCK() {
        return RKCK;
    }

    public void setRKCK(String RKCK) {
        this.RKCK = RKCK;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public BigInteger getFPDID() {
        return FPDID;
    }

    public void setFPDID(BigInteger FPDID) {
        this.FPDID = FPDID;
    }

    public String getHSQDR() {
        return HSQDR;
    }

    public void setHSQDR(String HSQDR) {
        this.HSQDR = HSQDR;
    }

    public String getQHSJ() {
        return QHSJ;
    }

    public void setQHSJ(String QHSJ) {
        this.QHSJ = QHSJ;
    }

    public String getQHR() {
        return QHR;
    }

    public void setQHR(String QHR) {
        this.QHR = QHR;
    }

    public String getSJR() {
        return SJR;
    }

    public void setSJR(String SJR) {
        this.SJR = SJR;
    }

    public String getJHR() {
        return JHR;
    }

    public void setJHR(String JHR) {
        this.JHR = JHR;
    }

    /**
     * Works only from its sHZT argument, not from this object's SHZT field. It compares the code
     * with "1", "2", "0" and "3" by calling equals on each constant, so a null code matches
     * nothing and yields the empty string, as does any other value such as "4". Only code "0"
     * touches mContext, so a null Context fails only for that code.
     */
    public String CRKZTMC(String sHZT, Context mContext) {
        // The empty-string fallback means a caller cannot tell an unknown code from a null one by
        // the result alone.
        String resultString = "";
        // For example, CRKZTMC("2", ctx) skips this branch, matches the next one and returns its
        // literal without calling ctx.
        if ("1".equals(sHZT)) {
            resultString = "通过";
        } else if ("2".equals(sHZT)) {
            resultString = "退回";
        } else if ("0".equals(sHZT)) {
            // Only this branch reads resources, so its text follows the device's locale and
            // resource setup, while the other three branches return the same fixed literal every
            // time.
            resultString = mContext.getResources().getString(R.string.waitInnerRecheck);
        } else if ("3".equals(sHZT)) {
            resultString = "转续";
        }
        return resultString;
    }
}
