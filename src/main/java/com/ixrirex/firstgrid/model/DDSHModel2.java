/*
 * Carries one JXSXYBBean holding a boolean flag, two BigDecimal amounts and a message value, plus
 * a nested MSGBean that pairs an int code with a String value. Both the model and the bean
 * implement Serializable.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class DDSHModel2 extends BaseModel<DDSHModel2> implements Serializable {

    /**
     * Null until set. Serializing the model also serializes this bean, which works only if every
     * value it holds, MSG included, is itself serializable.
     */
    private JXSXYBBean JXSXYB;

    public JXSXYBBean getJXSXYB() {
        return JXSXYB;
    }

    public void setJXSXYB(JXSXYBBean JXSXYB) {
        this.JXSXYB = JXSXYB;
    }

    public static class JXSXYBBean implements Serializable {

        /**
         * A primitive boolean, so it reads false until setCANORDER(true) is called.
         */
        private boolean CANORDER;
        /**
         * BigDecimal keeps exact decimal values. Compare amounts with compareTo, because equals
         * also compares scale; for example, 1.0 and 1.00 are not equal under equals.
         */
        private BigDecimal YXED;
        private BigDecimal DDZJE;
        /**
         * Declared as Object, so getMSG returns Object and a caller must check its runtime type
         * before use.
         */
        private Object MSG;

        public boolean isCANORDER() {
            return CANORDER;
        }

        public void setCANORDER(boolean CANORDER) {
            this.CANORDER = CANORDER;
        }

        public BigDecimal getYXED() {
            return YXED;
        }

        public void setYXED(BigDecimal YXED) {
            this.YXED = YXED;
        }

        public BigDecimal getDDZJE() {
            return DDZJE;
        }

        public void setDDZJE(BigDecimal DDZJE) {
            this.DDZJE = DDZJE;
        }

        public Object getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }

        /**
         * Static nested pair whose int code reads 0 and whose String value reads null until they
         * are set.
         */
        public static class MSGBean{

            private int code;
            private String value;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }



        }
    }
}
