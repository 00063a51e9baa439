/*
 * Fetches the paged list of issued-invoice records for one organization. The ID from urlParam is
 * placed in the SaaS path with %s, which keeps its case and turns a null ID into the text null.
 * pagingParam and needPaging go to HttpsManager's paging request. Gson parses the reply into a
 * JsonResult of KPModel001. Code 0 sends that model to the caller's onSuccess, while other codes
 * and request failures go to onFailure.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.KPModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.util.Map;

public class KPNet {

    /**
     * 组织机构服务模块-获取已开票记录分页列表
     */
    public static void GetYiKaiPiaoJiLu(Map params, Map urlParam, Map<String, String> pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback) {
        //拼接地址
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/XSKPB", urlParam.get("ID"));
        //请求接口
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, pagingParam, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                //泛型
                Type jsonType = new TypeToken<JsonResult<KPModel001>>() {
                }.getType();
                // The TypeToken keeps KPModel001 as the result type, which the cast on the next
                // lines relies on.
                JsonResult result = gson.fromJson((String) data, jsonType);
                // Any code other than 0 is passed on as a failure with the server's message.
                if (result.getCode() == 0) {
                    KPModel001 model = (KPModel001) result.getResult();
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
                // A transport error is logged and reported to the caller as 999 with the localized
                // message.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures from the paging request reach the caller unchanged.
                httpCallback.onFailure(code, msg);
            }
        });
    }


}
