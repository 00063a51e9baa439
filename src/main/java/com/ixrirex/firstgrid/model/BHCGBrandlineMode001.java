package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Reply of the brand query for a business line.
 */
public class BHCGBrandlineMode001 extends BaseModel<BHCGBrandlineMode001> {
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }

    /**
     * A brand of a business line: its id and name, the business line it belongs to, and the
     * first letter of its name for the A-Z index.
     */
    public static class Brand implements Serializable, com.ixrirex.firstgrid.ui.OperationTemplateChooseName {
        private BigInteger brand_id;
        private String brand_name;

        /** The template dialog shows the brand name and selects by its id. */
        @Override
        public String getName() {
            return brand_name;
        }

        @Override
        public String getCode() {
            return brand_id == null ? null : brand_id.toString();
        }
        private BigInteger business_line_id;
        private String business_line_name;
        private String firstLetter;

        public BigInteger getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public BigInteger getBusiness_line_id() {
            return business_line_id;
        }

        public String getBusiness_line_name() {
            return business_line_name;
        }

        public String getFirstLetter() {
            return firstLetter;
        }
    }
}
