/*
 * Backs a contract-choosing flow with two calls: one GETs the contract list from the BFF domain,
 * the other POSTs the chosen result to the JSDD path of the SaaS domain. Each wraps the caller's
 * ABSHttpCallback in an inner callback that parses the reply into a JsonResult with Gson. Code 0
 * passes the typed result to onSuccess, and other codes pass the server's code and message to
 * onFailure. Transport errors are logged and become code 999 with a localized message. urlParam is
 * accepted by both calls but not read.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.im.Constants;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.tablemodel.AfterBrandContract;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The imported Constants is com.ixrirex.firstgrid.im.Constants, which supplies BFF_DOMAIN. The
 * commontools class of the same name has to be written out in full, as done for SAAS_DOMAIN and
 * mContext.
 */
public class JSCGNet {
    /*
    获取合同列表
    */
    public static void chooseContract(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.BFF_DOMAIN + "/ra/contracts";//查询
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, params, null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<AfterBrandContract>>() {
                }.getType();
                // The TypeToken carries AfterBrandContract, so Gson builds that type for the
                // result field and the cast below holds.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // Only code 0 counts as success, even when the reply body was received and parsed.
                if (result.getCode() == 0) {
                    AfterBrandContract model = (AfterBrandContract) result.getResult();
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
                // The raw error text only goes to the debug log; the caller gets 999 and the
                // generic resource string.
                httpCallback.onFailure(999, com.ixrirex.firstgrid.commontools.Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures from the BFF request are forwarded with their code and message as
                // received.
                httpCallback.onFailure(code, msg);
            }

        });
    }


    /*
    提交选择结果
    */
    public static void chooseFinish(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = com.ixrirex.firstgrid.commontools.Constants.SAAS_DOMAIN + String.format("/JSDD");
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                }.getType();
                // The POST reply is decoded into BHCGfinshchooseMode001 and judged like the GETs,
                // so a nonzero code is a failure even though a body came back.
                JsonResult result = gson.fromJson((String) data, jsonType);
                if (result.getCode() == 0) {
                    BHCGfinshchooseMode001 model = (BHCGfinshchooseMode001) result.getResult();
                    // The caller receives the decoded model, which is null if the reply has no
                    // result field.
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
                // As for the list call, 999 stands for a transport error and the message shown is
                // the localized resource text.
                httpCallback.onFailure(999, com.ixrirex.firstgrid.commontools.Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures that HttpsManager reports for the POST pass through unchanged.
                httpCallback.onFailure(code, msg);

            }

        });
    }
}
