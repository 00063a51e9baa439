/*
 * Tool-order and product calls. Four calls target Constants.SAAS_TOOL: three GETs for the order
 * list, address and condition, plus the order submission POST. Product types come from
 * SAAS_DOMAIN, and detail rows are POSTed to TZMXB_DOMAIN. The request helpers differ: the tool
 * GETs use requestRaWithMethodWithUrlWithParams, the tool POST uses the Tools variant, and the
 * other two use the plain method. Every call wraps the caller's callback the same way: code 0
 * sends the typed result to onSuccess, other codes and HttpsManager failures go to onFailure, and
 * transport errors are logged and sent as 999. No method reads urlParam.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.SSDDProductTypeModel001;
import com.ixrirex.firstgrid.model.TZModel003;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.util.Map;

public class JYDDNet {

    /**
     * 工具服务模块-获取工具订单列表
     */
    public static void jyddNeedPageItem(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址

        String url = Constants.SAAS_TOOL + "/toolOrder";

        //请求接口
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            // The same /toolOrder path serves the list here as a GET and the order submission in
            // beFinishCreditOrder as a POST.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<GJModel001>>() {
                }.getType();
                // GJModel001 is the result type for the order list; the TypeToken keeps it through
                // erasure so the cast below holds.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // Code 0 alone means success; any other code carries the server's message to
                // onFailure.
                if (result.getCode() == 0) {
                    GJModel001 model = (GJModel001) result.getResult();
                    httpCallback.onSuccess(model);
                }
                else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // 999 tells the caller that the request itself failed; the detail only goes to the
                // debug log.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures reported by the tool-service request pass through unchanged.
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * 工具服务模块-获取工具订单地址
     */
    public static void GetToolsOrderAddress(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_TOOL + "/toolOrder/address";

        //请求接口
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<GJModel007>>() {
                }.getType();
                // The address endpoint's reply is read as GJModel007; changing the model here also
                // requires changing the cast below.
                JsonResult result = gson.fromJson((String) data, jsonType);
                if (result.getCode() == 0) {
                    GJModel007 model = (GJModel007) result.getResult();
                    httpCallback.onSuccess(model);
                }
                else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // Transport errors are reported as 999 with the localized message, as for the
                // order list.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }


    /**
     * 工具服务模块-获取工具订单条件
     */
    public static void GetToolsOrderCondition(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_TOOL + "/toolOrder/condition";

        //请求接口
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<GJModel006>>() {
                }.getType();
                // The condition endpoint's reply is read as GJModel006, following the same pattern
                // as the address call.
                JsonResult result = gson.fromJson((String) data, jsonType);
                if (result.getCode() == 0) {
                    GJModel006 model = (GJModel006) result.getResult();
                    httpCallback.onSuccess(model);
                }
                else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // Transport errors are reported as 999 here too.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * 获取产品类型
     */
    public static void doGetProductType(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_DOMAIN + "/CPLXB/";
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            // Product types come from SAAS_DOMAIN through the plain request method, not the
            // tool-service helper used by the calls above.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<SSDDProductTypeModel001>>() {
                }.getType();
                // The reply is parsed as SSDDProductTypeModel001; the path in the URL above ends
                // with a slash, and it is sent as written.
                JsonResult result = gson.fromJson((String) data, jsonType);
                if (result.getCode() == 0) {
                    SSDDProductTypeModel001 model = (SSDDProductTypeModel001) result.getResult();
                    httpCallback.onSuccess(model);
                }
                else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // A transport error becomes 999 with the localized message.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * 工具服务模块-提交工具订单
     */
    public static void beFinishCreditOrder(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址

        String url = Constants.SAAS_TOOL + "/toolOrder";

        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            // The submission is sent with the Tools variant of HttpsManager, unlike the tool GETs
            // that use the Ra variant.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<NULLModel>>() {
                }.getType();
                // The reply is decoded as NULLModel, and that object, or null when the result
                // field is absent, is what the caller receives.
                JsonResult result = gson.fromJson((String) data, jsonType);
                if (result.getCode() == 0) {
                    NULLModel model = (NULLModel) result.getResult();
                    httpCallback.onSuccess(model);
                }
                else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // Transport errors during submission are reported as 999.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures from the submission request are forwarded with their code and message.
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /*
    提交明细
    */
    public static void postRestInfo(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.TZMXB_DOMAIN + "/TZMXB";
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<TZModel003>>() {
                }.getType();
                // Only the code and message of the TZModel003 reply are used; the decoded result
                // is never read.
                JsonResult result = gson.fromJson((String) data, jsonType);
                if (result.getCode() == 0) {
                    // On success the caller receives null rather than a model, so its onSuccess
                    // must not dereference data.
                    httpCallback.onSuccess(null);
                }
                else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // A transport error while posting details becomes 999 with the localized text.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures reported for the detail POST pass through unchanged.
                httpCallback.onFailure(code, msg);
            }
        });
    }


}
