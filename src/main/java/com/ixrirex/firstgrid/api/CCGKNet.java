/*
 * Wraps ten REST calls against the /CKB, /KWB and /ALL/XZQHB endpoints, all sent through the
 * shared HttpsManager instance. For /CKB and /KWB, GET on /path/{ID} reads a record, PUT replaces
 * it, PATCH changes its enabled state, and POST on the bare path creates one. The read calls parse
 * into their own model types, while the write calls parse into NULLModel. Every callback follows
 * the same rule: code 0 passes the result payload to onSuccess, any other server code goes to
 * onFailure with its message, and transport errors become code 999 with a localized message after
 * being logged. Only the ID entry of pathParams is read.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.CCGKModel001;
import com.ixrirex.firstgrid.model.CCGKModel002;
import com.ixrirex.firstgrid.model.CCGKModel003;
import com.ixrirex.firstgrid.model.CKModel013;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class CCGKNet {

    /**
     * 获取定位表中选择的层高条件变量及库位变量
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void GetKWBSPCCB(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // The ID is placed between two fixed segments; with ID 7 the URL is the domain followed by
        // /KWB/7/SPCCB. An absent ID key formats as the text null.
        String  url = Constants.SAAS_DOMAIN + String.format("/KWB/%s/SPCCB", pathParams.get("ID"));
        // Uses the unpaged request variant, so any paging has to be expressed in params if the
        // endpoint supports it.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // The reply's result field is decoded as CKModel013; if the JSON shape differs,
                // Gson may leave fields null or throw while parsing.
                JsonResult<CKModel013> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<CKModel013>>() {
                        }.getType());
                // Only code 0 counts as success; the CKModel013 payload is forwarded as it is,
                // without any checks.
                if(result.getCode() == 0)
                {
                    CKModel013 data = result.getResult();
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
                // Code 999 is used for transport errors in every method in this class, so callers
                // can tell them apart from codes sent by the server.
                httpCallback.onFailure(999,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                // Failure codes from the transport layer pass through unchanged, so the caller
                // gets the same long code the HTTP layer reported.
                httpCallback.onFailure(code,message);
            }
        }

        );
    }
    /**
     * 修改仓库启用状态
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void CKUseEnable(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // QueryCKInfo and UpdateCKInfo build the same URL, so the HTTP method alone decides
        // whether a call reads, replaces or partially updates the record.
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s", pathParams.get("ID"));
        // Sent as PATCH, so only the fields in params go to the server.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PATCH,
                url, params, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    // Write replies carry no useful payload for the caller, so the result is
                    // decoded as NULLModel and forwarded, and it may be null when the server omits
                    // result.
                    JsonResult<NULLModel> result = new Gson().fromJson((String) t,
                            new TypeToken<JsonResult<NULLModel>>() {
                            }.getType());
                    if(result.getCode() == 0)
                    {
                        NULLModel data = result.getResult();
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
                    // The message is read through Constants.mContext, so that context must be set
                    // before any request can fail.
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
     * 获取仓库详细信息
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void QueryCKInfo(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // Builds the same /CKB/{ID} URL as the PATCH and PUT calls; for example, ID 12 becomes the
        // domain followed by /CKB/12.
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s", pathParams.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    // The record detail is decoded into CCGKModel001, which the caller receives
                    // from onSuccess.
                    JsonResult<CCGKModel001> result = new Gson().fromJson((String) t,
                            new TypeToken<JsonResult<CCGKModel001>>() {
                            }.getType());
                    if(result.getCode() == 0)
                    {
                        CCGKModel001 data = result.getResult();
                        httpCallback.onSuccess(data);
                    }
                    else
                    {
                        // A nonzero server code means the read was rejected, and the server's
                        // message is passed on for display.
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
    /**
     * 修改仓库信息
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void UpdateCKInfo(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // Targets the same record URL as QueryCKInfo, so reading and then updating one record
        // needs the same ID in pathParams.
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s", pathParams.get("ID"));
        // Sent as PUT, unlike the PATCH call on the same URL, so params are expected to carry the
        // full record for replacement.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT,
                url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                JsonResult<NULLModel> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<NULLModel>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    // A successful update yields only a NULLModel, so a caller that needs the new
                    // state has to query it again.
                    NULLModel data = result.getResult();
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
    /**
     * 创建仓库
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void CreateCK(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // Creation posts to the bare /CKB path with no ID, because the record does not exist yet.
        String url = Constants.SAAS_DOMAIN + "/CKB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST,
                url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // The create reply is decoded into NULLModel, so any identifier the server assigns
                // is not given to the caller in a typed field.
                JsonResult<NULLModel> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<NULLModel>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    NULLModel data = result.getResult();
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
                // The same error path as in the other calls: the raw error goes to the debug log,
                // and the caller gets code 999.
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
     * 修改层高启用状态
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void KWUseEnable(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // Shares the /KWB/{ID} URL with QueryKWInfo and UpdateKWInfo; with ID 3 it becomes the
        // domain followed by /KWB/3.
        String url = Constants.SAAS_DOMAIN + String.format("/KWB/%s", pathParams.get("ID"));
        // PATCH is what sets this apart from the PUT update on the same URL.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PATCH,
                url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // Decoded into NULLModel like the other write calls; callers should rely on the
                // code, not the payload.
                JsonResult<NULLModel> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<NULLModel>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    NULLModel data = result.getResult();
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
                // Transport failures keep their code and message, unlike onError, which replaces
                // them with 999.
                httpCallback.onFailure(code,message);
            }
        }
        );
    }
    /**
     * 获取仓库区域详细信息
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void QueryKWInfo(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // Reads the same /KWB/{ID} resource that the PATCH and PUT calls change.
        String url = Constants.SAAS_DOMAIN + String.format("/KWB/%s", pathParams.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    // The detail for this path is decoded into CCGKModel003, a different type from
                    // the CCGKModel001 used for /CKB.
                    JsonResult<CCGKModel003> result = new Gson().fromJson((String) t,
                            new TypeToken<JsonResult<CCGKModel003>>() {
                            }.getType());
                    if(result.getCode() == 0)
                    {
                        CCGKModel003 data = result.getResult();
                        httpCallback.onSuccess(data);
                    }
                    else
                    {
                        // Non-success codes are passed on together with the server message.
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
    /**
     * 修改仓库区域信息
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void UpdateKWInfo(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // Uses the same ID lookup as the query, so a missing ID makes the path end in /null.
        String url = Constants.SAAS_DOMAIN + String.format("/KWB/%s", pathParams.get("ID"));
        // Sent as PUT to replace the record, in contrast with the PATCH that changes its enabled
        // state.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT,
                url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                JsonResult<NULLModel> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<NULLModel>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    NULLModel data = result.getResult();
                    // The NULLModel payload is forwarded only when the code is 0.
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
    /**
     * 创建仓库区域
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void CreateKW(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // POSTs to the bare /KWB path, mirroring CreateCK for /CKB.
        String url = Constants.SAAS_DOMAIN + "/KWB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST,
                url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // Decoded into NULLModel; whether creation worked is known only from the code.
                JsonResult<NULLModel> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<NULLModel>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    NULLModel data = result.getResult();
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
                // Transport errors are reported with code 999 and the shared localized message,
                // the same as every other method here.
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
     * 获取区域列表
     * @param params
     * @param pathParams
     * @param httpCallback
     */
    public static void GetAreaList(Map params, Map pathParams, final ABSHttpCallback httpCallback){
        // A fixed path with no ID: pathParams is not read, and params carry any filtering.
        String url = Constants.SAAS_DOMAIN + "/ALL/XZQHB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // The list reply is decoded into CCGKModel002, and callers receive it as one
                // object from onSuccess.
                JsonResult<CCGKModel002> result = new Gson().fromJson((String) t,
                        new TypeToken<JsonResult<CCGKModel002>>() {
                        }.getType());
                if(result.getCode() == 0)
                {
                    CCGKModel002 data = result.getResult();
                    httpCallback.onSuccess(data);
                }
                else
                {
                    // A nonzero code sends the server's code and message to onFailure instead of
                    // the list.
                    httpCallback.onFailure(result.getCode(),result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // The underlying error is logged first, so the detail survives even though the
                // caller only sees code 999.
                httpCallback.onFailure(999,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                // Transport-reported failures pass straight through to the caller with their
                // original code.
                httpCallback.onFailure(code,message);
            }
        }
        );
    }
}
