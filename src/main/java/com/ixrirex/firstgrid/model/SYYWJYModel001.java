package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Reply of the suppliers' goods check (one entry per supplier).
 */
public class SYYWJYModel001 extends BaseModel<SYYWJYModel001> implements Serializable {
    private List<SYYWJYBean> SYYWJY;

    public List<SYYWJYBean> getSYYWJY() {
        return SYYWJY;
    }

    /**
     * A supplier's goods check: its name, the goods type ("0" ordinary, "1" obligatory, "2"
     * restricted) and the business scope ids it may sell under.
     */
    public static class SYYWJYBean implements Serializable {
        private String name;
        private String type;
        private List<BigInteger> scopes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<BigInteger> getScopes() {
            return scopes;
        }

        public void setScopes(List<BigInteger> scopes) {
            this.scopes = scopes;
        }
    }
}
