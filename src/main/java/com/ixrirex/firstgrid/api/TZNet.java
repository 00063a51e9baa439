/*
 * Wraps a set of REST calls under Constants.TZMXB_DOMAIN. Each static method builds a URL,
 * sometimes flattens a model into a parameter map, and sends the request through the HttpsManager
 * singleton. An anonymous ABSHttpCallback adapts the raw reply: the body is parsed with Gson into
 * a JsonResult of the expected type. A code of 0 passes the result (null for create and update) to
 * the caller's onSuccess, and any other code goes to onFailure with the server's code and message.
 * Transport errors are logged and reported as code 999 with a localized message, and each paged
 * overload forwards pagingParam and needPaging unchanged.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.TZModel003;
import com.ixrirex.firstgrid.model.TZModel004;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 通知Api
 */
public class TZNet {



    //实体类名常量
    private static final String TZXMBPARAM = "TZMXB";

    //私有构造函数
    private TZNet(){

    }

    /**
     * 通知明细创建
     */
    public static void tongZhiMingXiChuangJianWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){

        // Takes the model stored under the TZMXB key in params and flattens it into the request
        // body map; if that key is absent, null is what gets flattened.
        Map m = Util.modelToDictionaryWithModelName(params.get(TZXMBPARAM), true);
        // String.format with no arguments yields the literal path, so the POST goes to
        // TZMXB_DOMAIN + "/TZMXB" with no id in the URL.
        String url = Constants.TZMXB_DOMAIN + String.format("/TZMXB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, m, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // The raw body arrives as an Object and is cast to String, so the request layer
                // must deliver text; only the code and message are read, hence the NULLModel
                // payload type.
                JsonResult<NULLModel> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<NULLModel>>(){}.getType());

                // Code 0 is the only success case, and the caller receives null rather than a
                // model.
                if (jResult.getCode() == 0){
                    httpCallback.onSuccess(null);
                }
                else{
                    // Any non-zero code is forwarded unchanged with the server's message.
                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                // Network-level errors are logged first, then reported as the fixed code 999 with
                // a localized resource string, so callers get one onFailure path for both server
                // and transport problems; the long cast matches onFailure's (long, String)
                // signature.
                OkHttp3Helper.debug(error);
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });

    }

    /**
     * 多个通知明细查询
     */
    public static void duoGeTongZhiMingXiChaXunWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){

        // The ID from urlParam goes into the path: for ID 42 the URL is TZMXB_DOMAIN +
        // "/YHB/42/TZMXB", and a missing ID formats as the text "null"; no parameter map is sent.
        String url = Constants.TZMXB_DOMAIN + String.format("/YHB/%s/TZMXB", urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools2(HttpsManager.HTTPMethod.GET, url, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // This query yields a TZModel003, the same result type as the BTZR lookups further
                // down.
                JsonResult<TZModel003> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<TZModel003>>(){}.getType());

                if (jResult.getCode() == 0){

                    TZModel003 m = jResult.getResult();
                    // The parsed result object is handed over as is, without copying or checking
                    // for null.
                    httpCallback.onSuccess(m);
                }
                else{

                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }
        });
    }

    /**
     * 多个通知明细查询
     */
    public static void duoGeTongZhiMingXiChaXunWithParams(Map params, Map urlParam, Map<String, String> pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback){

        String url = Constants.TZMXB_DOMAIN + String.format("/YHB/%s/TZMXB", urlParam.get("ID"));
        // Same endpoint as the unpaged overload; pagingParam and needPaging are passed to
        // HttpsManager, which applies them, while the parameter map stays null.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPagingTools(HttpsManager.HTTPMethod.GET, url, null, pagingParam, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // Paging does not change the parsed type: the reply is still read as a TZModel003.
                JsonResult<TZModel003> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<TZModel003>>(){}.getType());
                if (jResult.getCode() == 0){

                    TZModel003 m = jResult.getResult();
                    httpCallback.onSuccess(m);
                }
                else{

                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                // Same 999 mapping as every other call here, so paged and unpaged queries fail the
                // same way.
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }
        });

    }

    /**
     * 模块业务线查询
     */
    public static void moKuaiYeWuXianChaXunWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){

        // Unlike the user lookup, this GET also sends the flattened TZMXB model from params as its
        // parameter map, alongside the ID placed in the MKYWB path.
        Map m = Util.modelToDictionaryWithModelName(params.get(TZXMBPARAM), true);
        String url = Constants.TZMXB_DOMAIN + String.format("/MKYWB/%s/TZMXB", urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools2(HttpsManager.HTTPMethod.GET, url, m, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // Replies on this path are parsed as TZModel004, not TZModel003, so callers
                // receive a different model type.
                JsonResult<TZModel004> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<TZModel004>>(){}.getType());

                if (jResult.getCode() == 0){
                    TZModel004 m = jResult.getResult();
                    httpCallback.onSuccess(m);
                }
                else{

                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }
        });


    }

    /**
     * 模块业务线查询
     */
    public static void moKuaiYeWuXianChaXunWithParams(Map params, Map urlParam, Map pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback){

        Map m = Util.modelToDictionaryWithModelName(params.get(TZXMBPARAM), true);
        String url = Constants.TZMXB_DOMAIN + String.format("/MKYWB/%s/TZMXB", urlParam.get("ID"));
        // Paged variant: same path and parameter map as the unpaged one, plus pagingParam and
        // needPaging.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPagingTools(HttpsManager.HTTPMethod.GET, url, m, pagingParam, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult<TZModel004> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<TZModel004>>(){}.getType());

                if (jResult.getCode() == 0){
                    TZModel004 m = jResult.getResult();
                    httpCallback.onSuccess(m);
                }
                else{

                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }
        });


    }

    /**
     * 通知明细修改
     */
    public static void tongZhiMingXiXiuGaiWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){

        // The update body comes from the same TZMXB entry in params that creation uses.
        Map m = Util.modelToDictionaryWithModelName(params.get(TZXMBPARAM), true);
        String url = Constants.TZMXB_DOMAIN + String.format("/TZMXB");
        // PUT goes to the same fixed /TZMXB path as creation, so the flattened model is the only
        // data that identifies the record; it uses the Tools request method rather than the one
        // used for POST.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools(HttpsManager.HTTPMethod.PUT, url, m, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult<NULLModel> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<NULLModel>>(){}.getType());

                if (jResult.getCode() == 0){
                    // As with creation, success carries no payload to the caller.
                    httpCallback.onSuccess(null);
                }
                else{
                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }
        });

    }

    /**
     * 根据被通知人查询通知明细
     */
    public static void genJuBTZRChaXunTongZhiMingXiWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){

        String url = Constants.TZMXB_DOMAIN + String.format("/TZMXB");
        // Builds a fresh model in which only BTZR is set, instead of reading a model from params.
        TZMXB mxb = new TZMXB();
        // The cast requires a Long under "ID": an Integer or String value throws
        // ClassCastException here, before any request is made, while a missing ID leaves BTZR
        // null.
        mxb.setBTZR((Long) params.get("ID"));
        // The one-field model is flattened into the parameter map sent with the GET to the fixed
        // /TZMXB path.
        Map map = Util.modelToDictionaryWithModelName(mxb, true);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools2(HttpsManager.HTTPMethod.GET, url, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // Parsed as TZModel003, like the user-based query.
                JsonResult<TZModel003> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<TZModel003>>(){}.getType());

                if (jResult.getCode() == 0){

                    TZModel003 m = jResult.getResult();
                    httpCallback.onSuccess(m);
                }
                else{

                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }
        });

    }

    /**
     * 根据被通知人查询通知明细
     */
    public static void genJuBTZRChaXunTongZhiMingXiWithParams(Map params, Map urlParam, Map<String, String> pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback){

        String url = Constants.TZMXB_DOMAIN + String.format("/TZMXB");
        TZMXB mxb = new TZMXB();
        // Same Long cast rule as the unpaged overload applies to params "ID".
        mxb.setBTZR((Long) params.get("ID"));
        Map map = Util.modelToDictionaryWithModelName(mxb, true);
        // Same filter map as the unpaged overload, sent through the paging request with
        // pagingParam and needPaging.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPagingTools(HttpsManager.HTTPMethod.GET, url, map, pagingParam, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult<TZModel003> jResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<TZModel003>>(){}.getType());

                if (jResult.getCode() == 0){

                    TZModel003 m = jResult.getResult();
                    httpCallback.onSuccess(m);
                }
                else{

                    httpCallback.onFailure(jResult.getCode(), jResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

                OkHttp3Helper.debug(error);
                // A transport error is still reported as 999 even when paging parameters were
                // supplied.
                httpCallback.onFailure((long)999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }
        });

    }

}
