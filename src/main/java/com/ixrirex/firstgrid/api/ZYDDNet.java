/*
 * Each static method sends one HTTP request through the HttpsManager singleton and reports the
 * outcome to the caller's ABSHttpCallback. The response body string is parsed with Gson into a
 * JsonResult wrapping an endpoint-specific model. A result code of 0 sends the parsed model to
 * onSuccess, and any other code sends that code and its message to onFailure. Transport errors are
 * logged through OkHttp3Helper.debug and turned into failure code 999 with a localized message, so
 * Constants.mContext must already be set before any of these methods runs.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.SSDDProductTypeModel001;
import com.ixrirex.firstgrid.model.TZModel003;
import com.ixrirex.firstgrid.model.ZYDDModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.util.Map;

public class ZYDDNet {

    /**
     * Sends a GET to the tool service's order path through the
     * requestRaWithMethodWithUrlWithParams variant, which the address and condition calls also
     * use, and delivers a GJModel001 on success.
     */
    public static void jyddNeedPageItem(Map mParams , Map mReference, final ABSHttpCallback httpCallback ) {

        String url = Constants.SAAS_TOOL + "/toolOrder";

        // This anonymous callback sits between HttpsManager and the caller, turning the raw
        // response into either a model or a code and message pair.
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mParams, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object body) {
                // The base class behaviour runs first, before anything is parsed or forwarded.
                super.onSuccess(body);

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type
                // JsonResult<GJModel001> at runtime, which Gson needs because erasure would
                // otherwise leave the inner result untyped.
                Type type = new TypeToken<JsonResult<GJModel001>>() {}.getType();

                // The body is cast to String, so HttpsManager must deliver the response text here;
                // any other object type throws ClassCastException.
                JsonResult<GJModel001> result = gson.fromJson((String) body, type);

                // Only code 0 counts as success; for example, a reply carrying code 401 and a
                // message reaches the caller as onFailure(401, message).
                if (result.getCode() == 0) {

                    GJModel001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else{
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

                OkHttp3Helper.debug(errorMessage);
                // Every transport error reaches the caller as the same code 999 with the localized
                // text, while the original error message only goes to the debug log.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // Failures reported by HttpsManager are passed through to the caller with their
                // code and message unchanged.
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Same GET flow as jyddNeedPageItem, aimed at the order address path and parsing a GJModel007.
     */
    public static void GetToolsOrderAddress(Map mParams, Map mReference, final ABSHttpCallback httpCallback) {

        String url = Constants.SAAS_TOOL + "/toolOrder/address";

        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mParams, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object body) {
                super.onSuccess(body);

                Gson gson = new Gson();
                Type type = new TypeToken<JsonResult<GJModel007>>() {
                }.getType();

                JsonResult<GJModel007> result = gson.fromJson((String) body, type);

                if (result.getCode() == 0) {

                    GJModel007 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });

    }


    /**
     * Same GET flow again, aimed at the order condition path and parsing a GJModel006.
     */
    public static void GetToolsOrderCondition(Map mParams, Map mReference, final ABSHttpCallback httpCallback) {

        String url = Constants.SAAS_TOOL + "/toolOrder/condition";

        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mParams, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object body) {
                super.onSuccess(body);

                Gson gson = new Gson();
                Type type = new TypeToken<JsonResult<GJModel006>>() {
                }.getType();

                JsonResult<GJModel006> result = gson.fromJson((String) body, type);

                if (result.getCode() == 0) {

                    GJModel006 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });

    }


    /**
     * 获取产品分类
     */
    public static void doGetProductType(Map mParams, Map mReference, final ABSHttpCallback httpCallback) {

        // Unlike the tool-order calls, this one uses SAAS_DOMAIN and the plain
        // requestWithMethodWithUrlWithParams; the path ends with a slash, which is kept as part of
        // the URL.
        String url = Constants.SAAS_DOMAIN + "/CPLXB/";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mParams, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object body) {
                super.onSuccess(body);

                Gson gson = new Gson();
                Type type = new TypeToken<JsonResult<SSDDProductTypeModel001>>() {}.getType();

                JsonResult<SSDDProductTypeModel001> result = gson.fromJson((String) body, type);

                if (result.getCode() == 0) {

                    SSDDProductTypeModel001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else{
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }


    /**
     * 提交订单
     */
    public static void beFinishCreditOrder(Map mParams, Map mReference, final ABSHttpCallback httpCallback) {

        // This is the same URL as jyddNeedPageItem; only the POST method and the
        // requestWithMethodWithUrlWithParamsTools variant set it apart.
        String url = Constants.SAAS_TOOL + "/toolOrder";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools(HttpsManager.HTTPMethod.POST, url, mParams, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object body) {
                super.onSuccess(body);

                Gson gson = new Gson();
                Type type = new TypeToken<JsonResult<NULLModel>>() {
                }.getType();

                // NULLModel is the type given to Gson for the result field, so the reply is read
                // mainly for its code and message.
                JsonResult<NULLModel> result = gson.fromJson((String) body, type);

                if (result.getCode() == 0) {

                    // Whatever Gson built for the result, possibly null if the field is absent, is
                    // forwarded unchanged.
                    NULLModel model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }


    public static void postRestInfo(Map mParams, Map mReference, final ABSHttpCallback httpCallback) {

        // Posts to the TZMXB_DOMAIN host, not to either SaaS base used elsewhere in this class.
        String url = Constants.TZMXB_DOMAIN + "/TZMXB";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, mParams, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object body) {
                super.onSuccess(body);

                Gson gson = new Gson();
                // TZModel003 is parsed here only so the code and message can be read; the model
                // itself never reaches the caller.
                Type type = new TypeToken<JsonResult<TZModel003>>() {}.getType();

                JsonResult<TZModel003> result = gson.fromJson((String) body, type);

                if (result.getCode() == 0) {
                    // On success the caller receives null, so any onSuccess handler for this
                    // request must not use its argument.
                    httpCallback.onSuccess(null);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            // This is the only override besides onSuccess here, so failures that HttpsManager
            // reports through onFailure get only the base class handling and are not passed to
            // httpCallback; only transport errors reach the caller as code 999.
            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /**
     选择医院
     */
    public static void chooseHospitalName(Map mParams, Map mReference, final ABSHttpCallback httpCallback) {
        // Sends a GET to the SaaS hospital list path and delivers a ZYDDModel002, following the
        // same parse and code check as the other calls.
        String url = Constants.SAAS_DOMAIN + "/hospital/all";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mParams, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object body) {
                super.onSuccess(body);

                Gson gson = new Gson();
                Type type = new TypeToken<JsonResult<ZYDDModel002>>() {}.getType();

                JsonResult<ZYDDModel002> result = gson.fromJson((String) body, type);

                // A nonzero code leaves the hospital model unread, and the caller gets only the
                // code and message.
                if (result.getCode() == 0) {

                    ZYDDModel002 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else{
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                httpCallback.onFailure(errorCode, errorMessage);
            }
        });
    }
}
