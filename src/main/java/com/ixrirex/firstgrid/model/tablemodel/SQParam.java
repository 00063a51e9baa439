/*
 * Carries optional String query criteria as a plain mutable bean. Every field starts null, each
 * setter stores its argument unchanged and each getter returns it, with no validation, defaults or
 * cross-field checks. Callers fill only the criteria they need, and the rest read back as null.
 * Accessor names copy the snake_case field names exactly, as in getTop_organization_id, while
 * SQParamBFF holds a similar set mostly in camelCase.
 */
package com.ixrirex.firstgrid.model.tablemodel;

/**
 * Only the implicit no-arg constructor exists, and equals, hashCode and toString are not
 * overridden, so two instances holding the same values still compare unequal.
 */
public class SQParam {

    /**
     * Fields from here through is_buding have no access modifier, so classes in this package can
     * read and write them without going through the accessors; the fields from initiator_id on are
     * private.
     */
    String top_organization_id;
    String authorize_organization_id;
    String authorized_organization_id;
    String purchaser_organization_id;

    String business_line_id;
    String brand_id;
    String type_id;
    String templet_id;
    String goods_type_id;
    /**
     * The three class levels are independent fields, and nothing requires them to be set together
     * or in order, so any subset may be null.
     */
    String first_class_id;
    String second_class_id;
    String third_class_id;
    /**
     * contract_type accepts any String, including null, and no list of allowed values is checked
     * here.
     */
    String contract_type;

    String authorized_organization_type;
    /**
     * Despite the is_ prefix this is a String, so its accessor is getIs_buding rather than an
     * is-style getter, and an unset value reads as null; SQParamBFF has no such field and has
     * isIndefinite instead.
     */
    String is_buding;
    private String initiator_id;//服务合同-发起人id
    private String service_receiver_id;//服务合同-服务接受者ID
    private String service_type;//服务合同-服务类型
    private String distributor_id;//服务合同-接受方ID
    private String hospital_id;//服务合同-供货方ID

    /**
     * The order-type markers are Strings here, so an unset one reads as null, while SQParamBFF
     * declares the same names as boolean, where an unset one reads as false; copying between the
     * two needs an explicit conversion.
     */
    private String regular_PO;//PO下单类型-常规
    private String consignment_sales_PO;//PO下单类型-寄售销售
    private String transfer_order;//PO下单类型-转移单
    private String sp_business;//PO下单类型-SP业务
    /**
     * The mixed case in wareHouse_id carries into getWareHouse_id and setWareHouse_id, which
     * callers and any name-based mapping must match exactly.
     */
    private String wareHouse_id;//PO下单类型-配送仓库ID
    private String serviceContract_id;//服务合同ID

    /**
     * Accessor pairs follow a different order from the fields, starting with contract_type, and
     * each pair touches only its own field.
     */
    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public String getTop_organization_id() {
        return top_organization_id;
    }

    public void setTop_organization_id(String top_organization_id) {
        this.top_organization_id = top_organization_id;
    }

    public String getAuthorize_organization_id() {
        return authorize_organization_id;
    }

    public void setAuthorize_organization_id(String authorize_organization_id) {
        this.authorize_organization_id = authorize_organization_id;
    }

    public String getAuthorized_organization_id() {
        return authorized_organization_id;
    }

    public void setAuthorized_organization_id(String authorized_organization_id) {
        this.authorized_organization_id = authorized_organization_id;
    }

    public String getPurchaser_organization_id() {
        return purchaser_organization_id;
    }

    public void setPurchaser_organization_id(String purchaser_organization_id) {
        this.purchaser_organization_id = purchaser_organization_id;
    }

    public String getBusiness_line_id() {
        return business_line_id;
    }

    public void setBusiness_line_id(String business_line_id) {
        this.business_line_id = business_line_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getTemplet_id() {
        return templet_id;
    }

    public void setTemplet_id(String templet_id) {
        this.templet_id = templet_id;
    }

    public String getGoods_type_id() {
        return goods_type_id;
    }

    public void setGoods_type_id(String goods_type_id) {
        this.goods_type_id = goods_type_id;
    }

    public String getFirst_class_id() {
        return first_class_id;
    }

    public void setFirst_class_id(String first_class_id) {
        this.first_class_id = first_class_id;
    }

    public String getSecond_class_id() {
        return second_class_id;
    }

    public void setSecond_class_id(String second_class_id) {
        this.second_class_id = second_class_id;
    }

    public String getThird_class_id() {
        return third_class_id;
    }

    public void setThird_class_id(String third_class_id) {
        this.third_class_id = third_class_id;
    }

    public String getAuthorized_organization_type() {
        return authorized_organization_type;
    }

    public void setAuthorized_organization_type(String authorized_organization_type) {
        this.authorized_organization_type = authorized_organization_type;
    }

    public String getIs_buding() {
        return is_buding;
    }

    public void setIs_buding(String is_buding) {
        this.is_buding = is_buding;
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

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getRegular_PO() {
        return regular_PO;
    }

    public void setRegular_PO(String regular_PO) {
        this.regular_PO = regular_PO;
    }

    public String getConsignment_sales_PO() {
        return consignment_sales_PO;
    }

    public void setConsignment_sales_PO(String consignment_sales_PO) {
        this.consignment_sales_PO = consignment_sales_PO;
    }

    public String getTransfer_order() {
        return transfer_order;
    }

    public void setTransfer_order(String transfer_order) {
        this.transfer_order = transfer_order;
    }

    public String getSp_business() {
        return sp_business;
    }

    public void setSp_business(String sp_business) {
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
}
