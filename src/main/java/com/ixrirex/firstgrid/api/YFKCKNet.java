/*
 * Fetches two paged lists from the server, a summary list and its detail, each decoded from a
 * JsonResult into its own model. Both methods hand the caller's params, paging map and needPaging
 * flag unchanged to HttpsManager's paging request, then report code 0 as success and any other
 * code as failure. Their inner callbacks also forward onFailure, so failures raised by
 * HttpsManager reach the caller with their own code and text, while transport errors still become
 * code 999.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.YFKCKModel001;
import com.ixrirex.firstgrid.model.YFKCKModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class YFKCKNet {

    //配送管理-待发货之查询应付款列表
    public static void getPaymentList( Map params,Map pagingParam,
                                         Boolean needPaging,
                                         final ABSHttpCallback httpCallback) {
        // The path is fixed; whether and how pagingParam is applied depends on needPaging inside
        // HttpsManager.
        String url = Constants.SAAS_DOMAIN + String.format("/JXSYJB");
        HttpsManager.getInstance().
                requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,
                        url, params, pagingParam, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The cast assumes a String body, and the TypeToken keeps YFKCKModel001 as the
                // type of result so the caller gets a typed model.
                JsonResult<YFKCKModel001> json = new Gson().fromJson((String) data,
                        new TypeToken<JsonResult<YFKCKModel001>>() {
                        }.getType());
                if (json.getCode() == 0) {
                    YFKCKModel001 result = json.getResult();
                    httpCallback.onSuccess(result);
                } else {
                    httpCallback.onFailure(json.getCode(), json.getMessage());
                }
            }
            @Override
            public void onError(String data) {
                super.onError(data);
                OkHttp3Helper.debug(data);
                // The logged error text is replaced by code 999 and a localized message from
                // Constants.mContext.
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, final String data) {
                // Unlike the wrappers in XYGLNet and YGGLNet, this one overrides onFailure and
                // passes the code and text through unchanged after the base handling.
                super.onFailure(code, data);
                httpCallback.onFailure(code, data);
            }
        }
        );
    }
    //配送管理-待发货之应付款点击出现明细页面
    public static void getPaymentListDetail( Map params,Map pagingParam,
                                       Boolean needPaging,
                                       final ABSHttpCallback httpCallback) {
        // The detail list uses its own path and model, YFKCKModel002, but takes the same paging
        // arguments as getPaymentList.
        String url = Constants.SAAS_DOMAIN + String.format("/YJMXB");
        HttpsManager.getInstance().
                requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,
                        url, params, pagingParam, needPaging, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<YFKCKModel002> json = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<YFKCKModel002>>() {
                                }.getType());
                        if (json.getCode() == 0) {
                            YFKCKModel002 result = json.getResult();
                            httpCallback.onSuccess(result);
                        } else {
                            httpCallback.onFailure(json.getCode(), json.getMessage());
                        }
                    }
                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        OkHttp3Helper.debug(data);
                        httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                    @Override
                    public void onFailure(long code, final String data) {
                        super.onFailure(code, data);
                        // Forwarding keeps server or HttpsManager failure codes intact, so the
                        // caller can tell them apart from the 999 transport error.
                        httpCallback.onFailure(code, data);
                    }
                }
        );
    }
}
