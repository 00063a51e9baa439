/*
 * Creates, reads and completes stock-count sheets on the SAAS server under the /KCPDB path. Each
 * method picks an HTTP verb and URL, sends params through the HttpsManager singleton, and parses
 * the returned JSON string into a JsonResult of a model type. Code 0 hands the parsed result to
 * the caller's onSuccess. Other codes, transport errors and request failures reach the caller's
 * onFailure. The id that queryPanCun and finishPanCun need comes from the sheet that createPanCun
 * sets up.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.SPPCModel001;
import com.ixrirex.firstgrid.model.SPPCModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 商品盘存-----接口
 */
public class SPPCNet {

    //创建盘存单
    public static void createPanCun(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // Creation posts to the collection path with no id segment. The new sheet's data comes
        // back in SPPCModel001.
        final String url = Constants.SAAS_DOMAIN + "/KCPDB";
        // POST sends params as the new sheet's fields.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                JsonResult<SPPCModel001> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SPPCModel001>>() {
                }.getType());
                // A nonzero code means the server rejected the sheet, and its message is passed on
                // as is.
                if (jsonResult.getCode() == 0) {
                    SPPCModel001 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // Every transport error becomes code 999 with the localized message, and the raw
                // text is only logged.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //查询盘存详情
    public static void queryPanCun(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The sheet id is read from urlParam under "PCID", so PCID "42" gives SAAS_DOMAIN +
        // "/KCPDB/42/KCPDMXB".
        final String url = Constants.SAAS_DOMAIN + String.format("/KCPDB/%s/KCPDMXB", urlParam.get("PCID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The detail rows arrive as SPPCModel002.
                JsonResult<SPPCModel002> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SPPCModel002>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SPPCModel002 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //完成盘存单
    public static void finishPanCun(Map params, String pancunID, final ABSHttpCallback httpCallback) {
        // Here the id is a plain String argument instead of a map entry, so pancunID "42" gives
        // SAAS_DOMAIN + "/KCPDB/42".
        final String url = Constants.SAAS_DOMAIN + String.format("/KCPDB/%s", pancunID);
        // PATCH updates the existing sheet with the fields in params.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PATCH, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // NULLModel is parsed only to read the envelope. If the JSON has no result field,
                // Gson leaves it null and the caller's onSuccess receives null.
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<NULLModel>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    NULLModel model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures from HttpsManager reach the caller unchanged.
                httpCallback.onFailure(code, msg);
            }
        });
    }

}
