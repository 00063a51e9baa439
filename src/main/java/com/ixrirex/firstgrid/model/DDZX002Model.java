/*
 * Holds a set of BigInteger values plus one nested StateCompleteBean of String values, each field
 * reached through a plain getter and setter with no checks, conversion or other logic. Nothing is
 * computed or kept in step between fields, so a caller sets each value on its own and reads back
 * exactly the reference it stored. The nested bean reuses ten of the outer field names but types
 * them as String, so a value read under one name on the outer object and under the same name on
 * the nested bean can differ both in type and in content.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;

public class DDZX002Model {

    /**
     * Starts as null and stays null until setState_complete is called; the getter hands back the
     * same bean instance, so changes made to it are visible through this model.
     */
    private StateCompleteBean state_complete;
    /**
     * Each BigInteger field defaults to null and accepts any size or sign, since the setters store
     * the argument unchanged; a caller that does arithmetic on a getter result must handle null
     * first.
     */
    private BigInteger shhssj;
    private BigInteger fhsj;
    private BigInteger sycksj;
    private BigInteger xyjhsj;
    private BigInteger xycksj;
    private BigInteger wlfhsj;
    private BigInteger xyrksj;
    private BigInteger shsj;
    private BigInteger syjhsj;
    private BigInteger fhthsj;
    private BigInteger shthsj;
    private BigInteger syrksj;
    private BigInteger thfhsj;
    private BigInteger thshsj;
    private BigInteger thshqrsj;
    private BigInteger thwlfhsj;
    private BigInteger thfhrksj;
    private BigInteger ddgbsj;


    public BigInteger getThfhsj() {
        return thfhsj;
    }

    public void setThfhsj(BigInteger thfhsj) {
        this.thfhsj = thfhsj;
    }

    public BigInteger getThshsj() {
        return thshsj;
    }

    public void setThshsj(BigInteger thshsj) {
        this.thshsj = thshsj;
    }

    public BigInteger getThshqrsj() {
        return thshqrsj;
    }

    public void setThshqrsj(BigInteger thshqrsj) {
        this.thshqrsj = thshqrsj;
    }

    public BigInteger getXyjhsj() {
        return xyjhsj;
    }

    public void setXyjhsj(BigInteger xyjhsj) {
        this.xyjhsj = xyjhsj;
    }

    public BigInteger getXycksj() {
        return xycksj;
    }

    public void setXycksj(BigInteger xycksj) {
        this.xycksj = xycksj;
    }

    public BigInteger getThwlfhsj() {
        return thwlfhsj;
    }

    public void setThwlfhsj(BigInteger thwlfhsj) {
        this.thwlfhsj = thwlfhsj;
    }

    /**
     * Reads a field declared further down the class; Java allows this because a field is in scope
     * in the whole class body, not only after its declaration.
     */
    public BigInteger getThyssj() {
        return thyssj;
    }

    public void setThyssj(BigInteger thyssj) {
        this.thyssj = thyssj;
    }

    public BigInteger getThysqrsj() {
        return thysqrsj;
    }

    public void setThysqrsj(BigInteger thysqrsj) {
        this.thysqrsj = thysqrsj;
    }

    public BigInteger getThyswlfhsj() {
        return thyswlfhsj;
    }

    public void setThyswlfhsj(BigInteger thyswlfhsj) {
        this.thyswlfhsj = thyswlfhsj;
    }

    /**
     * Declared after the accessors that use them, which changes nothing at runtime: like the other
     * fields they start as null and are reached only through their getters and setters.
     */
    private BigInteger thyssj;
    private BigInteger thysqrsj;
    private BigInteger thyswlfhsj;

    public BigInteger getThfhrksj() {
        return thfhrksj;
    }

    public void setThfhrksj(BigInteger thfhrksj) {
        this.thfhrksj = thfhrksj;
    }

    public BigInteger getFhsj() {
        return fhsj;
    }

    public void setFhsj(BigInteger fhsj) {
        this.fhsj = fhsj;
    }

    public BigInteger getFhthsj() {
        return fhthsj;
    }

    public void setFhthsj(BigInteger fhthsj) {
        this.fhthsj = fhthsj;
    }

    public BigInteger getShsj() {
        return shsj;
    }

    public void setShsj(BigInteger shsj) {
        this.shsj = shsj;
    }

    public BigInteger getShthsj() {
        return shthsj;
    }

    public void setShthsj(BigInteger shthsj) {
        this.shthsj = shthsj;
    }

    public BigInteger getSyjhsj() {
        return syjhsj;
    }

    public void setSyjhsj(BigInteger syjhsj) {
        this.syjhsj = syjhsj;
    }

    public BigInteger getSycksj() {
        return sycksj;
    }

    public void setSycksj(BigInteger sycksj) {
        this.sycksj = sycksj;
    }

    public BigInteger getWlfhsj() {
        return wlfhsj;
    }

    public void setWlfhsj(BigInteger wlfhsj) {
        this.wlfhsj = wlfhsj;
    }

    public BigInteger getXyrksj() {
        return xyrksj;
    }

    public void setXyrksj(BigInteger xyrksj) {
        this.xyrksj = xyrksj;
    }

    public BigInteger getShhssj() {
        return shhssj;
    }

    public void setShhssj(BigInteger shhssj) {
        this.shhssj = shhssj;
    }

    public BigInteger getSyrksj() {
        return syrksj;
    }

    public void setSyrksj(BigInteger syrksj) {
        this.syrksj = syrksj;
    }

    public BigInteger getDdgbsj() {
        return ddgbsj;
    }

    public void setDdgbsj(BigInteger ddgbsj) {
        this.ddgbsj = ddgbsj;
    }

    public StateCompleteBean getState_complete() {
        return state_complete;
    }

    public void setState_complete(StateCompleteBean state_complete) {
        this.state_complete = state_complete;
    }

    /**
     * Static nested class, so it can be created with new DDZX002Model.StateCompleteBean() without
     * an outer instance and attached later through setState_complete.
     */
    public static class StateCompleteBean {

        /**
         * String fields that share names with outer BigInteger fields; setting syjhsj here does
         * not change DDZX002Model.syjhsj or the reverse, and no parsing between the two forms
         * happens in either class.
         */
        private String syjhsj;
        private String sycksj;
        private String wlfhsj;
        private String xyrksj;
        private String shhssj;
        private String xyjhsj;
        private String xycksj;
        private String thwlfhsj;
        private String thfhrksj;
        private String syrksj;

        public String getSyjhsj() {
            return syjhsj;
        }

        public void setSyjhsj(String syjhsj) {
            this.syjhsj = syjhsj;
        }

        public String getSycksj() {
            return sycksj;
        }

        public void setSycksj(String sycksj) {
            this.sycksj = sycksj;
        }

        public String getWlfhsj() {
            return wlfhsj;
        }

        public void setWlfhsj(String wlfhsj) {
            this.wlfhsj = wlfhsj;
        }

        public String getXyrksj() {
            return xyrksj;
        }

        public void setXyrksj(String xyrksj) {
            this.xyrksj = xyrksj;
        }

        public String getShhssj() {
            return shhssj;
        }

        public void setShhssj(String shhssj) {
            this.shhssj = shhssj;
        }

        public String getXyjhsj() {
            return xyjhsj;
        }

        public void setXyjhsj(String xyjhsj) {
            this.xyjhsj = xyjhsj;
        }

        public String getXycksj() {
            return xycksj;
        }

        public void setXycksj(String xycksj) {
            this.xycksj = xycksj;
        }



        public String getThwlfhsj() {
            return thwlfhsj;
        }

        public void setThwlfhsj(String thwlfhsj) {
            this.thwlfhsj = thwlfhsj;
        }

        public String getThfhrksj() {
            return thfhrksj;
        }

        public void setThfhrksj(String thfhrksj) {
            this.thfhrksj = thfhrksj;
        }

        /**
         * Like every accessor in this bean, returns null until the matching setter has run.
         */
        public String getSyrksj() {
            return syrksj;
        }

        public void setSyrksj(String syrksj) {
            this.syrksj = syrksj;
        }
    }


}
