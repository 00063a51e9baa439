/*
 * Carries a list of SYPZYWJYBean entries, each a String SPBH, a BigInteger SPID and a String type.
 * Getters and setters store and return values unchanged.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SYPZYWJYModel001 extends BaseModel<SYPZYWJYModel001>{

    /**
     * SYPZYWJY : [{"SPBH":"SPBH1","SPID":1,"type":"I"},{"SPBH":"SPBH2","SPID":1,"type":"E"},{"SPBH":"SPBH3","SPID":1,"type":"E"}]
     */

    private List<SYPZYWJYBean> SYPZYWJY;

    public List<SYPZYWJYBean> getSYPZYWJY() {
        return SYPZYWJY;
    }

    public void setSYPZYWJY(List<SYPZYWJYBean> SYPZYWJY) {
        this.SYPZYWJY = SYPZYWJY;
    }

    public static class SYPZYWJYBean implements Serializable{
        /**
         * SPBH : SPBH1
         * SPID : 1
         * type : I
         */

        private String SPBH;
        private BigInteger SPID;
        private String type;

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
