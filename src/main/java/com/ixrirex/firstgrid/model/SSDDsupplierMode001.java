/*
 * Carries a list of Authorized_Organizations entries behind a getter and setter that pass the list
 * reference through unchanged. The entry class is static and Serializable, so entries can be built
 * without an enclosing model. Its accessors store and return each value as it is, with no checks.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SSDDsupplierMode001 extends BaseModel<SSDDsupplierMode001>{
    /**
     * authorized_organizations : [{"JGZT":"42","id":1,"name":"sdf","JGJP":3,"SZ":"1-2","child":false}]
     */

    public List<Authorized_Organizations> getAuthorized_organizations() {
        return authorized_organizations;
    }

    public void setAuthorized_organizations(List<Authorized_Organizations> authorized_organizations) {
        this.authorized_organizations = authorized_organizations;
    }

    private List<Authorized_Organizations> authorized_organizations;

    public static class Authorized_Organizations implements Serializable{
        /**
         *
         * ["authorized_organizations"]
         * ["JGZT"] organization status
         * ["id"] organization id
         * ["name"] organization name
         * ["JGJP"] initials
         * ["SZ"] the area code
         * ["child"] hierarchical subclass, the top is false
         * ["JGLX"] organizational type
         */

        private String JGZT;
        /**
         * id is a BigInteger, so it matches the numeric id in the sample and can hold values
         * larger than a long.
         */
        private BigInteger id;
        private String name;
        /**
         * JGJP is a String even though the sample above shows it as the number 3.
         */
        private String JGJP;
        private String SZ;
        /**
         * child is a primitive boolean. An entry whose child value was never set reads as false,
         * which the note above treats as the top level.
         */
        private boolean child;
        /**
         * JGLX is listed in the note above but missing from the sample entry, so it stays null
         * unless set.
         */
        private String JGLX;

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getJGJP() {
            return JGJP;
        }

        public void setJGJP(String JGJP) {
            this.JGJP = JGJP;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJGZT() {
            return JGZT;
        }

        public void setJGZT(String JGZT) {
            this.JGZT = JGZT;
        }

        public String getSZ() {
            return SZ;
        }

        public void setSZ(String SZ) {
            this.SZ = SZ;
        }

        public boolean isChild() {
            return child;
        }

        public void setChild(boolean child) {
            this.child = child;
        }

        public String getJGLX() {
            return JGLX;
        }

        public void setJGLX(String JGLX) {
            this.JGLX = JGLX;
        }
    }
}
