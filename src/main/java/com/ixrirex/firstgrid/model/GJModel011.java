/*
 * Holds a list of TemplatesEntity rows. Each row has a BigDecimal ZJ, a BigInteger KYSL, a
 * BigInteger GUID and two String fields, all set and read through accessors that only assign and
 * return.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

//  "Templates":[{"ZJ":1234.23, "KYSL":20, "MBGUID":1, "MBBH":"TMP-001", "MBMC":"模板01"},{"ZJ":456.78, "KYSL":30, "MBGUID":2, "MBBH":"TMP-002", "MBMC":"模板02"}]

public class GJModel011 extends BaseModel<GJModel011> {

    /**
     * The list is null until setTemplates runs, and the setter keeps the caller's list itself.
     */
    private List<TemplatesEntity> templates;

    public void setTemplates(List<TemplatesEntity> templates) {
        this.templates = templates;
    }

    public List<TemplatesEntity> getTemplates() {
        return templates;
    }

    /**
     * This Serializable inner class holds a hidden reference to its enclosing GJModel011, and
     * serializing a row writes that outer object too.
     */
    public class TemplatesEntity implements Serializable {
        /**
         * ZJ is a BigDecimal, so 1234.23 keeps exactly those digits, where a double would store
         * the nearest binary fraction. Compare amounts with compareTo, because equals also checks
         * scale: 1234.23 and 1234.230 are unequal under equals but compareTo returns 0.
         */
        private BigDecimal ZJ;
        private BigInteger KYSL;
        private BigInteger GUID;
        private String MBBH;
        private String MBMC;

        public void setZJ(BigDecimal ZJ) {
            this.ZJ = ZJ;
        }

        public void setKYSL(BigInteger KYSL) {
            this.KYSL = KYSL;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public void setMBBH(String MBBH) {
            this.MBBH = MBBH;
        }

        public void setMBMC(String MBMC) {
            this.MBMC = MBMC;
        }

        public BigDecimal getZJ() {
            return ZJ;
        }

        public BigInteger getKYSL() {
            return KYSL;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public String getMBBH() {
            return MBBH;
        }

        public String getMBMC() {
            return MBMC;
        }
    }
}
