/*
 * Holds a list of CustomizedSetBean rows, each a mutable record of ten fields read and written
 * through plain accessors with no validation. The outer model only stores and returns the list
 * reference it was given.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class CustomizedFeaturesModel extends BaseModel<CustomizedFeaturesModel>{

    /**
     * Null until set. The getter hands back the same list object, so callers that modify it change
     * this model.
     */
    private List<CustomizedSetBean> customizedSet;

    public List<CustomizedSetBean> getCustomizedSet() {
        return customizedSet;
    }

    public void setCustomizedSet(List<CustomizedSetBean> customizedSet) {
        this.customizedSet = customizedSet;
    }

    public static class CustomizedSetBean {

        /**
         * GUID and organizationId use BigInteger, so large identifiers fit without overflow;
         * compare them with equals.
         */
        private BigInteger GUID;
        private String featureName;
        private BigInteger organizationId;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        /**
         * Reads zh_cn, which is declared further down; Java lets an instance method use a field
         * declared after it.
         */
        public String getZh_cn() {
            return zh_cn;
        }

        public void setZh_cn(String zh_cn) {
            this.zh_cn = zh_cn;
        }

        private String zh_cn;
        private String organization_name;
        /**
         * check_range, check_describe and create_user are Object, so any value type is kept and
         * callers must check the type before casting.
         */
        private Object check_range;
        private Object check_describe;
        private Object create_user;
        /**
         * Kept as a String with no parsing, so its format is whatever the producer supplied.
         */
        private String create_time;
        /**
         * A free-form String; no set of allowed values is enforced here.
         */
        private String status;

        public BigInteger getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(BigInteger organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public Object getCheck_range() {
            return check_range;
        }

        public void setCheck_range(Object check_range) {
            this.check_range = check_range;
        }

        public Object getCheck_describe() {
            return check_describe;
        }

        public void setCheck_describe(Object check_describe) {
            this.check_describe = check_describe;
        }

        public Object getCreate_user() {
            return create_user;
        }

        public void setCreate_user(Object create_user) {
            this.create_user = create_user;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
