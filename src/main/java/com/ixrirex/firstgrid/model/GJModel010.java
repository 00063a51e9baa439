/*
 * Carries a list of ClassesEntity entries. Each entry holds two BigInteger fields and two String
 * fields, exposed through setters and getters that only assign and return.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class GJModel010 extends BaseModel<GJModel010> {

    /**
     * The list is null until setClasses is called. The setter keeps the caller's list rather than
     * copying it.
     */
    private List<ClassesEntity> classes;

    public void setClasses(List<ClassesEntity> classes) {
        this.classes = classes;
    }

    public List<ClassesEntity> getClasses() {
        return classes;
    }

    /**
     * This non-static inner class is bound to an enclosing GJModel010 instance. Unlike the
     * GJModel009 entries, it does not implement Serializable.
     */
    public class ClassesEntity {
        private BigInteger FJFL;
        private String FJFLMC;
        private String FLMC;
        private BigInteger GUID;

        public void setFJFLMC(String FJFLMC) {
            this.FJFLMC = FJFLMC;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public void setFJFL(BigInteger FJFL) {
            this.FJFL = FJFL;
        }

        public void setFLMC(String FLMC) {
            this.FLMC = FLMC;
        }

        public String getFJFLMC() {
            return FJFLMC;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public BigInteger getFJFL() {
            return FJFL;
        }

        public String getFLMC() {
            return FLMC;
        }
    }
}
