/*
 * Provides three GET lookups, each against a different server base constant, that share the same
 * reply handling. The inherited onSuccess runs first, then Gson parses the body into a JsonResult
 * typed with the endpoint's model; code 0 goes to the caller as that model and other codes go to
 * onFailure. Transport errors become code 999 with a localized message. The price lookup uses the
 * BFF request variant of HttpsManager, while the other two use the plain request method.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.ZBBHCKModel001;
import com.ixrirex.firstgrid.model.ZBBHCKModel002;
import com.ixrirex.firstgrid.model.ZBBHCKModel003;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @package com.ixrirex.firstgrid.api
 * @description: 商品价格
 */
public class ZBBHCKNET {
    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static calls.
     */
    private ZBBHCKNET() {
    }
    /**
     * 获取中标变化参考
     * @param paramDictionary 参数
     * @param pathDictionary  路径参数
     */
    public static void getZBJK_check(Map paramDictionary, final Map pathDictionary,
                                     final ABSHttpCallback httpCallback) {

        //请求路径（此处应查阅文档目录）
        String url = Constants.PRICE_DOMAIN + "/SPJGB/ZBJG";

        // Calls PRICE_DOMAIN on a fixed path, so the query is shaped only by paramDictionary,
        // which goes first in the BFF variant, followed by null and three true flags.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramDictionary, null, true,true,true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<ZBBHCKModel001>>() {
                }.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData, jsonType);
                if (result.getCode() == 0) {
                    // The cast matches the ZBBHCKModel001 type token, so the caller receives that
                    // model.
                    ZBBHCKModel001 resultModel = (ZBBHCKModel001) result.getResult();
                    httpCallback.onSuccess(resultModel);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                // The raw error is only logged; the caller sees code 999 and the localized
                // request-problem message.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }



    /**
     * 获取院长建议
     * @param paramDictionary 参数
     * @param pathDictionary  路径参数
     */
    public static void getYLJG_check(Map paramDictionary, final Map pathDictionary,
                                     final ABSHttpCallback httpCallback) {

        //请求路径（此处应查阅文档目录）
        String url = Constants.SAAS_DOMAIN + "/ZZJGB/" + PreferenceController.getPreferenceZZJGID() + "/JXSGXB";

        // The organization id is read from stored preferences on every call, so the path always
        // uses the id saved at the moment of the request, not one captured earlier.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramDictionary, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<ZBBHCKModel002>>() {
                }.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData, jsonType);
                if (result.getCode() == 0) {
                    ZBBHCKModel002 resultModel = (ZBBHCKModel002) result.getResult();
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
        });
    }


    /**
     * 获取属于该院的品牌
     * @param httpCallback 回调
     */
    public static void getPP_check(Map paramDictionary, final Map pathDictionary,
                                   final ABSHttpCallback httpCallback) {

        //请求路径（此处应查阅文档目录）
        String url = Constants.AUTHORIZATION_DOMAIN + "/authorization/allBrands";

        // Uses AUTHORIZATION_DOMAIN instead of the SaaS or price base, with a fixed path, so only
        // paramDictionary shapes the request.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramDictionary, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<ZBBHCKModel003>>() {
                }.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData, jsonType);
                if (result.getCode() == 0) {
                    ZBBHCKModel003 resultModel = (ZBBHCKModel003) result.getResult();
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
        });
    }

}
