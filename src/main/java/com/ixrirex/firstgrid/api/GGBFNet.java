/*
 * Fetches version data from SAAS_DOMAIN and hands the decoded GGBFModel001 to the caller's
 * callback, using the same JsonResult unwrapping and error mapping as the other network wrappers.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.GGBFModel001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

import static com.ixrirex.firstgrid.commontools.Constants.SAAS_DOMAIN;

public class GGBFNet {
    /**
     * 获取版本
     * */
    public static void huoQuBanbenWithParams(Map urlParam, final ABSHttpCallback httpCallback){
        // Fixed "/version" path on SAAS_DOMAIN.
        String url = SAAS_DOMAIN + String.format("/version");
        // urlParam goes to HttpsManager as the request parameters without conversion.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, urlParam,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Only code 0 delivers the model; any other code becomes onFailure with the
                // server's code and message.
                JsonResult<GGBFModel001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<GGBFModel001>>() {}.getType());
                if (result.getCode() == 0){
                    GGBFModel001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
                }
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // Transport errors become code 999 with a localized message, which needs
                // Constants.mContext to be set.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }
}
