/*
 * Holds the three settings for one mask float box: the data bean, the type number that picks which
 * entry is shown, and the FloatBoxView to fill. Values are gathered on the nested Builder and
 * copied once into the outer object by build(), and the outer class offers getters only.
 */
package com.obtano.common.floatBox;

import com.obtano.common.floatBox.bean.MaskFloatBean;

/**
 * Mask浮框配置
 */
public class MaskFloatConfigBuilder {

    private MaskFloatBean maskFloatBean;

    private int type;

    private FloatBoxView floatBoxView;

    public MaskFloatBean getMaskFloatBean() {
        return maskFloatBean;
    }

    public int getType() {
        return type;
    }

    public FloatBoxView getFloatBoxView() {
        return floatBoxView;
    }

    /**
     * Copies the builder's fields as they stand, so any setter not called leaves null, or 0 for
     * the type.
     */
    public MaskFloatConfigBuilder(Builder builder) {
        this.maskFloatBean = builder.maskFloatBean;
        this.type = builder.type;
        this.floatBoxView = builder.floatBoxView;
    }

    public static class Builder {
        private MaskFloatBean maskFloatBean;

        private int type;

        private FloatBoxView floatBoxView;

        public Builder setMaskFloatBean(MaskFloatBean maskFloatBean) {
            this.maskFloatBean = maskFloatBean;
            return this;
        }

        public Builder setMaskType(int type) {
            this.type = type;
            return this;
        }

        public Builder setFloatBoxView(FloatBoxView floatBoxView) {
            this.floatBoxView = floatBoxView;
            return this;
        }

        public MaskFloatConfigBuilder build() {
            return new MaskFloatConfigBuilder(this);
        }

    }
}
