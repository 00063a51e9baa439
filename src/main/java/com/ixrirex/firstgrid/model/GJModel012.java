/*
 * Holds a list of TypesEntity rows. Each row pairs a BigInteger type_id, a BigDecimal type_money
 * and a String type_name, with plain setters and getters.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

//"type_id":31,"type_money":"76135.5700","type_name":"2017-07"
public class GJModel012 extends BaseModel<GJModel012> {


    /**
     * The list is null until setTypes is called. The setter stores the caller's list without
     * copying.
     */
    private List<TypesEntity> types;

    public void setTypes(List<TypesEntity> types) {
        this.types = types;
    }

    public List<TypesEntity> getTypes() {
        return types;
    }

    public class TypesEntity {
        private BigInteger type_id;
        /**
         * BigDecimal keeps the scale it was built with. new BigDecimal("76135.5700") has scale 4,
         * so equals against 76135.57 is false while compareTo returns 0.
         */
        private BigDecimal type_money;
        private String type_name;

        public void setType_money(BigDecimal type_money) {
            this.type_money = type_money;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setType_id(BigInteger type_id) {
            this.type_id = type_id;
        }

        public BigDecimal getType_money() {
            return type_money;
        }

        public String getType_name() {
            return type_name;
        }

        public BigInteger getType_id() {
            return type_id;
        }
    }
}
