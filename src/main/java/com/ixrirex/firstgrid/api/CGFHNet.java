/*
 * Sends one paged GET to /purchaseReview through the shared HttpsManager and parses the JSON reply
 * with Gson into JsonResult<CRKModel004>, the same shape the BHXSNet list calls use. Code 0
 * forwards the payload to onSuccess, and other codes go to onFailure with the server message.
 * Transport errors are logged and reported as code 999 with a localized message.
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

public class CGFHNet {

    /**
     * pagingParames and needPaging are passed unchanged to the paged request variant, which
     * handles the paging.
     */
    public static void SearchNeedPageItem(Map params, Map pathParams, Map pagingParames
            , Boolean needPaging, final ABSHttpCallback httpCallback){
        String  url = Constants.SAAS_DOMAIN + "/purchaseReview";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,
                url, params, pagingParames,needPaging,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // The cast expects the transport layer to deliver raw JSON text, and the TypeToken
                // keeps the CRKModel004 type argument for Gson.
                JsonResult<CRKModel004> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<CRKModel004>>() {
                        }.getType());
                // Only code 0 counts as success; the page payload goes to onSuccess as it is.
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
                // Transport errors get code 999 and a string resource read through
                // Constants.mContext, which must already be set.
                httpCallback.onFailure(999,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                // Failures from the transport layer are forwarded with their original code and
                // message.
                httpCallback.onFailure(code,message);
            }
        }
        );
    }
}
