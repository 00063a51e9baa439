/*
 * Uploads one file to FILE_DOMAIN + "/WDB". The model under "WDB" in params is flattened into a
 * parameter map and sent through HttpsManager together with the file at imageUrl under the given
 * name. A JsonResult code of 0 hands the parsed WJFWModel001 to the caller. Other codes, transport
 * errors (mapped to 999) and failures raised by the upload layer itself all reach the caller's
 * onFailure.
 */
package com.ixrirex.firstgrid.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.WJFWModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 文件服务Api
 */
public class WJFWNet {

    //私有构造函数
    private WJFWNet(){

    }

    /**
     * 文件上传
     */
    public static void wenJianShangChuanWithParams(Map params, String imageUrl, String name, final ABSHttpCallback httpCallback){

        Map m = Util.modelToDictionaryWithModelName(params.get("WDB"), true);
        String url = Constants.FILE_DOMAIN + String.format("/WDB");
        // Logs the outgoing parameter map as JSON at error level before the upload starts.
        Log.e(">>>>>>>", Util.toJsonString(m));
        HttpsManager.getInstance().uploadImageWithImageWithNameWithUrlWithParams(imageUrl, name, url, m, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // On success the reply is parsed as a WJFWModel001 result.
                JsonResult<WJFWModel001> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WJFWModel001>>(){}.getType());

                if (jResult.getCode() == 0){

                    WJFWModel001 m = jResult.getResult();
                    httpCallback.onSuccess(m);
                }
                else{

                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }

            // Unlike the TZNet callbacks, this one also overrides onFailure, so failures reported
            // directly by the upload layer reach the caller with their own code and message.
            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);

                httpCallback.onFailure(code, message);
            }
        });

    }
}
