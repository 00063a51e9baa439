/*
 * Holds a list BMYHB of BMYHBEntity records on a BaseModel subtype. Each record has eight fields
 * with getters and setters: WDID, id and ZW are typed Object, and the rest are String.
 * GJModel008Modification declares the same shape, except that id and ZW are Strings there. As a
 * result, records cannot be passed between the two classes without converting field by field.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.util.List;

public class GJModel008 extends BaseModel<GJModel008> {

    /**
     * Stored by reference, and null until setBMYHB is called.
     */
    private List<BMYHBEntity> BMYHB;

    public void setBMYHB(List<BMYHBEntity> BMYHB) {
        this.BMYHB = BMYHB;
    }

    public List<BMYHBEntity> getBMYHB() {
        return BMYHB;
    }

    /**
     * Non-static inner class, built as model.new BMYHBEntity() and distinct from
     * GJModel008Modification.BMYHBEntity despite the same simple name.
     */
    public class BMYHBEntity implements Serializable {

        private String SJHM;
        private Object WDID;
        private String XB;
        private String YHJP;
        private String parent;
        private String name;
        /**
         * Typed Object, so getId can return any type. To compare it with the String id of the
         * modification class, a caller converts it first. For example, String.valueOf(getId())
         * yields "null" when the id is unset.
         */
        private Object id;
        /**
         * ZW is Object here but String in GJModel008Modification, so copying it across needs a
         * cast or conversion.
         */
        private Object ZW;

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getParent() {
            return parent;
        }

        public String getName() {
            return name;
        }

        public Object getId() {
            return id;
        }

        public String getSJHM() {
            return SJHM;
        }

        public void setSJHM(String SJHM) {
            this.SJHM = SJHM;
        }

        public Object getWDID() {
            return WDID;
        }

        public void setWDID(Object WDID) {
            this.WDID = WDID;
        }

        public String getXB() {
            return XB;
        }

        public void setXB(String XB) {
            this.XB = XB;
        }

        public String getYHJP() {
            return YHJP;
        }

        public void setYHJP(String YHJP) {
            this.YHJP = YHJP;
        }

        public Object getZW() {
            return ZW;
        }

        public void setZW(Object ZW) {
            this.ZW = ZW;
        }
    }
}
