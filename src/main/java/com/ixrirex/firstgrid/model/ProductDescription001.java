package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Reply of the product description query: the product types, the brands and the surgery
 * templates offered.
 */
public class ProductDescription001 extends BaseModel<ProductDescription001> {
    private List<TYPE> types;
    private List<BHCGBrandlineMode001.Brand> brands;
    private List<SSDD006Model002.Templets> templets;

    public List<TYPE> getTypes() {
        return types;
    }

    public List<BHCGBrandlineMode001.Brand> getBrands() {
        return brands;
    }

    public List<SSDD006Model002.Templets> getTemplets() {
        return templets;
    }

    /**
     * A product type: its id and name.
     */
    public static class TYPE implements Serializable, com.ixrirex.firstgrid.ui.OperationTemplateChooseName {
        private BigInteger type_id;
        private String type_name;

        /** The template dialog shows the type name and selects by its id. */
        @Override
        public String getName() {
            return type_name;
        }

        @Override
        public String getCode() {
            return type_id == null ? null : type_id.toString();
        }

        public BigInteger getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
