/*
 * Wraps two voucher endpoints of the SaaS service as static calls that build a URL under
 * Constants.SAAS_DOMAIN, send a GET through the HttpsManager singleton and report the outcome to
 * the caller's ABSHttpCallback. The ID placed in the path comes from urlParam and goes through the
 * %S conversion, which upper-cases its text; a null ID becomes the text NULL. The list call also
 * passes pagingParam and needPaging to HttpsManager's paging request. In both calls an inner
 * callback parses the reply with Gson and routes it to the caller's onSuccess or onFailure.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.HZCXModel001;
import com.ixrirex.firstgrid.model.HZCXModel002;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds no state; every method is static and builds a fresh Gson and callback for each request.
 */
public class HZCXNet {

    /**
     * 组织机构服务模块-获取凭证分页列表
     */
    public static void GetHuaiZhangPingZhengList(Map params, Map urlParam, Map<String, String> pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%S/XSHZB", urlParam.get("ID"));
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, pagingParam, needPaging, new ABSHttpCallback() {
            // data is cast to String, so the request layer has to deliver the raw JSON body here.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<HZCXModel001>>() {
                }.getType();
                // The anonymous TypeToken keeps the generic argument, so Gson fills the result
                // field as HZCXModel001 and the cast below holds.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // Code 0 is the only success value; any other code goes to onFailure with the
                // server's own code and message.
                if (result.getCode() == 0) {
                    HZCXModel001 model = (HZCXModel001) result.getResult();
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
                // 999 marks a transport error for the caller; the raw message only reaches the
                // debug log, and the user text comes from the string resource.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures reported by HttpsManager reach the caller with their code and message
                // unchanged.
                httpCallback.onFailure(code, msg);
            }
        });
    }


    /**
     * 查询凭证详情
     */
    public static void QueryHuaiZhangPingZheng(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_DOMAIN + String.format("/XSHZ/%S/DD", urlParam.get("ID"));
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<HZCXModel002>>() {
                }.getType();
                // Same decoding as the list call, but with HZCXModel002 as the result type, which
                // the cast on the next lines depends on.
                JsonResult result = gson.fromJson((String) data, jsonType);
                if (result.getCode() == 0) {
                    HZCXModel002 model = (HZCXModel002) result.getResult();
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
                // Transport errors are reported as 999 with the localized text, as in the list
                // call.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

}
