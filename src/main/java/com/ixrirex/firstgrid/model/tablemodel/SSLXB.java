/*
 * Models a record with a nested list: an SSLXB carries its ids, GKCD, DDLX, the BigDecimal amount
 * ZJE and a List of SSMCB entries, and each SSMCB holds one SSMCCPLXGLB. All three classes are
 * Serializable beans whose accessors only read or write their own field. SSMCB and SSMCCPLXGLB are
 * inner classes, not static nested ones, so every instance is tied to an enclosing instance of the
 * class around it.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SSLXB implements Serializable {

    private BigInteger GUID;      //类型ID
    private String SSLXMC;  //所属类型名称
    private BigInteger SSYWXID;   //所属业务线ID
    private BigInteger SSPPID;    //所属品牌ID
    private BigInteger SSJXSID;   //所属经销商ID
    private String GKCD;          //购买方式
    /**
     * BigDecimal keeps the scale it was given, and its equals treats 1.0 and 1.00 as different, so
     * compare amounts with compareTo.
     */
    private BigDecimal ZJE;       //总金额
    private String DDLX;          //订单类型
    /**
     * The field shares its name with the inner type SSMCB, and in List<SSMCB> the name resolves to
     * the type. setSSMCB stores the caller's list reference as is, so later changes to that list
     * show through getSSMCB, and the list may be null.
     */
    private List<SSMCB> SSMCB;    //所属产品线列表

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getSSLXMC() {
        return SSLXMC;
    }

    public void setSSLXMC(String SSLXMC) {
        this.SSLXMC = SSLXMC;
    }

    public BigInteger getSSYWXID() {
        return SSYWXID;
    }

    public void setSSYWXID(BigInteger SSYWXID) {
        this.SSYWXID = SSYWXID;
    }

    public BigInteger getSSPPID() {
        return SSPPID;
    }

    public void setSSPPID(BigInteger SSPPID) {
        this.SSPPID = SSPPID;
    }

    public BigInteger getSSJXSID() {
        return SSJXSID;
    }

    public void setSSJXSID(BigInteger SSJXSID) {
        this.SSJXSID = SSJXSID;
    }

    public String getGKCD() {
        return GKCD;
    }

    public void setGKCD(String GKCD) {
        this.GKCD = GKCD;
    }

    public BigDecimal getZJE() {
        return ZJE;
    }

    public void setZJE(BigDecimal ZJE) {
        this.ZJE = ZJE;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

    public List<SSMCB> getSSMCB() {
        return SSMCB;
    }

    public void setSSMCB(List<SSMCB> SSMCB) {
        this.SSMCB = SSMCB;
    }

    /**
     * As a non-static inner class, an SSMCB can only be created through an SSLXB instance, for
     * example outer.new SSMCB(). Serializing an SSMCB also writes that enclosing SSLXB.
     */
    public class SSMCB implements Serializable {

        private BigInteger GUID;           //所属名称ID

        private String SSMC;               //所属名称

        /**
         * Each SSMCB holds a single SSMCCPLXGLB, not a list, and it may be null.
         */
        private SSMCCPLXGLB SSMCCPLXGLB;   //所属名称产品线关联表

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getSSMC() {
            return SSMC;
        }

        public void setSSMC(String SSMC) {
            this.SSMC = SSMC;
        }

        public SSMCCPLXGLB getSSMCCPLXGLB() {
            return SSMCCPLXGLB;
        }

        public void setSSMCCPLXGLB(SSMCCPLXGLB SSMCCPLXGLB) {
            this.SSMCCPLXGLB = SSMCCPLXGLB;
        }

        /**
         * Two levels deep, an SSMCCPLXGLB needs an enclosing SSMCB instance, for example mcb.new
         * SSMCCPLXGLB(). Its SSMCID is a plain value that is never checked against that SSMCB's
         * GUID.
         */
        public class SSMCCPLXGLB implements Serializable {
            private BigInteger GUID;        //所属名称产品线关联ID
            private BigInteger SSMCID;      //所属名称ID
            private BigInteger CPLXID;      //产品线ID
            private BigInteger CJSJ;        //创建时间
            private String ZTBS;            //状态

            public BigInteger getGUID() {
                return GUID;
            }

            public void setGUID(BigInteger GUID) {
                this.GUID = GUID;
            }

            public BigInteger getSSMCID() {
                return SSMCID;
            }

            public void setSSMCID(BigInteger SSMCID) {
                this.SSMCID = SSMCID;
            }

            public BigInteger getCPLXID() {
                return CPLXID;
            }

            public void setCPLXID(BigInteger CPLXID) {
                this.CPLXID = CPLXID;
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
        }
    }
}
