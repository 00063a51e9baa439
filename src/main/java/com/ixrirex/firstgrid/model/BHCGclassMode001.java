package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Reply of the goods class query (one level of classes).
 */
public class BHCGclassMode001 extends BaseModel<BHCGclassMode001> implements Serializable {
    private List<Class> classList;

    public List<Class> getClassList() {
        return classList;
    }

    /**
     * One goods class of a level: its id and name.
     */
    public static class Class implements Serializable {
        private BigInteger class_id;
        private String class_name;

        public BigInteger getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
