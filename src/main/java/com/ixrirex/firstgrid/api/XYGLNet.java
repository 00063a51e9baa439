/*
 * Wraps a set of REST calls against Constants.SAAS_DOMAIN as static methods. Each one builds a URL
 * path, sends it through the shared HttpsManager instance and answers through the caller's
 * ABSHttpCallback. Every method hands HttpsManager an inner callback that turns the raw reply text
 * into a Gson JsonResult of a method-specific model, then reports code 0 as success and any other
 * code, with its message, as failure. Transport errors are logged through OkHttp3Helper and mapped
 * to failure code 999 with a localized text read from Constants.mContext, so that context must be
 * set before any call. The queries use GET, addCredit uses POST and doCancelCredit uses DELETE.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.JXSXYBModel001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.XYGL002Model;
import com.ixrirex.firstgrid.model.XYGL003Model;
import com.ixrirex.firstgrid.model.XYGL004Model;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class XYGLNet {
    //查询融资信息表
    public static void getFragmentInfo(String zzjgbID,Map params,
                                       final ABSHttpCallback httpCallback) {
        // The id fills the middle path segment, so an id of "A1" gives SAAS_DOMAIN +
        // "/JXSXYB/A1/SQ"; a null id is formatted as the text "null".
        String url = Constants.SAAS_DOMAIN + String.format("/JXSXYB/%s/SQ",zzjgbID);
        // The inner callback adapts HttpsManager's raw string reply to the caller's callback, so
        // the caller receives a decoded model or a code and message, never the JSON text.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds result as a JXSXYBModel001 rather than a generic map; the cast assumes
                // HttpsManager delivers the body as a String.
                JsonResult<JXSXYBModel001> json = new Gson().fromJson((String) data,
                        new TypeToken<JsonResult<JXSXYBModel001>>() {
                        }.getType());
                // Code 0 is the only success value; any other code is passed to onFailure together
                // with the server's message.
                if (json.getCode() == 0) {
                    JXSXYBModel001 result = json.getResult();
                    httpCallback.onSuccess(result);
                } else {
                    httpCallback.onFailure(json.getCode(), json.getMessage());
                }
            }
            public void onError(String data) {
                super.onError(data);
                // The raw error text is only logged; the caller gets the fixed code 999 and a
                // localized message instead, so different transport errors look the same to it.
                OkHttp3Helper.debug(data);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }
    //查询额度信息表
    public static void checkCredit(  Map params,final ABSHttpCallback httpCallback) {
        // The path is fixed, so any filtering of this query is carried by params alone.
        String url = Constants.SAAS_DOMAIN + String.format("/JXSXYB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decoded into XYGL002Model; on code 0 the caller receives that model through
                // onSuccess.
                JsonResult<XYGL002Model> json = new Gson().fromJson((String) data,
                        new TypeToken<JsonResult<XYGL002Model>>() {
                        }.getType());
                if (json.getCode() == 0) {
                    XYGL002Model result = json.getResult();
                    httpCallback.onSuccess(result);
                } else {
                    httpCallback.onFailure(json.getCode(), json.getMessage());
                }
            }
            public void onError(String data) {
                super.onError(data);
                OkHttp3Helper.debug(data);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }
    //额度明细信息
    public static void checkCreditDetail(  Map params,final ABSHttpCallback httpCallback) {
        // Detail lookups use their own fixed path and decode into XYGL003Model, with the same
        // success and failure mapping as the other queries.
        String url = Constants.SAAS_DOMAIN + String.format("/JXSXYMXYXQ");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<XYGL003Model> json = new Gson().fromJson((String) data,
                        new TypeToken<JsonResult<XYGL003Model>>() {
                        }.getType());
                if (json.getCode() == 0) {
                    XYGL003Model result = json.getResult();
                    httpCallback.onSuccess(result);
                } else {
                    httpCallback.onFailure(json.getCode(), json.getMessage());
                }
            }
            public void onError(String data) {
                super.onError(data);
                OkHttp3Helper.debug(data);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    //查询授信信息表
    public static void getCreditList(String zzjgbID, Map params, final ABSHttpCallback httpCallback) {
        // Same base path and reply model as getFragmentInfo, differing only in the last segment:
        // an id of "A1" yields "/JXSXYB/A1/BSQ".
        String url = Constants.SAAS_DOMAIN + String.format("/JXSXYB/%s/BSQ", zzjgbID);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<JXSXYBModel001> json = new Gson().fromJson((String) data,
                        new TypeToken<JsonResult<JXSXYBModel001>>() {
                        }.getType());
                if (json.getCode() == 0) {
                    JXSXYBModel001 result = json.getResult();
                    httpCallback.onSuccess(result);
                } else {
                    httpCallback.onFailure(json.getCode(), json.getMessage());
                }
            }
            public void onError(String data) {
                super.onError(data);
                OkHttp3Helper.debug(data);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    //注销
    public static void doCancelCredit(Map mapParams, String Param,
                                       final ABSHttpCallback httpCallback) {
        // The record key is appended as the last path segment, so Param "7" gives SAAS_DOMAIN +
        // "/JXSXYMXB/7"; it is concatenated as is, without encoding.
        String url = Constants.SAAS_DOMAIN + "/JXSXYMXB"+"/"+Param;

        // DELETE carries mapParams in addition to the key in the path; how the map is sent is left
        // to HttpsManager.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.DELETE,
                url, mapParams, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // NULLModel is used as the type argument because only the code and message
                        // of this reply are read.
                        JsonResult<NULLModel> json = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<NULLModel>>() {
                                }.getType());
                        if (json.getCode() == 0) {
                            // The caller receives the code itself instead of a model, and on this
                            // branch that code is always zero.
                            httpCallback.onSuccess(json.getCode());
                        } else {
                            httpCallback.onFailure(json.getCode(), json.getMessage());
                        }
                    }
                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        OkHttp3Helper.debug(data);
                        httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                }
        );
    }

    //新增单个额度
    public static void addCredit(Map mapParams,
                                 final ABSHttpCallback httpCallback) {
        // Creation posts to the same collection path that doCancelCredit extends with a record
        // key.
        String url = Constants.SAAS_DOMAIN + "/JXSXYMXB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST,
                url, mapParams, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<NULLModel> json = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<NULLModel>>() {
                                }.getType());
                        if (json.getCode() == 0) {
                            // As with deletion, success reports only the zero code, so callers
                            // must reload any list to see the new entry.
                            httpCallback.onSuccess(json.getCode());
                        } else {
                            httpCallback.onFailure(json.getCode(), json.getMessage());
                        }
                    }
                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        OkHttp3Helper.debug(data);
                        httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                }
        );
    }
    //点击处理更多弹出额度信息一致

    public static void dealGDCreditDetail(  Map params,final ABSHttpCallback httpCallback) {
        // dealGDCreditDetail and dealLSCreditDetail differ only in this path; both decode into
        // XYGL004Model.
        String url = Constants.SAAS_DOMAIN + String.format("/JXSGDXYMXB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<XYGL004Model> json = new Gson().fromJson((String) data,
                        new TypeToken<JsonResult<XYGL004Model>>() {
                        }.getType());
                if (json.getCode() == 0) {
                    XYGL004Model result = json.getResult();
                    httpCallback.onSuccess(result);
                } else {
                    httpCallback.onFailure(json.getCode(), json.getMessage());
                }
            }
            public void onError(String data) {
                super.onError(data);
                OkHttp3Helper.debug(data);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    //额度明细信息


    public static void dealLSCreditDetail(  Map params,final ABSHttpCallback httpCallback) {
        // Same flow as dealGDCreditDetail against its own fixed path, returning XYGL004Model on
        // code 0.
        String url = Constants.SAAS_DOMAIN + String.format("/JXSLSXYMXB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<XYGL004Model> json = new Gson().fromJson((String) data,
                        new TypeToken<JsonResult<XYGL004Model>>() {
                        }.getType());
                if (json.getCode() == 0) {
                    XYGL004Model result = json.getResult();
                    httpCallback.onSuccess(result);
                } else {
                    httpCallback.onFailure(json.getCode(), json.getMessage());
                }
            }
            public void onError(String data) {
                super.onError(data);
                OkHttp3Helper.debug(data);
                // Transport errors here map to code 999 and the localized message, like every
                // other method in this class.
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

}
