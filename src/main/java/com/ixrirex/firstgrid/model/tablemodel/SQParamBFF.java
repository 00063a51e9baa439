/*
 * Holds optional query criteria as a mutable bean with mixed naming: the organization,
 * classification and contract fields are camelCase, while most service-contract, warehouse and
 * order-type fields keep snake_case names. Strings start null and the five boolean flags start
 * false, and every accessor just reads or writes its own field with no checks. Compared with
 * SQParam it adds classType, topClassId and isDistributor, has isIndefinite where SQParam has
 * is_buding, and stores the order-type markers as booleans rather than Strings.
 */
package com.ixrirex.firstgrid.model.tablemodel;

public class SQParamBFF {

    /**
     * Fields from here through isIndefinite have no access modifier, so classes in this package
     * can set them directly without the setters.
     */
    String topOrganizationId;
    String authorizeOrganizationId;
    String authorizedOrganizationId;
    String purchaserOrganizationId;

    String businessLineId;
    String brandId;
    String typeId;
    String templetId;
    String goodsTypeId;
    /**
     * classType and topClassId sit beside the three lower class ids, and this class imposes no
     * link between them or any order of setting.
     */
    String classType;
    String topClassId;
    String firstClassId;
    String secondClassId;
    String thirdClassId;
    String contractType;

    String authorizedOrganizationType;
    /**
     * isIndefinite is a String, so its accessor is getIsIndefinite and an unset value is null,
     * unlike the boolean flags below.
     */
    String isIndefinite;
    private String initiator_id;//服务合同-发起人id
    private String service_receiver_id;//服务合同-服务接受者ID
    private String service_type;//服务合同-服务类型
    /**
     * distributorId is camelCase while its neighbours are snake_case, so its accessors are
     * getDistributorId and setDistributorId. It is a separate property from the boolean
     * isDistributor flag.
     */
    private String distributorId;//服务合同-接受方ID
    private String hospital_id;//服务合同-供货方ID

    /**
     * Being primitive booleans, these flags cannot hold null, so a caller cannot tell an unset
     * flag from one explicitly set to false.
     */
    private boolean regular_PO;//PO下单类型-常规
    private boolean consignment_sales_PO;//PO下单类型-寄售销售
    private boolean transfer_order;//PO下单类型-转移单
    private boolean sp_business;//PO下单类型-SP业务
    /**
     * Because the field name itself starts with is, its accessors are isDistributor() and
     * setDistributor(boolean). Under JavaBeans naming this makes the property name distributor,
     * not isDistributor, so any code that maps properties by name must use distributor.
     */
    private boolean isDistributor;//需要拆分的业务类型-分销商
    private String wareHouse_id;//PO下单类型-配送仓库ID
    private String serviceContract_id;//服务合同ID

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getTopOrganizationId() {
        return topOrganizationId;
    }

    public void setTopOrganizationId(String topOrganizationId) {
        this.topOrganizationId = topOrganizationId;
    }

    public String getAuthorizeOrganizationId() {
        return authorizeOrganizationId;
    }

    public void setAuthorizeOrganizationId(String authorizeOrganizationId) {
        this.authorizeOrganizationId = authorizeOrganizationId;
    }

    public String getAuthorizedOrganizationId() {
        return authorizedOrganizationId;
    }

    public void setAuthorizedOrganizationId(String authorizedOrganizationId) {
        this.authorizedOrganizationId = authorizedOrganizationId;
    }

    public String getPurchaserOrganizationId() {
        return purchaserOrganizationId;
    }

    public void setPurchaserOrganizationId(String purchaserOrganizationId) {
        this.purchaserOrganizationId = purchaserOrganizationId;
    }

    public String getBusinessLineId() {
        return businessLineId;
    }

    public void setBusinessLineId(String businessLineId) {
        this.businessLineId = businessLineId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTempletId() {
        return templetId;
    }

    public void setTempletId(String templetId) {
        this.templetId = templetId;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getTopClassId() {
        return topClassId;
    }

    public void setTopClassId(String topClassId) {
        this.topClassId = topClassId;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public String getSecondClassId() {
        return secondClassId;
    }

    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    public String getThirdClassId() {
        return thirdClassId;
    }

    public void setThirdClassId(String thirdClassId) {
        this.thirdClassId = thirdClassId;
    }

    public String getAuthorizedOrganizationType() {
        return authorizedOrganizationType;
    }

    public void setAuthorizedOrganizationType(String authorizedOrganizationType) {
        this.authorizedOrganizationType = authorizedOrganizationType;
    }

    public String getIsIndefinite() {
        return isIndefinite;
    }

    public void setIsIndefinite(String isIndefinite) {
        this.isIndefinite = isIndefinite;
    }

    public String getInitiator_id() {
        return initiator_id;
    }

    public void setInitiator_id(String initiator_id) {
        this.initiator_id = initiator_id;
    }

    public String getService_receiver_id() {
        return service_receiver_id;
    }

    public void setService_receiver_id(String service_receiver_id) {
        this.service_receiver_id = service_receiver_id;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    /**
     * Boolean getters use the is prefix, so the property names stay regular_PO,
     * consignment_sales_PO and so on, matching the names in SQParam but with a boolean type
     * instead of String.
     */
    public boolean isRegular_PO() {
        return regular_PO;
    }

    public void setRegular_PO(boolean regular_PO) {
        this.regular_PO = regular_PO;
    }

    public boolean isConsignment_sales_PO() {
        return consignment_sales_PO;
    }

    public void setConsignment_sales_PO(boolean consignment_sales_PO) {
        this.consignment_sales_PO = consignment_sales_PO;
    }

    public boolean isTransfer_order() {
        return transfer_order;
    }

    public void setTransfer_order(boolean transfer_order) {
        this.transfer_order = transfer_order;
    }

    public boolean isSp_business() {
        return sp_business;
    }

    public void setSp_business(boolean sp_business) {
        this.sp_business = sp_business;
    }

    public String getWareHouse_id() {
        return wareHouse_id;
    }

    public void setWareHouse_id(String wareHouse_id) {
        this.wareHouse_id = wareHouse_id;
    }

    public String getServiceContract_id() {
        return serviceContract_id;
    }

    public void setServiceContract_id(String serviceContract_id) {
        this.serviceContract_id = serviceContract_id;
    }

    public boolean isDistributor() {
        return isDistributor;
    }

    /**
     * The setter assigns through the bare field name; the parameter is named distributor, so it
     * does not shadow the field and no this qualifier is needed.
     */
    public void setDistributor(boolean distributor) {
        isDistributor = distributor;
    }
}
