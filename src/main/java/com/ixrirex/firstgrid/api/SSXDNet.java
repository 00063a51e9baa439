/*
 * Provides one paged order query. The method builds SAAS_DOMAIN plus /DDB, hands the paging
 * settings to the HttpsManager singleton, and converts the JSON reply into a CRKModel004 for the
 * caller. Code 0 yields the model through onSuccess; any other code yields the server's code and
 * message through onFailure. A transport error becomes code 999 with a localized message.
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

public class SSXDNet {

    /**
     * 订单列表查询(可分页)
     */
    public static void ssxdNeedPageItem(Map params, Map urlParam, Map pagingParam,
                                        Boolean needPaging, final ABSHttpCallback httpCallback){
        // The explicit "/" plus String.format("DDB") gives the same URL as the other clients'
        // single-string paths: SAAS_DOMAIN followed by /DDB.
        String url = Constants.SAAS_DOMAIN + "/" + String.format("DDB");
        // pagingParam and needPaging are passed through untouched; whether and how pages are
        // applied is decided inside HttpsManager, not here.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(
                HttpsManager.HTTPMethod.GET, url, params, pagingParam,needPaging, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<CRKModel004> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<CRKModel004>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            CRKModel004 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            // Any nonzero server code goes to onFailure as is.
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
                });
    }


}
