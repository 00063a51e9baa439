/*
 * Groups three independent lists of ZZJGBBean, BusinessLinesBean and BrandsBean, each behind its
 * own getter and setter. The code does not link the three lists. Unlike the inner entities of the
 * GJ models, these element classes are static nested classes, so they are built with a plain new
 * JGYWTGBModel.ZZJGBBean() and hold no outer reference. Every field is stored and returned as
 * given.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class JGYWTGBModel extends BaseModel<JGYWTGBModel> {

    /**
     * Each list is null until its setter runs, and each setter keeps the exact list passed in.
     */
    private List<ZZJGBBean> ZZJGB;
    private List<BusinessLinesBean> business_lines;
    private List<BrandsBean> brands;

    public List<ZZJGBBean> getZZJGB() {
        return ZZJGB;
    }

    public void setZZJGB(List<ZZJGBBean> ZZJGB) {
        this.ZZJGB = ZZJGB;
    }

    public List<BusinessLinesBean> getBusiness_lines() {
        return business_lines;
    }

    public void setBusiness_lines(List<BusinessLinesBean> business_lines) {
        this.business_lines = business_lines;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    /**
     * Static nested, so instances do not depend on any JGYWTGBModel object.
     */
    public static class BusinessLinesBean {
        /**
         * business_line_name : 销售服务
         * business_line_id : 1
         */

        private BigInteger business_line_id;
        private String business_line_name;

        public BigInteger getBusiness_line_id() {
            return business_line_id;
        }

        public void setBusiness_line_id(BigInteger business_line_id) {
            this.business_line_id = business_line_id;
        }

        public String getBusiness_line_name() {
            return business_line_name;
        }

        public void setBusiness_line_name(String business_line_name) {
            this.business_line_name = business_line_name;
        }
    }

    /**
     * Combines four coded String fields with an id and name pair. The id is a BigInteger, so it
     * has no size limit.
     */
    public static class ZZJGBBean {
        private String JGZT;    //组织状态
        private String JGLX;    //组织类型
        private String JGJP;    //简拼
        private String SZ;      //级别
        private BigInteger id;
        private String name;

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJGJP() {
            return JGJP;
        }

        public void setJGJP(String JGJP) {
            this.JGJP = JGJP;
        }

        public String getJGZT() {
            return JGZT;
        }

        public void setJGZT(String JGZT) {
            this.JGZT = JGZT;
        }

        public String getJGLX() {
            return JGLX;
        }

        public void setJGLX(String JGLX) {
            this.JGLX = JGLX;
        }

        public String getSZ() {
            return SZ;
        }

        public void setSZ(String SZ) {
            this.SZ = SZ;
        }
    }

    public static class BrandsBean {
        /**
         * brand_id : 1
         */

        private BigInteger brand_id;
        /**
         * The field and both accessors all use the spelling brnad_name, so callers must use
         * getBrnad_name and setBrnad_name. Changing the spelling means updating every caller.
         */
        private String brnad_name;

        public BigInteger getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(BigInteger brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrnad_name() {
            return brnad_name;
        }

        public void setBrnad_name(String brnad_name) {
            this.brnad_name = brnad_name;
        }
    }
}
