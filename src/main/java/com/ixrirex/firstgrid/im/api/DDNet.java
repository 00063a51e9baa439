/*
 * Reports a customer's action on an order page to the backend. A caller fills an
 * OrderOperateAction, and orderOperateAction turns it into a parameter map and posts it through
 * the shared HttpsManager. An inner callback unwraps the JSON reply before calling the caller's
 * callback. The caller's onSuccess runs only when the reply code is 0; every other outcome the
 * inner callback handles goes to the caller's onFailure.
 */
package com.ixrirex.firstgrid.im.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.Constants;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.math.BigInteger;
import java.util.Map;

public class DDNet {
    /**
     * Most constants come in ENTER_/CANCEL_ pairs for the same page, while
     * OPERATE_RECOVER_REVIEW_UNCHECK has no pair.
     */
    public enum Action {
        /**
         * 进入拣货操作区域
         */
        ENTER_PICKING_PAGE,
        /**
         * 退出拣货操作页面
         */
        CANCEL_PICKING_PAGE,
        /**
         * 进入修改订单商品页面
         */
        ENTER_GOODS_EDIT_PAGE,
        /**
         * 退出修改订单商品页面
         */
        CANCEL_GOODS_EDIT_PAGE,
        /**
         * 进入采购复核页面
         */
        ENTER_PURCHASE_REVIEW_PAGE,
        /**
         * 退出采购复核页面
         */
        CANCEL_PURCHASE_REVIEW_PAGE,
        /**
         * 进入订单审查页面
         */
        ENTER_ORDER_CHECK_PAGE,
        /**
         * 退出订单审查页面
         */
        CANCEL_ORDER_CHECK_PAGE,
        /**
         * 进入取消配货页面
         */
        ENTER_UNDO_DISTRIBUTION_PAGE,
        /**
         * 退出取消配货页面
         */
        CANCEL_UNDO_DISTRIBUTION_PAGE,
        /**
         * 退货复核操作完成
         */
        OPERATE_RECOVER_REVIEW_UNCHECK,
        /**
         * 进入订单撤回页面
         */
        ENTER_ORDER_RECOVER,
        /**
         * 退出订单撤回页面
         */
        CANCEL_ORDER_RECOVER
    }

    /**
     * orderOperateAction hands this whole bean to Util.modelToDictionaryWithModelName to build the
     * POST parameters. Its type and action fields are free strings, not Action values.
     */
    public static class OrderOperateAction
    {
        private BigInteger moduleId;
        private BigInteger businessId;
        private String type;
        private String action;
        private Map<String,Object> payload;

        public BigInteger getModuleId() {
            return moduleId;
        }

        public void setModuleId(BigInteger moduleId) {
            this.moduleId = moduleId;
        }

        public BigInteger getBusinessId() {
            return businessId;
        }

        public void setBusinessId(BigInteger businessId) {
            this.businessId = businessId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public Map<String, Object> getPayload() {
            return payload;
        }

        public void setPayload(Map<String, Object> payload) {
            this.payload = payload;
        }
    }

    /**
     * 客户操作订单的行为
     * @param action action 具体动作
     * @param httpCallback 回调
     */
    public static void orderOperateAction(OrderOperateAction action, final ABSHttpCallback httpCallback) {
        Map<String,Object> map = Util.modelToDictionaryWithModelName(action,false);
        // The endpoint is fixed, so only the body changes from one action to the next.
        String Url = Constants.BFF_DOMAIN +"/mc/userAction";

        // The three boolean flags go to HttpsManager unchanged, and the anonymous callback
        // translates the raw response for httpCallback.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFF(HttpsManager.HTTPMethod.POST, Url, map, false, true, false, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                Gson gson= new Gson();
                TypeToken<JsonResult<Object>> jsonResultType = new TypeToken<JsonResult<Object>>() {};
                // result must be the raw response body as a String. With the raw JsonResult type,
                // getResult returns whatever Gson built for the result field: a JSON object
                // arrives as a map-like object and a number as a Double.
                JsonResult jsonResult = gson.fromJson((String)result, jsonResultType.getType());
                // 0 is the only success code. For example, code 0 with a result object passes that
                // object on, while code 5 with a message passes 5 and the message to onFailure.
                if (jsonResult.getCode() == 0) {
                    httpCallback.onSuccess(jsonResult.getResult());
                }
                else {
                    httpCallback.onFailure(jsonResult.getCode(),jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Transport errors carry no server code, so the fixed code -21001 is passed along
                // with the message.
                httpCallback.onFailure(-21001, msg);
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                // Server-side failures reach the caller with their code and message unchanged.
                httpCallback.onFailure(code, message);
            }

        });
    }

}
