/*
 * Describes one filtered page of business notices as read-only nested beans. The top-level object
 * holds the category list and the notice list, and each ResultBean wraps one ContentBean.
 * ContentBean in turn nests the reminder, licence, contract and expiry summaries that only some
 * notice kinds fill. No class here has setters, so values arrive only by filling the fields
 * directly, and other code can only read them. A field missing from the answer stays null, or 0
 * for the int fields.
 */
package com.ixrirex.firstgrid.im.model;

import com.ixrirex.firstgrid.activity.main.message.SafetyStock;

import java.math.BigInteger;
import java.util.List;

/**
 * Answer of IMNet.businessMessageFilter: one page of business notices (result) and the notice
 * categories with their names (categoryBeans).
 */
public class BusinessMessageFilterModel {
    /**
     * Either list is null, not empty, when the answer leaves it out, so check for null before
     * iterating.
     */
    private List<CategoryBean> categoryBeans;
    /**
     * result holds the notices in the order the answer lists them; nothing here sorts or removes
     * duplicates.
     */
    private List<ResultBean> result;

    public List<CategoryBean> getCategoryBeans() {
        return categoryBeans;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A notice category (module id and its display name).
     */
    public static class CategoryBean {
        /**
         * An int, so a missing id reads as 0 rather than null; when matching it against
         * ContentBean.getModuleId, a nullable Long, unbox that value only after a null check.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One notice: when it came, its id, whether it is marked / read ("1"), and its content.
     */
    public static class ResultBean {
        /**
         * A boxed Long: unboxing it to long when the answer had no time throws
         * NullPointerException, so check for null first.
         */
        private Long create_time;
        /**
         * BigInteger keeps the notice id exact whatever its size; pass it on as it is, since
         * longValue silently drops the high bits of a value too big for a long.
         */
        private BigInteger message_id;
        private String mark;
        /**
         * Compared as text: under an equals("1") test, both null and every other value count as
         * unread.
         */
        private String is_read;
        /**
         * Null when a notice has no content object, so check it before reading any ContentBean
         * field.
         */
        private ContentBean content;

        public Long getCreate_time() {
            return create_time;
        }

        public BigInteger getMessage_id() {
            return message_id;
        }

        public String getMark() {
            return mark;
        }

        public String getIs_read() {
            return is_read;
        }

        public ContentBean getContent() {
            return content;
        }

        /**
         * The business notice itself (also the JSON content of a BusinessMessage). moduleId says
         * which kind of notice it is; the other fields are filled as that kind needs.
         */
        public static class ContentBean {
            /**
             * A boxed Long, null when absent; a reader branches on it to pick which fields to
             * read, so unbox it only after a null check.
             */
            private Long moduleId;
            private String address;
            private String arrivalTime;
            /**
             * Ids here are strings, unlike ResultBean's BigInteger id and CategoryBean's int, so
             * turning one into a number needs parsing, which throws NumberFormatException on null
             * or non-numeric text.
             */
            private String businessId;
            private String buyerName;
            private String carrierCompany;
            private String contactPhone;
            private String content;
            private String deliveryTime;
            private String distributionId;
            private String doctor;
            private String fieldIndex;
            private String hospital;
            private String inWarehouse;
            private String inventoryName;
            private String inventoryScope;
            private String inventoryUser;
            private String inventoryWarehouse;
            private String label;
            private String logisticsCompany;
            private String logisticsCompanyCode;
            private String logisticsNumber;
            private String logisticsType;
            private String node;
            private String objectId;
            private String operateType;
            private String operateUser;
            private String operationName;
            private String operationTime;
            private String orderType;
            private String outWarehouse;
            /**
             * A count sent as text; parse it before doing arithmetic, and expect parsing to fail
             * on null or non-digit input.
             */
            private String overdueSurgeryOrderCount;
            private String phoneNumber;
            private String returnType;
            private String selfMentionPhone;
            private String selfMentionTime;
            private String selfMentionUser;
            private String sellerName;
            private String startTime;
            private String text;
            private String transportWay;
            private String turnOrganization;
            private String userName;
            private String verifyCode;
            /**
             * The only primitive field in ContentBean, so an absent validity reads as 0 and cannot
             * be told apart from a real 0.
             */
            private int validity;
            /**
             * This and the nested objects below stay null for notice kinds that do not carry them.
             */
            private Remind remind;
            /**
             * These lists stay null, not empty, when absent.
             */
            private List<BaseInfo> baseInfo;
            private List<Contract> contracts;
            /**
             * One Expiry shape serves all three kinds, so the same display code can read
             * registration, partner and stock alike.
             */
            private Expiry registration;
            private Expiry partner;
            private Expiry stock;
            /**
             * Its shape comes from SafetyStock, which is defined outside this package.
             */
            private SafetyStock safeInventory;

            public Long getModuleId() {
                return moduleId;
            }

            public String getAddress() {
                return address;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public String getBusinessId() {
                return businessId;
            }

            public String getBuyerName() {
                return buyerName;
            }

            public String getCarrierCompany() {
                return carrierCompany;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getContent() {
                return content;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public String getDistributionId() {
                return distributionId;
            }

            public String getDoctor() {
                return doctor;
            }

            public String getFieldIndex() {
                return fieldIndex;
            }

            public String getHospital() {
                return hospital;
            }

            public String getInWarehouse() {
                return inWarehouse;
            }

            public String getInventoryName() {
                return inventoryName;
            }

            public String getInventoryScope() {
                return inventoryScope;
            }

            public String getInventoryUser() {
                return inventoryUser;
            }

            public String getInventoryWarehouse() {
                return inventoryWarehouse;
            }

            public String getLabel() {
                return label;
            }

            public String getLogisticsCompany() {
                return logisticsCompany;
            }

            public String getLogisticsCompanyCode() {
                return logisticsCompanyCode;
            }

            public String getLogisticsNumber() {
                return logisticsNumber;
            }

            public String getLogisticsType() {
                return logisticsType;
            }

            public String getNode() {
                return node;
            }

            public String getObjectId() {
                return objectId;
            }

            public String getOperateType() {
                return operateType;
            }

            public String getOperateUser() {
                return operateUser;
            }

            public String getOperationName() {
                return operationName;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getOutWarehouse() {
                return outWarehouse;
            }

            public String getOverdueSurgeryOrderCount() {
                return overdueSurgeryOrderCount;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getReturnType() {
                return returnType;
            }

            public String getSelfMentionPhone() {
                return selfMentionPhone;
            }

            public String getSelfMentionTime() {
                return selfMentionTime;
            }

            public String getSelfMentionUser() {
                return selfMentionUser;
            }

            public String getSellerName() {
                return sellerName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getText() {
                return text;
            }

            public String getTransportWay() {
                return transportWay;
            }

            public String getTurnOrganization() {
                return turnOrganization;
            }

            public String getUserName() {
                return userName;
            }

            public String getVerifyCode() {
                return verifyCode;
            }

            public int getValidity() {
                return validity;
            }

            public Remind getRemind() {
                return remind;
            }

            public List<BaseInfo> getBaseInfo() {
                // Returns the list held, not a copy, so changing it changes this bean.
                return baseInfo;
            }

            public List<Contract> getContracts() {
                return contracts;
            }

            public Expiry getRegistration() {
                return registration;
            }

            public Expiry getPartner() {
                return partner;
            }

            public Expiry getStock() {
                return stock;
            }

            public SafetyStock getSafeInventory() {
                // Returns the stored object itself, so changes made to it also show in this
                // ContentBean.
                return safeInventory;
            }

            /**
             * Counts of a distributable-order reminder.
             */
            public static class Remind {
                /**
                 * All three counts are strings, so summing or comparing them needs parsing first.
                 */
                private String orderCount;
                private String warehouseCount;
                private String organizationCount;

                public String getOrderCount() {
                    return orderCount;
                }

                public String getWarehouseCount() {
                    return warehouseCount;
                }

                public String getOrganizationCount() {
                    return organizationCount;
                }
            }

            /**
             * A licence that expired (type "0") or is about to (days in day).
             */
            public static class BaseInfo {
                private String license;
                /**
                 * Test type before using day, since day matters only in the about-to-expire case.
                 */
                private String type;
                private String day;

                public String getLicense() {
                    return license;
                }

                public String getType() {
                    return type;
                }

                public String getDay() {
                    return day;
                }
            }

            /**
             * Contracts about to expire: type "0" distribution, otherwise service.
             */
            public static class Contract {
                /**
                 * Any value other than "0", including null, falls into the service-contract case,
                 * so test for "0" rather than for a service code.
                 */
                private String type;
                private String count;

                public String getType() {
                    return type;
                }

                public String getCount() {
                    return count;
                }
            }

            /**
             * Items about to expire, split by warning level.
             */
            public static class WillExpired {
                /**
                 * Nothing here keeps these two counts in step with Expiry.willExpiredNum; each is
                 * read exactly as sent.
                 */
                private String redWarnNum;
                private String yellowWarnNum;

                public String getRedWarnNum() {
                    return redWarnNum;
                }

                public String getYellowWarnNum() {
                    return yellowWarnNum;
                }
            }

            /**
             * Expired and about-to-expire counts of one kind (registrations, partners, stock).
             */
            public static class Expiry {
                /**
                 * Both counts are strings; for example, "3" expired and "5" about to expire give 8
                 * flagged items only after both are parsed to ints and added.
                 */
                private String expiredNum;
                private String willExpiredNum;
                /**
                 * Null when the answer gives no split by warning level.
                 */
                private WillExpired willExpired;

                public String getExpiredNum() {
                    return expiredNum;
                }

                public String getWillExpiredNum() {
                    return willExpiredNum;
                }

                public WillExpired getWillExpired() {
                    return willExpired;
                }
            }
        }
    }
}
