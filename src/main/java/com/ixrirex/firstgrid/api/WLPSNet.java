/*
 * Sends logistics-delivery and related requests to the backend and turns each response into a
 * typed result for the caller. Each public static method builds a URL from a domain constant and a
 * fixed path, picks GET or POST, and hands the parameter map to the HttpsManager singleton with an
 * anonymous ABSHttpCallback that adapts the reply. In most methods that adapter parses the
 * response text with Gson into a JsonResult of a method-specific model: code 0 forwards the result
 * to the caller's onSuccess, and any other code goes to onFailure with the server's message.
 * wlpsRemark is the exception: it hands the raw response string to the caller unparsed. In every
 * method, transport errors are logged and reported as code 999 with a localized string read
 * through Constants.mContext. Nothing is stored between calls.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.WLPSModel001;
import com.ixrirex.firstgrid.model.WLPSModel002;
import com.ixrirex.firstgrid.model.WLPSXXModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * Holds only static methods and no fields, so requests share no state here; each parsing path
 * builds its own Gson for every response.
 */
public class WLPSNet {

    /**
     * 获取车次信息
     *
     * @param params
     * @param httpCallback
     */
    public static void getWLPSXinXi(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // The PSDID entry of urlParams becomes the last path segment, so PSDID 42 gives
        // SAAS_DOMAIN + /WLPS/ZYWLPSDB/42. If the entry is missing, %s formats it as the text
        // null, and a null urlParams map throws before any request is made.
        String url = Constants.SAAS_DOMAIN + String.format("/WLPS/ZYWLPSDB/%s", urlParams.get("PSDID"));
        // Only params travel with the GET; urlParams is used solely to build the path above.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                // The base-class handling runs before the body is parsed; every success override
                // in this class keeps that order.
                super.onSuccess(message);
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // result field as a WLPSXXModel rather than a generic map. The message is cast to
                // String, so the HTTP layer has to deliver the body as text.
                JsonResult<WLPSXXModel> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<WLPSXXModel>>() {
                }.getType());
                // Code 0 is the success signal. Any other code reaches the caller's onFailure
                // together with the server's own message, so server-side errors never arrive
                // through onSuccess.
                if (jsonResult.getCode() == 0) {
                    WLPSXXModel obj = jsonResult.getResult();
                    // If the JSON has no result field, Gson leaves it null, and the caller then
                    // receives null as a success value.
                    httpCallback.onSuccess(obj);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // The raw transport error text is only written to the debug log; the caller never
                // sees it.
                OkHttp3Helper.debug(message);
                // Every transport error is reduced to the fixed code 999 and a localized message,
                // which is read through Constants.mContext, so that context must be set before any
                // request can fail this way.
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                // Failures reported by the HTTP layer are passed on with their code and message
                // unchanged.
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 分页获取物流配送列表
     *
     * @param params
     * @param httpCallback
     */
    public static void wlpsNeedPageItem(Map params, Map urlParams, Map pagingParams, Boolean needPaging, final ABSHttpCallback httpCallback) {
        // The path is constant for the list. Filtering and paging come only from the maps and flag
        // handed to the request below.
        String url = Constants.SAAS_DOMAIN + String.format("/WLPS");
        // pagingParams and needPaging go to the paging variant of the request, and HttpsManager
        // decides how they are combined with params.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, pagingParams, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                // The whole response is deserialized into a single WLPSModel001, and the caller
                // receives it as is.
                JsonResult<WLPSModel001> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<WLPSModel001>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    WLPSModel001 obj = jsonResult.getResult();
                    httpCallback.onSuccess(obj);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                // The same 999 mapping as the other methods, so callers can handle transport
                // errors from every endpoint in one place.
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 物流配送-提货
     *
     * @param params
     * @param httpCallback
     */
    public static void wlpsGetOrder(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // This method posts to the same /WLPS/get path, with the same success handling, as
        // wlpsPickOrder below, so both must be kept in step if that endpoint changes.
        String url = Constants.SAAS_DOMAIN + String.format("/WLPS/get");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                // When no callback is supplied, the response is not parsed at all; the POST itself
                // has still been sent.
                if (httpCallback != null) {
                    JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<NULLModel>>() {
                    }.getType());
                    if (jsonResult.getCode() == 0) {
                        NULLModel obj = jsonResult.getResult();
                        // The caller learns only that the code was 0; the value passed on is
                        // whatever Gson built for NULLModel, possibly null.
                        httpCallback.onSuccess(obj);
                    } else {
                        httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                    }
                }

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 物流配送-发货确认
     *
     * @param params
     * @param urlParams
     * @param httpCallback
     */
    public static void wlpsSendOrder(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // This method posts params to the same /WLPS/send path as wlpsConfirmArrive, and both
        // parse the reply the same way.
        String url = Constants.SAAS_DOMAIN + String.format("/WLPS/send");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                if (httpCallback != null) {
                    JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<NULLModel>>() {
                    }.getType());
                    // As in the other POST methods, any non-zero code becomes a failure carrying
                    // the server's message.
                    if (jsonResult.getCode() == 0) {
                        NULLModel obj = jsonResult.getResult();
                        httpCallback.onSuccess(obj);
                    } else {
                        httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                    }
                }

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 物流标注--针对某车次
     *
     * @param params
     * @param httpCallback
     */
    public static void wlpsRemark(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // The path is a fixed literal with no placeholder, so the target of the remark must be
        // carried inside params.
        String url = Constants.SAAS_DOMAIN + "/WLPS/wlbz";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                if (httpCallback != null) {
                    // The body is not parsed here. The raw string goes straight to the caller, so
                    // a JSON reply with a non-zero code still arrives through onSuccess, and the
                    // caller has to read the code itself.
                    httpCallback.onSuccess((String) message);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                // Every use of the callback in this method is guarded, so passing null sends the
                // request and quietly drops the outcome.
                if (httpCallback != null) {
                    httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (httpCallback != null) {
                    httpCallback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 物流配送-提货确认
     *
     * @param params
     * @param urlParams
     * @param httpCallback
     */
    public static void wlpsPickOrder(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // The same /WLPS/get endpoint as wlpsGetOrder; this variant also guards both error paths
        // against a null callback.
        String url = Constants.SAAS_DOMAIN + "/WLPS/get";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                if (httpCallback != null) {
                    JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<NULLModel>>() {
                    }.getType());
                    if (jsonResult.getCode() == 0) {
                        NULLModel obj = jsonResult.getResult();
                        httpCallback.onSuccess(obj);
                    } else {
                        httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                    }
                }

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                // With a null callback, the debug log line above is the only trace of the error.
                if (httpCallback != null) {
                    httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (httpCallback != null) {
                    httpCallback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 物流配送-送达确认
     *
     * @param params
     * @param urlParams
     * @param httpCallback
     */
    public static void wlpsConfirmArrive(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // The same /WLPS/send endpoint as wlpsSendOrder, again with both error paths guarded
        // against a null callback.
        String url = Constants.SAAS_DOMAIN + "/WLPS/send";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                if (httpCallback != null) {
                    JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<NULLModel>>() {
                    }.getType());
                    // Success requires code 0; the NULLModel result is forwarded without any
                    // inspection.
                    if (jsonResult.getCode() == 0) {
                        NULLModel obj = jsonResult.getResult();
                        httpCallback.onSuccess(obj);
                    } else {
                        httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                    }
                }

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                if (httpCallback != null) {
                    httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (httpCallback != null) {
                    httpCallback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    public static void duoGeCRKShangPinMingXi(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // A GET on /CRKMXB/arr; the path is fixed, so params alone choose which entries are
        // returned.
        String url = Constants.SAAS_DOMAIN + "/CRKMXB/arr";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                // The reply is deserialized as a CRKModel003 and, when the code is 0, handed to
                // the caller as one object.
                JsonResult<CRKModel003> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<CRKModel003>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    CRKModel003 obj = jsonResult.getResult();
                    httpCallback.onSuccess(obj);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (httpCallback != null) {
                    httpCallback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    public static void updateLocation(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // This is the only request built on AUTHORIZATION_DOMAIN instead of SAAS_DOMAIN. It also
        // goes through the Tools2 request variant of HttpsManager, unlike the other methods.
        String url = Constants.AUTHORIZATION_DOMAIN + "/location/gpsFromWX";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools2(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                // The reply is parsed the same way as the other endpoints: only code 0 counts as
                // success, and NULLModel is the declared result type.
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<NULLModel>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    NULLModel obj = jsonResult.getResult();
                    httpCallback.onSuccess(obj);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (httpCallback != null) {
                    httpCallback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    public static void postLogisticDeliveryAnnex(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // The path is fixed, so the delivery the annex belongs to must be identified inside
        // params.
        String url = Constants.SAAS_DOMAIN + "/logistic/delivery/annex";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<NULLModel>>() {
                }.getType());
                // A non-zero code is reported as a failure with the server message, even though
                // the POST has reached the server.
                if (jsonResult.getCode() == 0) {
                    NULLModel obj = jsonResult.getResult();
                    httpCallback.onSuccess(obj);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (httpCallback != null) {
                    httpCallback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    public static void getLogisticDeliveryAnnex(String delivery_id, final ABSHttpCallback httpCallback) {
        // The id is appended without any encoding. A null delivery_id becomes the segment null,
        // and characters such as / or ? change the path.
        String url = Constants.SAAS_DOMAIN + "/logistic/delivery/annex/" + delivery_id;
        // null is passed for params, so the path alone selects which annex is read.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object message) {
                super.onSuccess(message);
                // The annex is deserialized as a WLPSModel002, and the caller receives it when the
                // code is 0.
                JsonResult<WLPSModel002> jsonResult = new Gson().fromJson((String) message, new TypeToken<JsonResult<WLPSModel002>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    WLPSModel002 obj = jsonResult.getResult();
                    httpCallback.onSuccess(obj);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OkHttp3Helper.debug(message);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // Only this failure path guards against a null callback; in this method, success
                // and transport errors call it directly.
                if (httpCallback != null) {
                    httpCallback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }
}
