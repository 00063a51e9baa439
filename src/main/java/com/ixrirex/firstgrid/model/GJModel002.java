/*
 * Holds the detail of one order: a single GJModel001.OrderBean plus two lists, one of template
 * rows and one of tool rows. Both row types are plain field holders with getters and setters and
 * no logic. The model only stores and returns the references it is given, so every field and list
 * stays null until set.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class GJModel002 extends BaseModel<GJModel002> {
    /**
     * Reuses GJModel001's static nested OrderBean, so the order header here has the same fields
     * and helper methods as each entry in that model's orders list.
     */
    private GJModel001.OrderBean order;
    private List<TemplatesEntity> templates;
    private List<ToolsEntity> tools;

    public GJModel001.OrderBean getOrder() {
        return order;
    }

    public void setOrder(GJModel001.OrderBean order) {
        this.order = order;
    }

    /**
     * Stores the list reference as given, with no copy; getTemplates returns that same list.
     */
    public void setTemplates(List<TemplatesEntity> templates) {
        this.templates = templates;
    }

    public void setTools(List<ToolsEntity> tools) {
        this.tools = tools;
    }

    public List<TemplatesEntity> getTemplates() {
        return templates;
    }

    public List<ToolsEntity> getTools() {
        return tools;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its enclosing
     * GJModel002 and can only be built from one, as in model.new TemplatesEntity(). Java
     * serialization of an entity also writes that enclosing object, so the enclosing object must
     * be serializable as well for writeObject to succeed.
     */
    public class TemplatesEntity implements Serializable{
        private BigInteger GUID;
        private BigInteger DDID;
        private String MBBH;
        private String MBMC;
        private BigInteger MBID;
        /**
         * SL, YFPSL and WFPSL are separate BigInteger counts; the bean computes none of them from
         * the others, so each one must be set on its own.
         */
        private BigInteger SL;
        private String ZFLX;
        private BigInteger YFPSL;
        /**
         * GHRQ is typed Object, unlike the other fields, so it holds whatever value was set;
         * readers need an instanceof check before casting it.
         */
        private Object GHRQ;
        private BigInteger CJR;
        private BigInteger CJSJ;
        private String ZTBS;
        private BigInteger WFPSL;
        /**
         * ZJ is the only BigDecimal here and has no counterpart in ToolsEntity.
         */
        private BigDecimal ZJ;

        public BigDecimal getZJ() {
            return ZJ;
        }

        public void setZJ(BigDecimal ZJ) {
            this.ZJ = ZJ;
        }

        public BigInteger getWFPSL() {
            return WFPSL;
        }

        public void setWFPSL(BigInteger WFPSL) {
            this.WFPSL = WFPSL;
        }

        public String getZFLX() {
            return ZFLX;
        }

        public void setZFLX(String ZFLX) {
            this.ZFLX = ZFLX;
        }

        public BigInteger getMBID() {
            return MBID;
        }

        public void setMBID(BigInteger MBID) {
            this.MBID = MBID;
        }

        public BigInteger getSL() {
            return SL;
        }

        public void setSL(BigInteger SL) {
            this.SL = SL;
        }

        public BigInteger getYFPSL() {
            return YFPSL;
        }

        public void setYFPSL(BigInteger YFPSL) {
            this.YFPSL = YFPSL;
        }

        public String getMBBH() {
            return MBBH;
        }

        public void setMBBH(String MBBH) {
            this.MBBH = MBBH;
        }

        public String getMBMC() {
            return MBMC;
        }

        public void setMBMC(String MBMC) {
            this.MBMC = MBMC;
        }

        public Object getGHRQ() {
            return GHRQ;
        }

        public void setGHRQ(Object GHRQ) {
            this.GHRQ = GHRQ;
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

        public BigInteger getDDID() {
            return DDID;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getCJR() {
            return CJR;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }
    }

    /**
     * Follows the same inner-class and Serializable rules as TemplatesEntity. It shares the GUID,
     * DDID, SL, YFPSL, WFPSL, CJR, CJSJ and ZTBS fields, replaces the template code and name with
     * GJ-prefixed fields and XHGG, and has no ZJ or GHRQ.
     */
    public class ToolsEntity implements Serializable{
        private BigInteger GUID;
        private BigInteger DDID;
        private BigInteger GJID;
        private String GJBH;
        private String GJMC;
        private String GJMS;
        private String XHGG;
        private BigInteger SL;
        private BigInteger YFPSL;
        private BigInteger CJR;
        private BigInteger CJSJ;
        private String ZTBS;
        private BigInteger WFPSL;

        public BigInteger getWFPSL() {
            return WFPSL;
        }

        public void setWFPSL(BigInteger WFPSL) {
            this.WFPSL = WFPSL;
        }

        public String getGJBH() {
            return GJBH;
        }

        public void setGJBH(String GJBH) {
            this.GJBH = GJBH;
        }

        public String getGJMC() {
            return GJMC;
        }

        public void setGJMC(String GJMC) {
            this.GJMC = GJMC;
        }

        public String getGJMS() {
            return GJMS;
        }

        public void setGJMS(String GJMS) {
            this.GJMS = GJMS;
        }

        public String getXHGG() {
            return XHGG;
        }

        public void setXHGG(String XHGG) {
            this.XHGG = XHGG;
        }

        public BigInteger getSL() {
            return SL;
        }

        public void setSL(BigInteger SL) {
            this.SL = SL;
        }

        public BigInteger getYFPSL() {
            return YFPSL;
        }

        public void setYFPSL(BigInteger YFPSL) {
            this.YFPSL = YFPSL;
        }

        public BigInteger getGJID() {
            return GJID;
        }

        public void setGJID(BigInteger GJID) {
            this.GJID = GJID;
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

        public BigInteger getDDID() {
            return DDID;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getCJR() {
            return CJR;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }
    }
}
