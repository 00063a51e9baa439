/*
 * Fills a FloatBoxView with one float box entry chosen from a MaskFloatBean and forwards link
 * clicks to a caller's listener. initFloatBox reads a MaskFloatConfigBuilder and falls back to the
 * JSON text built into this class when no bean was given. It then maps the type number to a group
 * and a key through getFloatBoxBean and getRealFloatBoxBean. The view is set up with the chosen
 * entry before its listener is set. One shared instance is handed out by getInstance, and
 * initFloatBox returns it so that calls can be chained.
 */
package com.obtano.common.floatBox;

import com.obtano.common.floatBox.bean.FloatBoxBean;
import com.obtano.common.floatBox.bean.MaskFloatBean;
import com.obtano.mark.common.utils.JsonUtils;

import java.util.Map;

/**
 * Mask浮框的处理
 */
public class MaskFloatingBoxProcess {

    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static MaskFloatingBoxProcess instance;

    /**
     * Default data used when the config carries no bean. The client_floating_box group has four
     * entries: binded_user, detected_possible_user, undetected_client and undetected_supplier. The
     * product_floating_box group has one, product_downstream_state, which alone starts collapsed
     * (2) with no hide button (0). Each entry has the FloatBoxBean fields plus
     * hidden_btn_title_for_lang and text_for_lang, which FloatBoxBean has no field for.
     */
    private String jsonStr = "{\n" +
            "  \"client_floating_box\": {\n" +
            "    \"binded_user\": {\n" +
            "      \"action_url\": \"https:\\/\\/web.app.example\\/mask-erp.html#\\/relation-yes\",\n" +
            "      \"default_scaling_state\": 1,\n" +
            "      \"hidden_btn_title\": \"隐藏\",\n" +
            "      \"hidden_btn_title_for_lang\": \"mask_hidden_btn_title\",\n" +
            "      \"icon\": \"http:\\/\\/images.app.example\\/app-resource\\/configuration_center\\/mask\\/bxgj_icon_binded_user.png\",\n" +
            "      \"show_hidden_btn\": 1,\n" +
            "      \"text\": \"已关联云仓系统\",\n" +
            "      \"text_for_lang\": \"mask_binded_user_tips\"\n" +
            "    },\n" +
            "    \"detected_possible_user\": {\n" +
            "      \"action_url\": \"https:\\/\\/web.app.example\\/mask-erp.html#\\/relation-mn\",\n" +
            "      \"default_scaling_state\": 1,\n" +
            "      \"hidden_btn_title\": \"隐藏\",\n" +
            "      \"hidden_btn_title_for_lang\": \"mask_hidden_btn_title\",\n" +
            "      \"icon\": \"http:\\/\\/images.app.example\\/app-resource\\/configuration_center\\/mask\\/bxgj_icon_detected_possible.png\",\n" +
            "      \"show_hidden_btn\": 1,\n" +
            "      \"text\": \"他可能在用云仓，点击邀请他与你联系\",\n" +
            "      \"text_for_lang\": \"mask_detected_maybe_possible_tips\"\n" +
            "    },\n" +
            "    \"undetected_client\": {\n" +
            "      \"action_url\": \"https:\\/\\/web.app.example\\/mask-erp.html#\\/relation-mn\",\n" +
            "      \"default_scaling_state\": 1,\n" +
            "      \"hidden_btn_title\": \"隐藏\",\n" +
            "      \"hidden_btn_title_for_lang\": \"mask_hidden_btn_title\",\n" +
            "      \"icon\": \"http:\\/\\/images.app.example\\/app-resource\\/configuration_center\\/mask\\/bxgj_icon_undetected.png\",\n" +
            "      \"show_hidden_btn\": 1,\n" +
            "      \"text\": \"推荐他\\/她用云仓，一键导入进货单\",\n" +
            "      \"text_for_lang\": \"mask_undetected_client_tips\"\n" +
            "    },\n" +
            "    \"undetected_supplier\": {\n" +
            "      \"action_url\": \"https:\\/\\/web.app.example\\/mask-erp.html#\\/relation-mn\",\n" +
            "      \"default_scaling_state\": 1,\n" +
            "      \"hidden_btn_title\": \"隐藏\",\n" +
            "      \"hidden_btn_title_for_lang\": \"mask_hidden_btn_title\",\n" +
            "      \"icon\": \"http:\\/\\/images.app.example\\/app-resource\\/configuration_center\\/mask\\/bxgj_icon_undetected.png\",\n" +
            "      \"show_hidden_btn\": 1,\n" +
            "      \"text\": \"推荐他\\/她用云仓，及时了解下游状态\",\n" +
            "      \"text_for_lang\": \"mask_undetected_supplier_tips\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"product_floating_box\": {\n" +
            "    \"product_downstream_state\": {\n" +
            "      \"action_url\": \"https:\\/\\/web.app.example\\/mask-erp.html#\\/ds-trace\",\n" +
            "      \"default_scaling_state\": 2,\n" +
            "      \"hidden_btn_title\": \"隐藏\",\n" +
            "      \"hidden_btn_title_for_lang\": \"mask_hidden_btn_title\",\n" +
            "      \"icon\": \"http:\\/\\/images.app.example\\/app-resource\\/configuration_center\\/mask\\/bxgj_icon_downstream_state.png\",\n" +
            "      \"show_hidden_btn\": 0,\n" +
            "      \"text\": \"查看下游状态\",\n" +
            "      \"text_for_lang\": \"mask_product_downstream_state\"\n" +
            "    }\n" +
            "  }\n" +
            "}";

    public static MaskFloatingBoxProcess getInstance() {
        if (instance == null) {
            instance = new MaskFloatingBoxProcess();
        }
        return instance;
    }

    /**
     * Returns without touching anything when the config or its view is null. Without a bean, the
     * default text is passed to JsonUtils.fromJson again on every call rather than kept. Example:
     * type 3 with no bean gives the undetected_client entry from the built-in text.
     */
    public MaskFloatingBoxProcess initFloatBox(MaskFloatConfigBuilder maskFloatBuilder, final MaskFloatingBoxListener listener) {
        if (maskFloatBuilder == null) return this;
        if (maskFloatBuilder.getFloatBoxView() == null) return this;

        MaskFloatBean maskFloatBean = maskFloatBuilder.getMaskFloatBean();
        if (maskFloatBean == null) {
            maskFloatBean = JsonUtils.fromJson(jsonStr, MaskFloatBean.class);
        }

        FloatBoxBean floatBoxBean = getFloatBoxBean(maskFloatBean, maskFloatBuilder.getType());

        FloatBoxView floatBoxView = maskFloatBuilder.getFloatBoxView();
        floatBoxView.initBoxWithBusiness(floatBoxBean);

        // Each call replaces the view's listener. Hidden-button clicks stop here, and only links
        // reach the caller, and then only when a listener was passed.
        floatBoxView.setListener(new FloatBoxView.FloatViewListener() {
            @Override
            public void hiddenButtonClick() {

            }

            @Override
            public void linkClick(String link) {
                if (listener != null) {
                    listener.actionUrlClick(link);
                }
            }
        });

        return this;
    }

    /**
     * Types 1 to 4 pick from the client group and type 5 from the product group. Any other type,
     * including an unset 0, leaves null, and initBoxWithBusiness then receives null.
     */
    private FloatBoxBean getFloatBoxBean(MaskFloatBean maskFloatBean, int type) {
        FloatBoxBean floatBoxBean = null;
        switch (type) {
            case 1: {
                Map<String, FloatBoxBean> map = maskFloatBean.getClient_floating_box();
                floatBoxBean = getRealFloatBoxBean(map, "binded_user");
                break;
            }
            case 2: {
                Map<String, FloatBoxBean> map = maskFloatBean.getClient_floating_box();
                floatBoxBean = getRealFloatBoxBean(map, "detected_possible_user");
                break;
            }
            case 3: {
                Map<String, FloatBoxBean> map = maskFloatBean.getClient_floating_box();
                floatBoxBean = getRealFloatBoxBean(map, "undetected_client");
                break;
            }
            case 4: {
                Map<String, FloatBoxBean> map = maskFloatBean.getClient_floating_box();
                floatBoxBean = getRealFloatBoxBean(map, "undetected_supplier");
                break;
            }
            case 5: {
                Map<String, FloatBoxBean> map = maskFloatBean.getProduct_floating_box();
                floatBoxBean = getRealFloatBoxBean(map, "product_downstream_state");
                break;
            }
        }

        return floatBoxBean;
    }

    /**
     * A group missing from the bean yields null here rather than an exception.
     */
    private FloatBoxBean getRealFloatBoxBean(Map<String, FloatBoxBean> map, String key) {
        if (map == null)
            return null;

        return map.get(key);
    }

    /**
     * Implemented by callers to receive the link string the view reports on a click.
     */
    public interface MaskFloatingBoxListener {
        void actionUrlClick(String url);
    }
}
