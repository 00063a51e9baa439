/*
 * Carries a list of TYPES entries. Each has a BigInteger id, a name, a BigDecimal type_money and a
 * goods list. The goods are given only as BigInteger ids, with no count per good as in other
 * models. Getters and setters pass values through unchanged.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SSDDProductTypeModel001 extends BaseModel<SSDDProductTypeModel001> {
    public List<TYPES> getTypes() {
        return types;
    }

    public void setTypes(List<TYPES> types) {
        this.types = types;
    }

    private List<TYPES> types;

    /**
     * TYPES is an inner class, so each instance belongs to an enclosing SSDDProductTypeModel001
     * and must be created through one.
     */
    public class TYPES implements Serializable{
        private BigInteger type_id;
        private BigDecimal type_money;

        public BigDecimal getType_money() {
            return type_money;
        }

        public void setType_money(BigDecimal type_money) {
            this.type_money = type_money;
        }

        public List<BigInteger> getGoods() {
            return goods;
        }

        public void setGoods(List<BigInteger> goods) {
            this.goods = goods;
        }

        private List<BigInteger> goods;

        public BigInteger getType_id() {
            return type_id;
        }

        public void setType_id(BigInteger type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        private String type_name;
    }
}
