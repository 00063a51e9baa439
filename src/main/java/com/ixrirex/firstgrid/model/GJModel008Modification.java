/*
 * Holds a list BMYHB of BMYHBEntity records on a BaseModel subtype, with the same eight fields as
 * GJModel008. The difference is that id and ZW are typed String while WDID stays Object. Every
 * accessor reads or assigns one field directly, with no conversion, validation or defaults.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.util.List;

public class GJModel008Modification extends BaseModel<GJModel008Modification> {

    /**
     * Stored as the caller passes it and returned unchanged by getBMYHB.
     */
    private List<BMYHBEntity> BMYHB;

    public void setBMYHB(List<BMYHBEntity> BMYHB) {
        this.BMYHB = BMYHB;
    }

    public List<BMYHBEntity> getBMYHB() {
        return BMYHB;
    }

    /**
     * A separate type from GJModel008.BMYHBEntity. Code using both must qualify them, for example
     * GJModel008.BMYHBEntity and GJModel008Modification.BMYHBEntity.
     */
    public class BMYHBEntity implements Serializable {

        private String SJHM;
        /**
         * WDID remains Object, so callers still need instanceof checks before casting it.
         */
        private Object WDID;
        private String XB;
        private String YHJP;
        private String parent;
        private String name;
        /**
         * id is a String here. Null and the empty string are different states, and nothing
         * converts one into the other.
         */
        private String id;
        /**
         * ZW accepts only a String here, whereas GJModel008 lets it hold any object.
         */
        private String ZW;

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParent() {
            return parent;
        }

        public String getName() {
            return name;
        }

        public String getId() {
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

        public String getZW() {
            return ZW;
        }

        public void setZW(String ZW) {
            this.ZW = ZW;
        }
    }
}
