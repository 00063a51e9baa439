/*
 * Issues a single GET against "/DDB" on the SaaS base through the paging variant of HttpsManager.
 * The reply is parsed with Gson into a JsonResult holding CRKModel004, which is passed to the
 * caller on code 0; otherwise the caller gets a failure code and message, with transport errors
 * mapped to code 999.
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

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @package com.ixrirex.firstgrid.api
 * @description: 追款查询
 */
public class ZKCXNet {
    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * call.
     */
    private ZKCXNet() {
    }

    /**
     * 追款查询列表
     *
     * @param paramDictionary
     * @param pathDictionary
     * @param needPaging
     * @param httpCallback
     */
    public static void zkcxList(Map paramDictionary, final Map pathDictionary, Boolean needPaging, final ABSHttpCallback httpCallback) {
        //请求路径（此处应查阅文档目录）
        String url = Constants.SAAS_DOMAIN + String.format("/DDB");

        // pathDictionary goes into the paging-parameter slot, and needPaging decides whether
        // paging is applied, so the caller controls both the filter map and the paging settings.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, paramDictionary, pathDictionary, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<CRKModel004>>() {
                }.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData, jsonType);
                // Code 0 is the only success value; other codes go to onFailure with the server's
                // message.
                if (result.getCode() == 0) {
                    CRKModel004 resultModel = (CRKModel004) result.getResult();
                    httpCallback.onSuccess(resultModel);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                // Failures reported by the base class are passed on to the caller with their
                // original code and message.
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

}
