/*
 * Fetches six read-only views of one order from the SAAS server and hands each back as a typed
 * model. Each method builds a GET URL under Constants.SAAS_DOMAIN + "/DDB/{DDID}/…" and sends it
 * with the caller's params through the HttpsManager singleton. It wraps the caller's
 * ABSHttpCallback in an anonymous callback that turns the raw JSON string into a JsonResult of
 * that method's model. A response code of 0 reaches the caller's onSuccess, and every other
 * outcome reaches its onFailure. No state is shared between calls, and each response is parsed by
 * a new Gson instance.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.SKDDModel001;
import com.ixrirex.firstgrid.model.SKDDModel002;
import com.ixrirex.firstgrid.model.SKDDModel003;
import com.ixrirex.firstgrid.model.SKDDModel004;
import com.ixrirex.firstgrid.model.SKDDModel005;
import com.ixrirex.firstgrid.model.SKDDModel006;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 订单(DDB)-----接口
 */
public class SKDDNet {


    //查询订单汇总 (ZDHZ)
    public static void chaXunDdbZDHZ(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The order id comes from urlParam under the key "DDID", so DDID "123" gives SAAS_DOMAIN +
        // "/DDB/123/ZDHZ". String.format writes a missing key as the text "null" in the path.
        final String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/ZDHZ", urlParam.get("DDID"));
        // params travel with the GET request as given. The anonymous callback adapts the raw
        // response for the caller's httpCallback, which only ever receives a parsed model or a
        // failure.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The anonymous TypeToken subclass keeps the generic type, so Gson fills result as
                // an SKDDModel001 instead of a map. The cast means the success payload must be a
                // String.
                JsonResult<SKDDModel001> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SKDDModel001>>() {
                }.getType());
                // Only code 0 counts as success. Any other value, positive or negative, goes to
                // the caller with the server's own code and message.
                if (jsonResult.getCode() == 0) {
                    SKDDModel001 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // The raw error text is only written to the debug log and never reaches the
                // caller.
                OkHttp3Helper.debug(error);
                // Transport errors are all reported as code 999 with a localized message read
                // through Constants.mContext, so that context must be set before any request
                // fails.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures already classified by HttpsManager pass through with their code and
                // message unchanged.
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //查询订单已送明细
    public static void chaXunDdbSZMX_YSZ(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The delivered-detail path (SZMX/YSZ) is built from DDID in the same way as the summary
        // call.
        final String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/SZMX/YSZ", urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Parses into SKDDModel002. The envelope handling is the same as in the summary
                // call.
                JsonResult<SKDDModel002> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SKDDModel002>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SKDDModel002 model = jsonResult.getResult();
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

    //查询订单未送明细
    public static void chaXunDdbSZMX_WSZ(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The not-yet-delivered detail path (SZMX/WSZ) differs from the delivered one only in its
        // last segment.
        final String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/SZMX/WSZ", urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Parses into SKDDModel003. Keeping the model matched to the path decides which
                // fields the caller receives.
                JsonResult<SKDDModel003> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SKDDModel003>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SKDDModel003 model = jsonResult.getResult();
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

    //查询订单已开票明细
    public static void chaXunDdbKPMX_YKP(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The invoiced-detail path (KPMX/YKP) uses the same DDID rule.
        final String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/KPMX/YKP", urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Parses into SKDDModel004.
                JsonResult<SKDDModel004> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SKDDModel004>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SKDDModel004 model = jsonResult.getResult();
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

    //查询订单未开票明细
    public static void chaXunDdbKPMX_WKP(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The not-yet-invoiced detail path (KPMX/WKP) differs from the invoiced one only in its
        // last segment.
        final String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/KPMX/WKP", urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Parses into SKDDModel005.
                JsonResult<SKDDModel005> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SKDDModel005>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SKDDModel005 model = jsonResult.getResult();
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

    //查询订单全部商品 (ALLDDSPGLB)
    public static void chaXunDdbALLDDSPGLB(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The all-goods list for the order sits directly under the order id, with no second path
        // level.
        final String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/ALLDDSPGLB", urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Parses into SKDDModel006, the last of the six order views.
                JsonResult<SKDDModel006> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SKDDModel006>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SKDDModel006 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // The 999 mapping here matches the other five calls, so callers can treat
                // transport failure the same way for every order view.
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
