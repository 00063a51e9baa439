/*
 * Holds a list of Contract rows together with a separate int Total inside a BaseModel subclass.
 * Total and the list are set independently, and nothing here keeps Total equal to
 * contracts.size(). A caller may, for example, store Total 120 alongside a list of 20 rows.
 * Contract is an inner class of plain fields with accessors, and no method validates or combines
 * those fields.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import com.ixrirex.firstgrid.model.BaseModel;

import java.math.BigInteger;
import java.util.List;

public class AfterBrandContract extends BaseModel<AfterBrandContract> {

    /**
     * Primitive int, so it reads 0 until setTotal runs; the setter can assign Total without this.
     * because its parameter is spelled total in lower case, which Java treats as a different name.
     */
    private int Total;
    /**
     * Null until set; setContracts keeps the caller's list reference rather than copying it.
     */
    private List<Contract> contracts;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<Contract> getContracts() {
        return contracts;
    }

    public void setContracts(List<Contract> contracts) {
        this.contracts = contracts;
    }

    /**
     * Not static, so each Contract is tied to an enclosing AfterBrandContract. Outside the outer
     * class it can only be built as outer.new Contract(), and every instance holds a hidden
     * reference to that outer object, which keeps the outer object reachable for as long as the
     * Contract is.
     */
    public class Contract {
        /**
         * Primitive boolean read through isDeleted; a contract whose flag was never set reports
         * false.
         */
        private boolean deleted;
        /**
         * The only id held as a String; the other ids here are BigInteger values, which must be
         * compared with equals rather than ==.
         */
        private String _id;
        private BigInteger business_line_id;
        private String business_line_name;
        private BigInteger brand_id;
        private String brand_name;
        /**
         * The authorize_* and authorized_* fields form two parallel groups, each with an id, name,
         * type, contact name and contact phone; they are stored separately, and nothing here
         * requires the two sides to differ.
         */
        private BigInteger authorize_organization_id;
        private String authorize_organization_name;
        private String authorize_organization_type;
        private BigInteger authorized_organization_id;
        private String authorized_organization_name;
        private String authorized_organization_type;
        private String contract_type;
        private String contract_number;
        private String authorize_contact_name;
        private String authorize_contact_phone;
        private String authorized_contact_name;
        private String authorized_contact_phone;
        /**
         * This field, start_time, stop_time and create_time are BigInteger with no unit or order
         * enforced, so start_time can be set later than stop_time without any error.
         */
        private BigInteger contract_signing_time;
        private BigInteger start_time;
        private BigInteger stop_time;
        private BigInteger creator_id;
        private String creator_name;
        private String delete_reason;
        /**
         * Primitive int read through get__v; it reads 0 until set.
         */
        private int __v;
        /**
         * price_list_id and create_time are declared after __v, yet their accessors come first in
         * the class; field and method order has no effect on behaviour.
         */
        private BigInteger price_list_id;
        private BigInteger create_time;

        public BigInteger getCreate_time() {
            return create_time;
        }

        public void setCreate_time(BigInteger create_time) {
            this.create_time = create_time;
        }

        public BigInteger getPrice_list_id() {
            return price_list_id;
        }

        public void setPrice_list_id(BigInteger price_list_id) {
            this.price_list_id = price_list_id;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        /**
         * The accessor names keep the field's leading underscore, giving get_id and set_id.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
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

        public BigInteger getAuthorize_organization_id() {
            return authorize_organization_id;
        }

        public void setAuthorize_organization_id(BigInteger authorize_organization_id) {
            this.authorize_organization_id = authorize_organization_id;
        }

        public String getAuthorize_organization_name() {
            return authorize_organization_name;
        }

        public void setAuthorize_organization_name(String authorize_organization_name) {
            this.authorize_organization_name = authorize_organization_name;
        }

        public String getAuthorize_organization_type() {
            return authorize_organization_type;
        }

        public void setAuthorize_organization_type(String authorize_organization_type) {
            this.authorize_organization_type = authorize_organization_type;
        }

        public BigInteger getAuthorized_organization_id() {
            return authorized_organization_id;
        }

        public void setAuthorized_organization_id(BigInteger authorized_organization_id) {
            this.authorized_organization_id = authorized_organization_id;
        }

        public String getAuthorized_organization_name() {
            return authorized_organization_name;
        }

        public void setAuthorized_organization_name(String authorized_organization_name) {
            this.authorized_organization_name = authorized_organization_name;
        }

        public String getAuthorized_organization_type() {
            return authorized_organization_type;
        }

        public void setAuthorized_organization_type(String authorized_organization_type) {
            this.authorized_organization_type = authorized_organization_type;
        }

        public String getContract_type() {
            return contract_type;
        }

        public void setContract_type(String contract_type) {
            this.contract_type = contract_type;
        }

        public String getContract_number() {
            return contract_number;
        }

        public void setContract_number(String contract_number) {
            this.contract_number = contract_number;
        }

        public String getAuthorize_contact_name() {
            return authorize_contact_name;
        }

        public void setAuthorize_contact_name(String authorize_contact_name) {
            this.authorize_contact_name = authorize_contact_name;
        }

        public String getAuthorize_contact_phone() {
            return authorize_contact_phone;
        }

        public void setAuthorize_contact_phone(String authorize_contact_phone) {
            this.authorize_contact_phone = authorize_contact_phone;
        }

        public String getAuthorized_contact_name() {
            return authorized_contact_name;
        }

        public void setAuthorized_contact_name(String authorized_contact_name) {
            this.authorized_contact_name = authorized_contact_name;
        }

        public String getAuthorized_contact_phone() {
            return authorized_contact_phone;
        }

        public void setAuthorized_contact_phone(String authorized_contact_phone) {
            this.authorized_contact_phone = authorized_contact_phone;
        }

        public BigInteger getContract_signing_time() {
            return contract_signing_time;
        }

        public void setContract_signing_time(BigInteger contract_signing_time) {
            this.contract_signing_time = contract_signing_time;
        }

        public BigInteger getStart_time() {
            return start_time;
        }

        public void setStart_time(BigInteger start_time) {
            this.start_time = start_time;
        }

        public BigInteger getStop_time() {
            return stop_time;
        }

        public void setStop_time(BigInteger stop_time) {
            this.stop_time = stop_time;
        }

        public BigInteger getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(BigInteger creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreator_name() {
            return creator_name;
        }

        public void setCreator_name(String creator_name) {
            this.creator_name = creator_name;
        }

        public String getDelete_reason() {
            return delete_reason;
        }

        public void setDelete_reason(String delete_reason) {
            this.delete_reason = delete_reason;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }
    }
}
