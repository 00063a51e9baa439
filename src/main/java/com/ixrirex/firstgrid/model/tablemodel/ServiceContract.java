/*
 * Holds one service contract record as plain fields, each with a getter and setter. It stores the
 * ids and names of the initiator, provider and receiver, contact people and phones, contract and
 * service types, business line and brand, start and end times, deposit and currency, creation and
 * update details, three order-kind flags, a delete flag and an effect state. Nothing is computed
 * or checked, and every setter stores its argument as given. Object fields start as null, while
 * the int and boolean fields start as 0 and false.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * No serialVersionUID is declared, so the serialized form follows the field list. Keep field names
 * and types stable if previously serialized contracts must still be read back.
 */
public class ServiceContract implements Serializable {

    /**
     * _id : 服务合同的id
     * contract_number : 合同编号
     * initiator_id : 发起人id
     * initiator_name : 发起人名称
     * service_provider_id : 服务提供方id
     * service_provider_name :服务提供方名称
     * service_receiver_id : 服务接收方id
     * service_receiver_name : 服务接收方名称
     * initiator_person_name : 发起人
     * initiator_phoneNumber : 发起人电话
     * service_provider_person_name : 服务提供人
     * service_provider_phoneNumber : 服务提供方电话
     * contract_type : 合同类型
     * service_type : 服务类型
     * business_line_id : 业务线id
     * business_line_name : 业务线名称
     * brand_id : 品牌id
     * brand_name : 品牌名称
     * start_time : 开始时间
     * end_time : 结束时间
     * deposit : 押金
     * currency_code : 进口币种编码
     * create_person : 创建人
     * create_time : 创建时间
     * update_time : 修改时间
     * update_person : 修改人
     * transfer_order : 调货单
     * consignment_sales_PO : 寄售销售调货单
     * regular_PO :常规调货单
     * effect_state : 生效状态
     */

    private String _id;
    /**
     * contract_number is plain text, with no trimming, format check or uniqueness check here.
     */
    private String contract_number;
    /**
     * Each party's id is a BigInteger while its name is a separate String, and nothing keeps the
     * id and its name consistent, so set both together.
     */
    private BigInteger initiator_id;
    private String initiator_name;
    private BigInteger service_provider_id;
    private String service_provider_name;
    private BigInteger service_receiver_id;
    private String service_receiver_name;
    /**
     * Contact names and phone numbers are plain strings with no format check.
     */
    private String initiator_person_name;
    private String initiator_phoneNumber;
    private String service_provider_person_name;
    private String service_provider_phoneNumber;
    /**
     * contract_type and service_type take any string; no enum limits their values.
     */
    private String contract_type;
    private String service_type;
    private BigInteger business_line_id;
    private String business_line_name;
    private BigInteger brand_id;
    private String brand_name;
    /**
     * Times are BigInteger values. The class fixes no unit and does not compare end_time with
     * start_time.
     */
    private BigInteger start_time;
    private BigInteger end_time;
    /**
     * deposit is a primitive int. It cannot be null, defaults to 0, holds only whole numbers and
     * wraps around past 2,147,483,647.
     */
    private int deposit;
    private String currency_code;
    private BigInteger create_person;
    private BigInteger create_time;
    /**
     * __v only has its own getter and setter; nothing else in this class reads it.
     */
    private BigInteger __v;
    private BigInteger update_time;
    private BigInteger update_person;
    /**
     * The three order-kind flags are independent booleans, so any combination, including all
     * false, can be stored.
     */
    private boolean transfer_order;
    private boolean consignment_sales_PO;
    private boolean regular_PO;
    /**
     * Exposed through isIs_delete and setIs_delete, which bean tools read as a property named
     * is_delete.
     */
    private boolean is_delete;
    private String effect_state;

    /**
     * The accessor names keep the leading underscore, so introspection reports the property as
     * _id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public BigInteger getInitiator_id() {
        return initiator_id;
    }

    public void setInitiator_id(BigInteger initiator_id) {
        this.initiator_id = initiator_id;
    }

    public String getInitiator_name() {
        return initiator_name;
    }

    public void setInitiator_name(String initiator_name) {
        this.initiator_name = initiator_name;
    }

    public BigInteger getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(BigInteger service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public String getService_provider_name() {
        return service_provider_name;
    }

    public void setService_provider_name(String service_provider_name) {
        this.service_provider_name = service_provider_name;
    }

    public BigInteger getService_receiver_id() {
        return service_receiver_id;
    }

    public void setService_receiver_id(BigInteger service_receiver_id) {
        this.service_receiver_id = service_receiver_id;
    }

    public String getService_receiver_name() {
        return service_receiver_name;
    }

    public void setService_receiver_name(String service_receiver_name) {
        this.service_receiver_name = service_receiver_name;
    }

    public String getInitiator_person_name() {
        return initiator_person_name;
    }

    public void setInitiator_person_name(String initiator_person_name) {
        this.initiator_person_name = initiator_person_name;
    }

    public String getInitiator_phoneNumber() {
        return initiator_phoneNumber;
    }

    public void setInitiator_phoneNumber(String initiator_phoneNumber) {
        this.initiator_phoneNumber = initiator_phoneNumber;
    }

    public String getService_provider_person_name() {
        return service_provider_person_name;
    }

    public void setService_provider_person_name(String service_provider_person_name) {
        this.service_provider_person_name = service_provider_person_name;
    }

    public String getService_provider_phoneNumber() {
        return service_provider_phoneNumber;
    }

    public void setService_provider_phoneNumber(String service_provider_phoneNumber) {
        this.service_provider_phoneNumber = service_provider_phoneNumber;
    }

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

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

    public BigInteger getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(BigInteger brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public BigInteger getStart_time() {
        return start_time;
    }

    public void setStart_time(BigInteger start_time) {
        this.start_time = start_time;
    }

    public BigInteger getEnd_time() {
        return end_time;
    }

    public void setEnd_time(BigInteger end_time) {
        this.end_time = end_time;
    }

    /**
     * Returns 0 both for a zero deposit and for one that was never set; the two cases cannot be
     * told apart.
     */
    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public BigInteger getCreate_person() {
        return create_person;
    }

    public void setCreate_person(BigInteger create_person) {
        this.create_person = create_person;
    }

    public BigInteger getCreate_time() {
        return create_time;
    }

    public void setCreate_time(BigInteger create_time) {
        this.create_time = create_time;
    }

    public BigInteger get__v() {
        return __v;
    }

    public void set__v(BigInteger __v) {
        this.__v = __v;
    }

    public BigInteger getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(BigInteger update_time) {
        this.update_time = update_time;
    }

    public BigInteger getUpdate_person() {
        return update_person;
    }

    public void setUpdate_person(BigInteger update_person) {
        this.update_person = update_person;
    }

    public boolean isTransfer_order() {
        return transfer_order;
    }

    public void setTransfer_order(boolean transfer_order) {
        this.transfer_order = transfer_order;
    }

    public boolean isConsignment_sales_PO() {
        return consignment_sales_PO;
    }

    public void setConsignment_sales_PO(boolean consignment_sales_PO) {
        this.consignment_sales_PO = consignment_sales_PO;
    }

    public boolean isRegular_PO() {
        return regular_PO;
    }

    public void setRegular_PO(boolean regular_PO) {
        this.regular_PO = regular_PO;
    }

    /**
     * Returns false when the flag was never set, the same as an explicit false.
     */
    public boolean isIs_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public String getEffect_state() {
        return effect_state;
    }

    public void setEffect_state(String effect_state) {
        this.effect_state = effect_state;
    }
}
