/*
 * Holds one order's fields for display and maps a logistics state code to a localized status
 * label. Apart from the plain accessors, the only logic is DDZXDDZT. That method takes the state
 * and completion strings as arguments instead of reading the fields, so a caller must pass them
 * itself, for example getWl_state() and getWl_complete(). Labels are looked up through the static
 * Constants.mContext, which must be set before the method is called with any listed state.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 订单中心列表展示model
 */

public class OrderCenterDDB implements Serializable{
    /**
     * The ID-suffixed fields here are BigInteger and null until set, except FWHTID.
     */
    private BigInteger SHJXSID;
    private BigInteger GUID;
    private String DDZT;
    private String DDLX;
    private String PPMC;
    private String SSMC;
    private String SSLXMC;
    private BigInteger CJJXSID;
    private String CJJXSMC;
    private BigInteger YYID;
    private String YYMC;
    private BigInteger SSRQ;
    private BigInteger DHRQ;
    private BigInteger CJSJ;
    private String DDMS;
    /**
     * Holds a state code string that DDZXDDZT turns into a display label.
     */
    private String wl_state;
    /**
     * DDZXDDZT compares this case-insensitively against PART to choose the partial label for some
     * states.
     */
    private String wl_complete;
    private String YWXMC;
    /**
     * Unlike the other ID-suffixed fields, this one is a String, so it is never compared or
     * converted as a number.
     */
    private String FWHTID;
    private String YSXM;
    private String BRXM;

    public String getYSXM() {
        return YSXM;
    }

    public void setYSXM(String YSXM) {
        this.YSXM = YSXM;
    }

    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getDDZT() {
        return DDZT;
    }

    public void setDDZT(String DDZT) {
        this.DDZT = DDZT;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

    public BigInteger getSHJXSID() {
        return SHJXSID;
    }

    public void setSHJXSID(BigInteger SHJXSID) {
        this.SHJXSID = SHJXSID;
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

    public BigInteger getSSRQ() {
        return SSRQ;
    }

    public void setSSRQ(BigInteger SSRQ) {
        this.SSRQ = SSRQ;
    }

    public BigInteger getDHRQ() {
        return DHRQ;
    }

    public void setDHRQ(BigInteger DHRQ) {
        this.DHRQ = DHRQ;
    }

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getDDMS() {
        return DDMS;
    }

    public void setDDMS(String DDMS) {
        this.DDMS = DDMS;
    }

    public String getWl_state() {
        return wl_state;
    }

    public void setWl_state(String wl_state) {
        this.wl_state = wl_state;
    }

    public String getWl_complete() {
        return wl_complete;
    }

    public void setWl_complete(String wl_complete) {
        this.wl_complete = wl_complete;
    }

    public String getFWHTID() {
        return FWHTID;
    }

    public void setFWHTID(String FWHTID) {
        this.FWHTID = FWHTID;
    }

    /**
     * 订单中心订单状态
     */
    public String DDZXDDZT(String wl_state,String wl_complete){
        // Reads no instance fields, so the result depends only on the two arguments. A null or
        // empty state returns an empty string before any equals call, so the chain below never
        // runs on null.
        if(TextUtils.isEmpty(wl_state)){
            return "";
        }
        // Each code is a distinct literal, so the order of the branches does not change the
        // result. Matching is exact and case-sensitive; for example, "dfh" or "DFH " falls through
        // to the final else. A new state needs its own branch placed before that else.
        if(wl_state.equals("DFH")){
            // Text comes from string resources through Constants.mContext; if that context is
            // null, this call throws NullPointerException.
            return Constants.mContext.getString(R.string.warehouseOut_unCheck);
        }else if(wl_state.equals("FHTH")){
            return Constants.mContext.getString(R.string.RecheckandReturn);
        }else if(wl_state.equals("DDFH")){
            return Constants.mContext.getString(R.string.innerRechecked);
        }else if(wl_state.equals("DSH")){
            return Constants.mContext.getString(R.string.orderOutCheck_daishenghe);
        }else if(wl_state.equals("SHTH")){
            return Constants.mContext.getString(R.string.recheckRefuse);
        }else if(wl_state.equals("DDSH")){
            return Constants.mContext.getString(R.string.orderOutCheck_yishenghe);
        }else if(wl_state.equals("SHQR")){
            return Constants.mContext.getString(R.string.CheckedConfirm);
        }else if(wl_state.equals("JHCK")){
            // Only JHCK, CKFH, WLFH, SHHS, HSFH, THRK and SHRK consult wl_complete. For those
            // states, PART in any case selects the partial label, and null, empty or any other
            // value selects the full one. Example: JHCK with "part" returns PickedPartGoods, and
            // JHCK with "ALL" returns PickedGoods.
            if(!TextUtils.isEmpty(wl_complete)&&wl_complete.toUpperCase().equals("PART")){
                return Constants.mContext.getString(R.string.PickedPartGoods);
            }else{
                return Constants.mContext.getString(R.string.PickedGoods);
            }
        }else if(wl_state.equals("CKFH")){
            // Same partial check as above: CKFH with PART gives stockWarehouseOut_partStockout,
            // and anything else gives hadStockOutCount.
            if(!TextUtils.isEmpty(wl_complete)&&wl_complete.toUpperCase().equals("PART")){
                return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
            }else{
                return Constants.mContext.getString(R.string.hadStockOutCount);
            }
        }else if(wl_state.equals("WLFH")){
            if(!TextUtils.isEmpty(wl_complete)&&wl_complete.toUpperCase().equals("PART")){
                return Constants.mContext.getString(R.string.logistics_partSend);
            }else{
                return Constants.mContext.getString(R.string.logistics_send);
            }
        }else if(wl_state.equals("DDYS")){
            return Constants.mContext.getString(R.string.TestChecked);
        }else if(wl_state.equals("YSQR")){
            return Constants.mContext.getString(R.string.TestCheckedConfirm);
        }else if(wl_state.equals("SHHS")){
            if(!TextUtils.isEmpty(wl_complete)&&wl_complete.toUpperCase().equals("PART")){
                return Constants.mContext.getString(R.string.operationRecceive_partDo);
            }else{
                return Constants.mContext.getString(R.string.operationRecceive_do);
            }
        }else if(wl_state.equals("HSFH")){
            if(!TextUtils.isEmpty(wl_complete)&&wl_complete.toUpperCase().equals("PART")){
                return Constants.mContext.getString(R.string.PartRecycleRechecked);
            }else{
                return Constants.mContext.getString(R.string.RecycleRechecked);
            }
        }else if(wl_state.equals("THFH")){
            // THFH has no partial variant, so wl_complete is ignored here even when it is PART.
            return Constants.mContext.getString(R.string.returned);
        }else if(wl_state.equals("THRK")){
            if(!TextUtils.isEmpty(wl_complete)&&wl_complete.toUpperCase().equals("PART")){
                return Constants.mContext.getString(R.string.PartHasReturnStockIn);
            }else{
                return Constants.mContext.getString(R.string.HasReturnStockIn);
            }
        }else if(wl_state.equals("SHRK")){
            if(!TextUtils.isEmpty(wl_complete)&&wl_complete.toUpperCase().equals("PART")){
                return Constants.mContext.getString(R.string.stockIn_partHaveStockIn);
            }else{
                return Constants.mContext.getString(R.string.stockIn_haveStockIn);
            }
        }else if(wl_state.equals("DDGB")){
            return Constants.mContext.getString(R.string.closed);
        }else if(wl_state.equals("DDQX")){
            return Constants.mContext.getString(R.string.HasCanceled);
        }else{
            // An unlisted code returns an empty string, just like a missing state, so the result
            // alone cannot tell an unknown code from no code.
            return "";
        }
    }
}
