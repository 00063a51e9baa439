/*
 * Holds one float box entry as read from the mask data, with fields named after the JSON keys. Two
 * integer flags are exposed as booleans: getDefaultScalingState is true only for 2, the collapsed
 * state, and getShowHiddenBtn is true only for 1.
 */
package com.obtano.common.floatBox.bean;

/**
 * 浮框
 */
public class FloatBoxBean {
      /*
        client_floating_box：
            binded_user       已关联
            detected_possible_user     识别到可能在使用的
            undetected_client   没有关联识别，且包含客户信息
            undetected_supplier    没有关联识别，且包含供应商信息
       */

    private String action_url;        //跳转地址
    private int default_scaling_state;        //默认收缩状态：1-默认展开，2-默认收缩
    private String hidden_btn_title;      //隐藏按钮的文本
    private String icon;         //图标
    private int show_hidden_btn;          //是否显示隐藏按钮：0 - 不展示，1-展示
    private String text;         //显示文本

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Any value other than 2, including an unset 0, reads as expanded (false).
     */
    public boolean getDefaultScalingState() {
        return default_scaling_state == 2;
    }

    public void setDefault_scaling_state(int default_scaling_state) {
        this.default_scaling_state = default_scaling_state;
    }

    /**
     * Any value other than 1, including an unset 0, reads as hiding the button.
     */
    public boolean getShowHiddenBtn() {
        return show_hidden_btn == 1;
    }

    public void setShow_hidden_btn(int show_hidden_btn) {
        this.show_hidden_btn = show_hidden_btn;
    }

    public String getHiddenBtnTitle() {
        return hidden_btn_title;
    }

}
