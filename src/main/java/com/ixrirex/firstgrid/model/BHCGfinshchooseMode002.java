/*
 * Wraps one nested SSBTB record with four BigInteger fields and one String field, set and read
 * only through plain accessors; the wrapper field and every SSBTB field are null until set.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;

public class BHCGfinshchooseMode002 extends BaseModel<BHCGfinshchooseMode002>{

    private SSBTB SSBTB;

    public SSBTB getSSBTB() {
        return SSBTB;
    }

    public void setSSBTB(SSBTB SSBTB) {
        this.SSBTB = SSBTB;
    }

    public static class SSBTB {
        /**
         * No BigInteger field has a default or any check; setters accept null and overwrite any
         * earlier value.
         */
        private BigInteger GUID;
        private BigInteger JXSID;
        /**
         * CLJD is the only String field; it is declared among the BigIntegers, but its accessors
         * come last.
         */
        private String CLJD;
        private BigInteger CJR;


        private BigInteger CJSJ;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getJXSID() {
            return JXSID;
        }

        public void setJXSID(BigInteger JXSID) {
            this.JXSID = JXSID;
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

        public String getCLJD() {
            return CLJD;
        }

        public void setCLJD(String CLJD) {
            this.CLJD = CLJD;
        }
    }
}
