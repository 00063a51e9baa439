/*
 * Combines a single KWSPGLB object, a top-level msg string and a DataBean holding the detail
 * fields, each set and read independently. DataBean is a static nested class, so it can be created
 * on its own, and it holds a list of the static nested BrandArrBean. DataBean has its own msg
 * field, so the model carries two separate msg values that nothing here keeps in step. All fields
 * are plain storage, with no validation, no defaults beyond Java's own, and no derived values.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class CRKModel023 extends BaseModel<CRKModel023> {

    private KWSPGLB KWSPGLB;
    private String msg;
    private DataBean data;

    public KWSPGLB getKWSPGLB() {
        return KWSPGLB;
    }

    public void setKWSPGLB(KWSPGLB KWSPGLB) {
        this.KWSPGLB = KWSPGLB;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CRKModel023.DataBean getData() {
        return data;
    }

    public void setData(CRKModel023.DataBean data) {
        this.data = data;
    }

    /**
     * Ids and the SCRQ and YXQZ values are BigInteger and stay null when unset. SL is a primitive
     * int, so a missing SL reads as 0 and cannot be told apart from an explicit 0.
     */
    public static class DataBean implements Serializable {

        private String code;
        private BigInteger SPID;
        private String SPBH;
        private String businessType;
        private BigInteger DDID;
        private String msg;
        private BigInteger KWID;
        /**
         * is_sterilization is a String rather than a boolean, so any text can be stored and no set
         * of allowed values is enforced.
         */
        private String is_sterilization;
        private BigInteger SPPPID;
        private BigInteger SPPHID;
        private int SL;
        private String SPPH;
        private BigInteger YXQZ;
        private BigInteger SCRQ;
        /**
         * The wildcard type accepts a list of any element type. Through this reference, callers
         * can only read elements as Object and cannot add anything except null.
         */
        private List<?> error;
        /**
         * SPTM is a list of strings rather than a single value, so one record can carry several of
         * them.
         */
        private List<String> SPTM;
        /**
         * codeType is declared as Object, so its runtime type depends on what was assigned.
         * Readers must check it with instanceof before casting, unlike the String codeType in
         * CRKModel031.
         */
        private Object codeType;
        /**
         * brand_arr entries repeat the PPMC, SPID, SPBH and SPPPID fields that DataBean also has;
         * nothing here links a chosen entry to the top-level values.
         */
        private List<BrandArrBean> brand_arr;
        private String PPMC;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public BigInteger getYXQZ() {
            return YXQZ;
        }

        public void setYXQZ(BigInteger YXQZ) {
            this.YXQZ = YXQZ;
        }

        public BigInteger getSCRQ() {
            return SCRQ;
        }

        public void setSCRQ(BigInteger SCRQ) {
            this.SCRQ = SCRQ;
        }

        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public Object getCodeType() {
            return codeType;
        }

        public void setCodeType(Object codeType) {
            this.codeType = codeType;
        }

        public BigInteger getDDID() {
            return DDID;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public int getSL() {
            return SL;
        }

        public void setSL(int SL) {
            this.SL = SL;
        }

        public List<?> getError() {
            return error;
        }

        public void setError(List<?> error) {
            this.error = error;
        }

        public List<String> getSPTM() {
            return SPTM;
        }

        public void setSPTM(List<String> SPTM) {
            this.SPTM = SPTM;
        }

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public BigInteger getSPPPID() {
            return SPPPID;
        }

        public void setSPPPID(BigInteger SPPPID) {
            this.SPPPID = SPPPID;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public List<CRKModel023.DataBean.BrandArrBean> getBrand_arr() {
            return brand_arr;
        }

        public void setBrand_arr(List<CRKModel023.DataBean.BrandArrBean> brand_arr) {
            this.brand_arr = brand_arr;
        }

        public String getIs_sterilization() {
            return is_sterilization;
        }

        public void setIs_sterilization(String is_sterilization) {
            this.is_sterilization = is_sterilization;
        }

        /**
         * Static and free of any outer instance, so entries can be built directly with new
         * CRKModel023.DataBean.BrandArrBean().
         */
        public static class BrandArrBean {

            private String PPMC;
            private BigInteger SPID;
            private String SPBH;
            private BigInteger SPPPID;

            public BigInteger getSPPPID() {
                return SPPPID;
            }

            public void setSPPPID(BigInteger SPPPID) {
                this.SPPPID = SPPPID;
            }

            public String getPPMC() {
                return PPMC;
            }

            public void setPPMC(String PPMC) {
                this.PPMC = PPMC;
            }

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
        }
    }
}
