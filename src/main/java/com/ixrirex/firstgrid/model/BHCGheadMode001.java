/*
 * Wraps one Serializable DDB record of strings and BigIntegers and turns its DDZT, WBSHZT and SHZT
 * codes, plus a SHFS number from the caller, into a localized label through BGCGSTATE. The label
 * depends only on the current field values and SHFS, so set those fields before asking for it.
 */
package com.ixrirex.firstgrid.model;

import android.content.Context;

import com.ixrirex.firstgrid.R;

import java.io.Serializable;
import java.math.BigInteger;

public class BHCGheadMode001 extends BaseModel<BHCGheadMode001>{

    private DDB DDB;

    public DDB getDDB() {
        return DDB;
    }

    public void setDDB(DDB DDB) {
        this.DDB = DDB;
    }

    /**
     * String and BigInteger are themselves serializable, so the whole record can go through Java
     * serialization; no serialVersionUID is declared, so the runtime derives one from the class
     * shape, and adding or removing members changes it.
     */
    public static class DDB implements Serializable{

        private String CJJXSMC;
        private String DDMS;
        private BigInteger DHRQ;
        private BigInteger GUID;
        private BigInteger CJSJ;
        private String SHJXSMC;
        private String SHLXR;
        private String SHDZ;
        private String WBSHZT;
        private String SHZT;
        private String DDZT;

        public String getCJJXSMC() {
            return CJJXSMC;
        }

        public void setCJJXSMC(String CJJXSMC) {
            this.CJJXSMC = CJJXSMC;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        public BigInteger getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(BigInteger DHRQ) {
            this.DHRQ = DHRQ;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getSHJXSMC() {
            return SHJXSMC;
        }

        public void setSHJXSMC(String SHJXSMC) {
            this.SHJXSMC = SHJXSMC;
        }

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public String getDDZT() {
            return DDZT;
        }

        public void setDDZT(String DDZT) {
            this.DDZT = DDZT;
        }

        public String getWBSHZT() {
            return WBSHZT;
        }

        public void setWBSHZT(String WBSHZT) {
            this.WBSHZT = WBSHZT;
        }

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        // Maps the order, review and external review states to a display label
        public String BGCGSTATE(int SHFS, Context mContext){
            // Checks run top to bottom and the first match wins, so DDZT "3" gives the
            // cancellation label even when WBSHZT is "2"; literal-first equals makes null fields
            // fail to match rather than throw.
            if ("3".equals(DDZT)){
                return mContext.getString(R.string.Has_the_cancellation);
            } else if ("2".equals(WBSHZT)){
                // Context.getString and getResources().getString return the same text, so mixing
                // the two forms here changes nothing.
                return mContext.getResources().getString(R.string.recheckRefuse);
            } else if ("1".equals(DDZT)){
                return mContext.getResources().getString(R.string.recheckPass);
            } else if ("2".equals(SHZT)){
                return mContext.getString(R.string.RecheckandReturn);
            } else if ("0".equals(DDZT) && "1".equals(SHZT)){
                // SHFS affects the result only here: with DDZT "0" and SHZT "1", SHFS 1 or 3 gives
                // ReviewandPassThrough, while 2 or any other value gives waitingCheck.
                if (SHFS == 1 || SHFS == 3){
                    return mContext.getString(R.string.ReviewandPassThrough);
                } else {
                    return mContext.getString(R.string.waitingCheck);
                }
            } else if ("0".equals(DDZT) && "0".equals(SHZT)){
                return mContext.getResources().getString(R.string.waitInnerRecheck);
            } else {
                // Any other combination, including all three fields null, returns an empty string
                // without using mContext.
                return "";
            }
        }
    }
}
