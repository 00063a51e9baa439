/*
 * Wraps four report endpoints as static calls that all follow one request-and-dispatch pattern.
 * Each method appends a fixed path to a domain constant and passes the caller's params to the
 * HttpsManager singleton with a GET or POST. It also supplies an inner ABSHttpCallback, which
 * parses the raw response String with Gson into a JsonResult of that method's model type. Code 0
 * delivers the unwrapped model to the caller's onSuccess, any other code goes to onFailure with
 * the server's code and message, and a transport error becomes onFailure with code 999. No state
 * is kept between calls, so they can be issued in any order.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.KSHBBModel001;
import com.ixrirex.firstgrid.model.XSBBModel001;
import com.ixrirex.firstgrid.model.XSBBMoneyModel001;
import com.ixrirex.firstgrid.model.tablemodel.Kshbb_Ghf_Detail;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * Has no fields and only static methods, so callers use it without an instance and calls do not
 * affect each other.
 */
public class SSBTBBNet {

    /**
     * GET against the report path on SAAS_DOMAIN with params as the request data. The method
     * returns nothing; its outcome reaches the caller only through httpCallback, either as a
     * KSHBBModel001 or as a failure code with a message.
     */
    public static void kshChaXunWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // String.format with no arguments returns the path unchanged, so the URL is simply the
        // domain constant followed by /bt_report.
        String url = Constants.SAAS_DOMAIN + String.format("/bt_report");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                , url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The base handler runs first; the caller's callback is invoked only after
                        // it returns.
                        super.onSuccess(data);
                        // Precondition: data is the response body as a JSON String, or the cast
                        // throws ClassCastException. The anonymous TypeToken subclass keeps the
                        // generic argument so Gson builds a KSHBBModel001 inside JsonResult rather
                        // than a plain map. Malformed JSON throws from fromJson before any caller
                        // callback runs.
                        JsonResult<KSHBBModel001> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<KSHBBModel001>>(){}.getType());
                        // Code 0 is the only success signal. For example, a reply whose JsonResult
                        // code is 0 reaches onSuccess with getResult(), while code 5 goes to
                        // onFailure(5, message).
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            KSHBBModel001 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            // The server's code and message pass through unchanged, so callers can
                            // tell them apart from the fixed 999 used for transport errors, unless
                            // the server itself answers with 999.
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        // Transport failures are logged and then reported with code 999 and a
                        // string resource read through Constants.mContext. That context must
                        // therefore be set before any request can fail.
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * Uses REPORT_DOMAIN instead of SAAS_DOMAIN and is the only POST in this class. On code 0 the
     * caller receives an XSBBModel001.
     */
    public static void kshStatementWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        String url = Constants.REPORT_DOMAIN + String.format("/report/ssbt_detail");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST
                , url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // Same parse-and-dispatch as the query above, typed to XSBBModel001.
                        JsonResult<XSBBModel001> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<XSBBModel001>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            XSBBModel001 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * GET against /XSYJ/DDMX on SAAS_DOMAIN. On code 0 the caller receives an XSBBMoneyModel001.
     */
    public static void kshMoneyCountWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/XSYJ/DDMX");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                , url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The TypeToken must name the same model as the local variable below,
                        // otherwise Gson fills the result with a different type.
                        JsonResult<XSBBMoneyModel001> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<XSBBMoneyModel001>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            XSBBMoneyModel001 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * GET against /GHF on SAAS_DOMAIN. On code 0 the caller receives a Kshbb_Ghf_Detail, with the
     * same 999 mapping on transport errors.
     */
    public static void kshGHFcheck(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/GHF");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                , url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<Kshbb_Ghf_Detail> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<Kshbb_Ghf_Detail>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            Kshbb_Ghf_Detail model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            // Business errors from this endpoint reach the caller exactly as the
                            // server reported them.
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

}
