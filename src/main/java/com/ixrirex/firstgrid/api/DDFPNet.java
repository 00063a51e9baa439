/*
 * Wraps REST calls on the SaaS host, one static method per endpoint, all built the same way. Each
 * joins Constants.SAAS_DOMAIN with a fixed or formatted path and sends it through the HttpsManager
 * singleton with the given HTTP method and params. It also passes an anonymous ABSHttpCallback
 * that adapts the raw reply for the caller's callback: the String body is parsed with Gson into
 * JsonResult of the endpoint's model type, and only code 0 reaches the caller's onSuccess.
 * Transport errors are logged and become failure 999 with a localized text, while lower-level
 * failures pass through unchanged. No state is kept between calls; Constants.mContext must be set
 * before an error can be reported.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.CKModel013;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.FPDModel001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.ResultFPDID;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * Stateless holder of static request methods; every method returns at once and delivers its
 * outcome later through exactly one of the caller's onSuccess or onFailure per adapter callback
 * received.
 */
public class DDFPNet {
    /**
     * Sends a GET to a fixed path with params as the request parameters and delivers a CKModel013
     * on success.
     */
    public static void QueryStoreHouseInReserveGoods(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + "/CKB/SPCCB/FPDB";
        // A new adapter is created per request, so concurrent calls never share parsing state.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds a CKModel013 for the result instead of a generic map; the body must
                // arrive as a String, any other type throws ClassCastException here.
                JsonResult<CKModel013> jsonResult = gson.fromJson((String) data, new TypeToken<JsonResult<CKModel013>>() {}.getType());
                // Only code 0 counts as success; a reply with code 5 goes to onFailure(5, message)
                // even though the HTTP request itself completed.
                if (jsonResult.getCode() == 0)
                {
                    CKModel013 cKModel013 = (CKModel013) jsonResult.getResult();
                    httpCallback.onSuccess(cKModel013);
                }
                else
                {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The raw error text is only written to the debug log; the caller always sees the
                // fixed code 999 and a localized message, so screens never show transport details.
                super.onError(errorMessage);
                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errno, String strMsg)
            {
                // Failures already carrying a code are forwarded unchanged after the base class
                // handling, unlike onError, which replaces its input.
                super.onFailure(errno, strMsg);
                httpCallback.onFailure(errno, strMsg);
            }
        });
    }

    /**
     * Paged variant of the GET pattern: pageParams and isNeedPage go to the paging request method
     * of HttpsManager together with params, and the parsed CRKModel004 is delivered on success.
     */
    public static void getOrderDispatchPageList(Map params, String urlParam, Map pageParams, boolean isNeedPage, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + "/DDB/FPDB/list";
        // Same adapter shape as the other methods, so success, error and failure map to the
        // caller's callback exactly as above.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, pageParams, isNeedPage, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);
                Gson gson = new Gson();
                // CRKModel004 is the model for the whole reply page; any paging fields it holds
                // come from the server, not from this method.
                JsonResult<CRKModel004> jsonResult = gson.fromJson((String) data, new TypeToken<JsonResult<CRKModel004>>() {}.getType());
                if (jsonResult.getCode() == 0)
                {
                    CRKModel004 cRKModel004 = (CRKModel004) jsonResult.getResult();
                    httpCallback.onSuccess(cRKModel004);
                }
                else
                {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errno, String strMsg)
            {
                super.onFailure(errno, strMsg);
                httpCallback.onFailure(errno, strMsg);
            }
        });
    }

    public static void QueryWaitingDispatchGoods(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The path is filled from the DDID entry of urlParam; with DDID 17 the request goes to
        // SAAS_DOMAIN + "/DDB/17/DDSPGLB/FPDB", and a missing key makes String.format insert the
        // text null.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/DDSPGLB/FPDB", urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);
                Gson gson = new Gson();
                // Parses into BHCGorderMode001; a reply whose result does not fit that model can
                // make Gson throw inside this callback instead of reporting failure.
                JsonResult<BHCGorderMode001> jsonResult = gson.fromJson((String) data, new TypeToken<JsonResult<BHCGorderMode001>>() {}.getType());
                if (jsonResult.getCode() == 0)
                {
                    BHCGorderMode001 bHCGorderMode001 = (BHCGorderMode001) jsonResult.getResult();
                    httpCallback.onSuccess(bHCGorderMode001);
                }
                else
                {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errno, String strMsg)
            {
                super.onFailure(errno, strMsg);
                httpCallback.onFailure(errno, strMsg);
            }
        });
    }

    public static void QueryDispatchedDetail(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // Builds the detail path from the FPDID entry of urlParam; FPDID 42 gives SAAS_DOMAIN +
        // "/FPDB/42/FPDMXB".
        String url = Constants.SAAS_DOMAIN + String.format("/FPDB/%s/FPDMXB", urlParam.get("FPDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);
                Gson gson = new Gson();
                // Success delivers an FPDModel001 built from the result of the reply.
                JsonResult<FPDModel001> jsonResult = gson.fromJson((String) data, new TypeToken<JsonResult<FPDModel001>>() {}.getType());
                if (jsonResult.getCode() == 0)
                {
                    FPDModel001 fPDModel001 = (FPDModel001) jsonResult.getResult();
                    httpCallback.onSuccess(fPDModel001);
                }
                else
                {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errno, String strMsg)
            {
                super.onFailure(errno, strMsg);
                httpCallback.onFailure(errno, strMsg);
            }
        });
    }

    /**
     * POST to the base collection path; the new record is described entirely by params, and the
     * reply is parsed into ResultFPDID so the caller receives the identifier data the server
     * returns.
     */
    public static void ChuangJianFenPeiDan(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + "/FPDB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);
                Gson gson = new Gson();
                JsonResult<ResultFPDID> jsonResult = gson.fromJson((String) data, new TypeToken<JsonResult<ResultFPDID>>() {}.getType());
                // A non-zero code reaches the caller's onFailure with the server message, so no
                // identifier is delivered for a rejected create.
                if (jsonResult.getCode() == 0)
                {
                    ResultFPDID resultFPDID = (ResultFPDID) jsonResult.getResult();
                    httpCallback.onSuccess(resultFPDID);
                }
                else
                {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errno, String strMsg)
            {
                super.onFailure(errno, strMsg);
                httpCallback.onFailure(errno, strMsg);
            }
        });
    }

    /**
     * PUT that puts the target FPDID from urlParam into the path, for example SAAS_DOMAIN +
     * "/FPDB/42", and sends the changed fields as params.
     */
    public static void BianJiFenPeiDan(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + String.format("/FPDB/%s", urlParam.get("FPDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);
                Gson gson = new Gson();
                // NULLModel is the expected result type, so on success the caller gets whatever
                // Gson built for it rather than record data.
                JsonResult<NULLModel> jsonResult = gson.fromJson((String) data, new TypeToken<JsonResult<NULLModel>>() {}.getType());
                if (jsonResult.getCode() == 0)
                {
                    NULLModel nullModel = (NULLModel) jsonResult.getResult();
                    httpCallback.onSuccess(nullModel);
                }
                else
                {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                OkHttp3Helper.debug(errorMessage);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errno, String strMsg)
            {
                super.onFailure(errno, strMsg);
                httpCallback.onFailure(errno, strMsg);
            }
        });
    }

    /**
     * DELETE on the base path, unlike the PUT above, so the record to remove is identified only
     * through params, not through the path.
     */
    public static void CheXiaoFenPeiDan(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + "/FPDB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.DELETE, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);
                Gson gson = new Gson();
                // Parsed into NULLModel like the PUT reply; the caller learns only whether code
                // was 0.
                JsonResult<NULLModel> jsonResult = gson.fromJson((String) data, new TypeToken<JsonResult<NULLModel>>() {}.getType());
                if (jsonResult.getCode() == 0)
                {
                    NULLModel nullModel = (NULLModel) jsonResult.getResult();
                    httpCallback.onSuccess(nullModel);
                }
                else
                {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                OkHttp3Helper.debug(errorMessage);
                // Same mapping as in every other method: any transport error becomes code 999 with
                // the localized text.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errno, String strMsg)
            {
                super.onFailure(errno, strMsg);
                httpCallback.onFailure(errno, strMsg);
            }
        });
    }
}
