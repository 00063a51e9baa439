/*
 * Sales report queries: a summary GET on SAAS_DOMAIN, a detail POST on REPORT_DOMAIN, an
 * order-amount GET and a GHF lookup GET. Gson parses each reply into a JsonResult of that query's
 * own model. In each query, code 0 delivers the typed result to onSuccess, and any other code
 * delivers the server's code and message to onFailure. Transport errors are logged and reported as
 * 999. Only the summary query overrides onFailure to forward HttpsManager's failures to the
 * caller. In the other three, those failures go to ABSHttpCallback's own onFailure and are not
 * passed to httpCallback.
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

import java.lang.reflect.Type;
import java.util.Map;

public class KSHNet {

    /**
     * 获取销售部服务模块-销售汇总表查询
     */

    public static void kshChaXunWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_DOMAIN + String.format("/sale_report");//查询

        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            // The summary reply arrives as a JSON String and is read as KSHBBModel001.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<KSHBBModel001>>() {
                }.getType();
                // The TypeToken keeps KSHBBModel001 through erasure, so the result field is built
                // as that model and the cast below holds.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // Code 0 alone means success; any other code goes to onFailure with the server's
                // message.
                if (result.getCode() == 0) {
                    KSHBBModel001 model = (KSHBBModel001) result.getResult();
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
                // 999 signals a transport error; the raw message goes only to the debug log.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures reported by HttpsManager are forwarded to the caller unchanged.
                httpCallback.onFailure(code, msg);
            }
        });

    }

    /**
     * 获取销售部服务模块-销售明细表查询
     */
    public static void kshStatementWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback) {

        //拼接地址
        String url = Constants.REPORT_DOMAIN + String.format("/report/xsdd_detail");//查询

        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            // The detail report is POSTed to REPORT_DOMAIN, a different host from the other
            // queries here, and its reply is handled like theirs.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<XSBBModel001>>() {
                }.getType();
                // The detail reply is parsed as XSBBModel001.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // A nonzero code is a failure even though the POST returned a body.
                if (result.getCode() == 0) {
                    XSBBModel001 model = (XSBBModel001) result.getResult();
                    httpCallback.onSuccess(model);
                }
                else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            // This callback overrides only onSuccess and onError, so an onFailure from
            // HttpsManager does not reach httpCallback.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // Transport errors become 999 with the localized message, as in the summary query.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });

    }

    /**
     * 获取销售部服务模块-销售订单金额统计
     */

    public static void kshMoneyCountWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_DOMAIN + String.format("/XSYJ/DDMX");//查询
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            // The order-amount GET uses the same inner-callback shape as the detail query, without
            // an onFailure override.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<XSBBMoneyModel001>>() {
                }.getType();
                // The amount reply is parsed as XSBBMoneyModel001; the cast below depends on this
                // TypeToken.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // Only code 0 sends the amount model to the caller.
                if (result.getCode() == 0) {
                    XSBBMoneyModel001 model = (XSBBMoneyModel001) result.getResult();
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
                // A transport error is logged and reported as 999.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });


    }

    /**
     * Looks up GHF records on SAAS_DOMAIN with a GET, handing params to HttpsManager as given;
     * urlParam is not read.
     */
    public static void kshGHFcheck(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_DOMAIN + String.format("/GHF");//查询
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<Kshbb_Ghf_Detail>>() {
                }.getType();
                // The GHF reply is parsed as Kshbb_Ghf_Detail, which the cast on the following
                // lines relies on.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // A nonzero code goes to onFailure with the server's code and message.
                if (result.getCode() == 0) {
                    Kshbb_Ghf_Detail model = (Kshbb_Ghf_Detail) result.getResult();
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
                // Transport errors become 999 with the localized message, and the raw text is
                // written only to the debug log.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });

    }
}
