/*
 * Reads, saves and deletes records at /DDKJBZ through the shared HttpsManager, using one JSON
 * reply-handling pattern for all three calls. Query and delete go through
 * requestRaWithMethodWithUrlWithParams, while save goes through
 * requestWithMethodWithUrlWithParams. Each reply is parsed with Gson into a JsonResult; code 0
 * forwards the result payload to onSuccess, and other codes forward the server code and message to
 * onFailure. Transport errors are logged and mapped to code 999 with a localized message. The
 * delete call is the only one that reads pathParams, to put the record ID into the URL.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.DDKJBZModel;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class BZNet {
    /**
     * Sends a GET to /DDKJBZ with params as the request parameters and delivers a DDKJBZModel to
     * onSuccess when the server reports code 0.
     */
    public static void queryRemarkModel(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/DDKJBZ";
        // Query and delete use the Ra entry point of HttpsManager while save uses the plain one,
        // so switching entry points changes how these requests are sent.
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params,new ABSHttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    // The TypeToken subclass keeps the generic DDKJBZModel argument so Gson builds
                    // the typed payload instead of a map.
                    JsonResult<DDKJBZModel> result = new Gson().fromJson((String) t,
                            new TypeToken<JsonResult<DDKJBZModel>>() {
                            }.getType());
                    // Code 0 is the success marker; any other code is treated as a failure and
                    // reported with the server's own message.
                    if(result.getCode() == 0)
                    {
                        DDKJBZModel data = result.getResult();
                        httpCallback.onSuccess(data);
                    }
                    else
                    {
                        httpCallback.onFailure(result.getCode(),result.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    OkHttp3Helper.debug(error);
                    // A transport error has no server code, so it is reported as code 999 with a
                    // string resource read through the shared context.
                    httpCallback.onFailure(999,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                }

                @Override
                public void onFailure(long code, String message) {
                    super.onFailure(code, message);
                    httpCallback.onFailure(code,message);
                }
            }

        );
    }

    /**
     * POSTs to the same path the query reads from; because the reply is parsed as
     * JsonResult<Object>, Gson returns whatever shape the result has (maps, lists, strings,
     * doubles or booleans) with no model class.
     */
    public static void saveRemarkModel(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/DDKJBZ";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                JsonResult<Object> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<Object>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    Object data = result.getResult();
                    httpCallback.onSuccess(data);
                }
                else
                {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // The error text is written to the debug log before the caller sees the generic
                // 999 failure, so the log is the only place the underlying cause is kept.
                httpCallback.onFailure(999,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code,message);
            }
        }

        );
    }

    public static void deleteRemarkModel(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // The ID is joined by string concatenation, so an ID of 42 gives the domain followed by
        // /DDKJBZ/42; a missing ID key yields a path ending in /null, and a null pathParams map
        // throws before any request is made.
        String url = Constants.SAAS_DOMAIN + "/DDKJBZ/" + pathParams.get("ID");
        // Sends the DELETE through the same Ra entry point as the query.
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.DELETE, url, params,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                JsonResult<Object> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<Object>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    Object data = result.getResult();
                    // The delete reply has no model type, so onSuccess receives the raw Gson value
                    // of result, which can be null if the server sends none.
                    httpCallback.onSuccess(data);
                }
                else
                {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                // Failures reported by the transport layer keep their original code and message on
                // the way to the caller.
                httpCallback.onFailure(code,message);
            }
        }
        );
    }
}
