/*
 * Fetches the /DDB list from Constants.SAAS_DOMAIN through HttpsManager's paging-aware request and
 * reports the parsed CRKModel004 result, or a failure code and message, to the caller's callback.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 换货列表数据请求
 */
public class HSSQNet {
    /**
     * The private constructor keeps this holder of static calls from being instantiated.
     */
    private HSSQNet() {
    }

    /**
     * pagingParams and needPaging are passed to the paging-aware helper unchanged, next to params,
     * rather than merged into it.
     */
    public static void hssqList(Map params, Map pagingParams, Boolean needPaging, final ABSHttpCallback httpCallback) {
        // String.format with no arguments returns its pattern as written, so the URL is simply
        // SAAS_DOMAIN followed by /DDB.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, pagingParams, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<CRKModel004>>() {
                }.getType());
                // Code 0 yields the CRKModel004 result; other codes reach onFailure with the
                // server's code and message.
                if (jr.getCode() == 0) {
                    CRKModel004 crkModel004 = (CRKModel004) jr.getResult();
                    httpCallback.onSuccess(crkModel004);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }
}
