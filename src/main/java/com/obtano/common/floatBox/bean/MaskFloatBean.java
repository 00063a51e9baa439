/*
 * Top-level mask float box data: two maps from an entry key to a FloatBoxBean, one for client
 * boxes and one for product boxes, named to match the JSON groups.
 */
package com.obtano.common.floatBox.bean;

import java.util.Map;

/**
 * Mask的浮框数据
 */
public class MaskFloatBean {
    /**
     * May be null when the group is absent; lookups check for that.
     */
    private Map<String, FloatBoxBean> client_floating_box;

    private Map<String, FloatBoxBean> product_floating_box;

    public Map<String, FloatBoxBean> getClient_floating_box() {
        return client_floating_box;
    }

    public void setClient_floating_box(Map<String, FloatBoxBean> client_floating_box) {
        this.client_floating_box = client_floating_box;
    }

    public Map<String, FloatBoxBean> getProduct_floating_box() {
        return product_floating_box;
    }

    public void setProduct_floating_box(Map<String, FloatBoxBean> product_floating_box) {
        this.product_floating_box = product_floating_box;
    }
}
