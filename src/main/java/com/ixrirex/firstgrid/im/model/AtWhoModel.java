/*
 * Holds the request body for an at-mention business notice as a plain mutable bean. Callers fill
 * it through the setters and pass the whole object on, and nothing here checks or derives a value.
 * The nested ObjectData groups the optional per-notice extras so they travel as one nested object
 * rather than as top-level fields.
 */
package com.ixrirex.firstgrid.im.model;

import java.math.BigInteger;
import java.util.List;

/**
 * Body of IMNet.sendAtWhoMessage: a business notice about one object (objectType "1" is an order)
 * that @-mentions toUsers. moduleId and businessId say which business module sent it; objectData
 * carries extra fields some notices show.
 */
public class AtWhoModel {
    private String appName;
    /**
     * BigInteger keeps ids exact even past the long range; an id that was never set stays null.
     */
    private BigInteger moduleId;
    private BigInteger businessId;
    private BigInteger objectId;
    /**
     * Kept as a string code, so "1" must be compared as text, not as a number.
     */
    private String objectType;
    private String content;
    /**
     * Raw List: the compiler enforces no element type, so whatever objects the caller puts here
     * are what the body carries.
     */
    private List toUsers;
    private String operateType;
    /**
     * Null until setObjectData is called.
     */
    private ObjectData objectData;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public BigInteger getModuleId() {
        return moduleId;
    }

    public void setModuleId(BigInteger moduleId) {
        this.moduleId = moduleId;
    }

    public BigInteger getBusinessId() {
        return businessId;
    }

    public void setBusinessId(BigInteger businessId) {
        this.businessId = businessId;
    }

    public BigInteger getObjectId() {
        return objectId;
    }

    public void setObjectId(BigInteger objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List getToUsers() {
        return toUsers;
    }

    public void setToUsers(List toUsers) {
        this.toUsers = toUsers;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public ObjectData getObjectData() {
        return objectData;
    }

    public void setObjectData(ObjectData objectData) {
        this.objectData = objectData;
    }

    /**
     * Static nested class, so an ObjectData can be built on its own with new
     * AtWhoModel.ObjectData() before it is attached with setObjectData.
     */
    public static class ObjectData {
        private BigInteger distributionId;
        private String logisticsNumber;
        private String turnOrganization;

        public BigInteger getDistributionId() {
            return distributionId;
        }

        public void setDistributionId(BigInteger distributionId) {
            this.distributionId = distributionId;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public void setLogisticsNumber(String logisticsNumber) {
            this.logisticsNumber = logisticsNumber;
        }

        public String getTurnOrganization() {
            return turnOrganization;
        }

        public void setTurnOrganization(String turnOrganization) {
            this.turnOrganization = turnOrganization;
        }
    }
}
