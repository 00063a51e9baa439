/*
 * Sends two paged GET requests through the shared HttpsManager instance and turns each raw JSON
 * reply into a callback on the caller's ABSHttpCallback. Each reply is parsed with Gson into
 * JsonResult<CRKModel004>. A code of 0 hands the result payload to onSuccess, and any other code
 * is passed with its server message to onFailure. Transport errors are logged and reported as code
 * 999 with a localized message. The two methods differ only in the endpoint path.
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

public class BHXSNet {

    /**
     * Returns nothing to its caller, so the parsed page or the failure reaches the caller only
     * through httpCallback; pagingParams and needPaging are handed to the paged request variant
     * unchanged.
     */
    public static void getBeiHuoXiaoShouPageList(Map params, Map pathParams, Map
            pagingParams, Boolean needPaging, final ABSHttpCallback httpCallback){
        // String.format has no placeholders here, so the path is used as written and the URL is
        // the domain followed by /DDB/DDSH/list.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/DDSH/list");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,
                    url, params, pagingParams,needPaging,new ABSHttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    // The reply is cast to String, so the transport layer must deliver raw JSON
                    // text; the anonymous TypeToken subclass keeps the generic CRKModel004
                    // argument that a plain Class token would lose to erasure.
                    JsonResult<CRKModel004> result = new Gson().fromJson((String) t,
                            new TypeToken<JsonResult<CRKModel004>>() {
                    }.getType());
                    // Code 0 is the only value treated as success; with any other code, the
                    // server's code and message go to onFailure unchanged.
                    if(result.getCode() == 0)
                    {
                        CRKModel004 data = result.getResult();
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
                    // Transport errors carry no server code, so they get the fixed code 999 and a
                    // string resource read through the app-wide context; the raw error text goes
                    // only to the debug log.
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
     * Uses the same paged GET flow and CRKModel004 payload as the list call above, but against
     * /DDBT.
     */
    public static void getShouShuBAOTAIPageList(Map params, Map pathParams, Map
            pagingParams, Boolean needPaging, final ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/DDBT");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,
                url, params, pagingParams,needPaging,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                JsonResult<CRKModel004> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<CRKModel004>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    CRKModel004 data = result.getResult();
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
                httpCallback.onFailure(code,message);
            }
        }

        );
    }
}
