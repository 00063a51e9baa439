/*
 * Sends params in a POST to SAAS_DOMAIN plus /DBSQDD and returns the reply through the caller's
 * callback as a BHCGfinshchooseMode001. Code 0 delivers the model, other codes deliver the
 * server's code and message, and transport errors become code 999 with a localized message.
 * Failures reported to the inner callback through onFailure are relayed to the caller as well.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class TBSQNet {

    /**
     *  DBSQDD
     */
    public static void chooseFinish(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/DBSQDD");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST
                , url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // data must be the JSON response String; the TypeToken keeps
                        // BHCGfinshchooseMode001 as the result type.
                        JsonResult<BHCGfinshchooseMode001> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<BHCGfinshchooseMode001>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            BHCGfinshchooseMode001 model = result.getResult();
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

                    // Relays onFailure reports from the request layer to the caller with their
                    // original code and message. This is on top of the code-0 check and the 999
                    // mapping above.
                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code,msg);
                    }
                });
    }
}
