/*
 * Wraps the user and organization endpoints as static calls that each build a URL from a server
 * base constant plus path values, hand the request to the shared HttpsManager singleton, and
 * answer asynchronously through the caller's ABSHttpCallback. Request bodies for register, edit,
 * login, password reset and home configuration are built by Util.modelToDictionaryWithModelName
 * from models or a list, while the lookup calls pass the caller's map through unchanged. Each
 * reply handler first runs the inherited onSuccess, then parses the string body with Gson into a
 * JsonResult typed with that endpoint's model, and treats code 0 as success. Transport errors
 * become failure code 999 with a localized message read through Constants.mContext, so that
 * context must be set before any call is made.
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
import com.ixrirex.firstgrid.model.YHModel001;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.YHModel004;
import com.ixrirex.firstgrid.model.YHModel007;
import com.ixrirex.firstgrid.model.YHModel008;
import com.ixrirex.firstgrid.model.ZZJGBMBModel;
import com.ixrirex.firstgrid.model.ZZJGYHBModel;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.YHYZMB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state, so each method stands alone; the caller's callback is captured by an anonymous
 * ABSHttpCallback that turns the raw reply into onSuccess with a typed model or onFailure with a
 * code and message.
 */
public class YHNet {
    /**
     * 用户注册
     * @param paramDictionary   参数字典
     * @param pathDictionary    路径参数字典
     */
    public static void yongHuZhuCeWithParams(Map paramDictionary,final Map pathDictionary,final ABSHttpCallback httpCallback){
        //数据模型转字典
        Map params = Util.modelToDictionaryWithModelName(paramDictionary.get("YHYZMB"),true);

        //请求路径
        String url = Constants.SAAS_DOMAIN + "/YHB";

        // The registration body comes only from the object stored under the key "YHYZMB" in
        // paramDictionary, converted to a map, so any other entries in paramDictionary are not
        // sent.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                // The inherited handler runs before parsing, so the base class sees every reply
                // before the caller's callback is reached.
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type
                // JsonResult<YHModel001>, so Gson builds the result field as YHModel001 rather
                // than a generic map, which is what lets the cast below succeed.
                Type jsonType = new TypeToken<JsonResult<YHModel001>>(){}.getType();
                JsonResult result;
                // returnData must be a String holding JSON; any other object type throws
                // ClassCastException at this cast.
                result = gson.fromJson((String) returnData,jsonType);
                // Code 0 is the only success value; any other code goes to onFailure together with
                // the server's message, unchanged.
                if (result.getCode() == 0) {
                        YHModel001 resultModel = (YHModel001) result.getResult();
                        httpCallback.onSuccess(resultModel);
                    } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                // The raw error text is only logged through OkHttp3Helper.debug; the caller gets
                // code 999 and the generic localized request-problem message, never the original
                // error string.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

        });
    }

    /**
     * 用户修改
     * @param paramDictionary   参数字典
     * @param pathDictionary    路径参数字典
     */
    public static void yongHuXiuGaiWithParams(Map paramDictionary, final Map pathDictionary,final ABSHttpCallback httpCallback){
        //数据模型转字典
        Map params = Util.modelToDictionaryWithModelName(paramDictionary.get("YHB"),true);

        //请求路径（此处应查阅文档目录）
        String url =  Constants.SAAS_DOMAIN + String.format("/YHB/%s", pathDictionary.get("ID"));

        // The body is built from the object under key "YHB" in paramDictionary, and the user id
        // comes from pathDictionary key "ID". For an ID of 42 the URL ends in "/YHB/42"; a missing
        // ID yields "/YHB/null" because String.format prints null as that text.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                // NULLModel serves only as the parse target here, because the caller is given null
                // on success rather than any payload.
                Type jsonType = new TypeToken<JsonResult<NULLModel>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                        NULLModel resultModel = null;
                        httpCallback.onSuccess(resultModel);
                    } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                // Failures raised by the base class through onFailure are forwarded after its own
                // handling, so the caller receives the same code and message.
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * 用户查询
     * @param paramDictionary   参数字典
     * @param pathDictionary    路径参数字典
     */
    public static void yongHuChaXunWithParams(Map paramDictionary, final Map pathDictionary,final ABSHttpCallback httpCallback){
        //请求路径（此处应查阅文档目录）
        String url =  Constants.SAAS_DOMAIN + String.format("/YHB/%s", pathDictionary.get("ID"));

        // A GET whose query map is paramDictionary as given, not converted from a model; the user
        // id for the path comes from pathDictionary "ID", as in the edit call.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramDictionary, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<YHModel003>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                        // The cast relies on the YHModel003 type token above; the typed model is
                        // what the caller's onSuccess receives.
                        YHModel003 resultModel = (YHModel003) result.getResult();
                        httpCallback.onSuccess(resultModel);
                    } else {
                        httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * 用户登录
     * @param paramDictionary   参数字典
     * @param pathDictionary    路径参数字典
     */
    public static void yongHuDengLuWithParams(Map paramDictionary, final Map pathDictionary,final ABSHttpCallback httpCallback) {
        //数据模型转字典
        YHB yhb = new YHB();
        // toString is called directly on each value, so both "SJHM" and "MM" must be present in
        // paramDictionary or a NullPointerException is thrown before any request is sent. Any
        // value type works, since only its string form is kept.
        yhb.setSJHM(paramDictionary.get("SJHM").toString());
        yhb.setMM(paramDictionary.get("MM").toString());
        // Only SJHM and MM from the caller reach the model that becomes the body; every other
        // entry in paramDictionary is left out.
        Map params = Util.modelToDictionaryWithModelName(yhb, true);

        //请求路径（此处应查阅文档目录）
        String url = Constants.SAAS_DOMAIN + String.format("/YHYYCXZTB");

        // String.format with no arguments leaves the path as "/YHYYCXZTB". Login POSTs to it, and
        // yongHuTuiChuWithParams sends DELETE to the same path.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<YHModel004>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                    // The parsed YHModel004 is passed to the caller as is.
                    YHModel004 resultModel = (YHModel004) result.getResult();
                    httpCallback.onSuccess((resultModel));
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * 找回密码
     * @param paramDictionary   参数字典
     * @param pathDictionary    路径参数字典
     */
    public static void zhaoHuiMiMaWithParams(Map paramDictionary, final Map pathDictionary,final ABSHttpCallback httpCallback){
        //数据模型转字典
        YHB   yhb   = new YHB();
        // Unlike login, the values are cast to String rather than converted. A missing key just
        // leaves the field null, while a value that is not a String throws ClassCastException.
        yhb.setSJHM((String) paramDictionary.get("SJHM"));
        yhb.setMM((String) paramDictionary.get("MM"));
        Map params = Util.modelToDictionaryWithModelName(yhb,true);

        // YZM is carried on a separate YHYZMB model and then merged into the same body map.
        YHYZMB yhyzmb = new YHYZMB();
        yhyzmb.setYZM((String) paramDictionary.get("YZM"));
        // putAll lets the YHYZMB entries overwrite any keys of the same name from the YHB map, so
        // the body is one flat map built from both models.
        params.putAll(Util.modelToDictionaryWithModelName(yhyzmb,true));

        //请求路径（此处应查阅文档目录）
        String url =  Constants.SAAS_DOMAIN + String.format("/YHB/SJHM/%s", pathDictionary.get("SJHM"));

        // The record is chosen by pathDictionary "SJHM"; for example, a value of "abc" gives
        // "/YHB/SJHM/abc". The merged map is sent with PATCH.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PATCH, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<NULLModel>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                        NULLModel resultModel = null;
                        httpCallback.onSuccess(resultModel);
                    } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * 首页配置
     * @param paramArray   参数字典
     * @param pathDictionary    路径参数字典
     */
    public static void shouYePeiZhiWithParams(List paramArray, final Map pathDictionary,final ABSHttpCallback httpCallback){
        //数据模型转字典
        Map params = Util.modelToDictionaryWithModelName(paramArray, true);
        // The list itself is converted first. When it is empty, the empty list is also stored
        // under the key "SYGXHPZB" so that key is present in the body; a non-empty list relies on
        // the converted map alone.
        if (paramArray.isEmpty()) {
            params.put("SYGXHPZB", paramArray);
        }

        //请求路径（此处应查阅文档目录）
        String url =  Constants.SAAS_DOMAIN + String.format("/YHB/%s/SYGXHPZB", pathDictionary.get("ID"));

        // Posts to "/YHB/{ID}/SYGXHPZB" with the ID taken from pathDictionary, which is the same
        // path that shouYeHuoquWithParams reads with GET.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<NULLModel>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                        // Saving the configuration returns nothing to the caller, so onSuccess is
                        // called with null.
                        NULLModel resultModel = null;
                        httpCallback.onSuccess(resultModel);
                    } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

        });
    }

    /**
     * 首页获取
     * @param paramDictionary   参数字典
     * @param pathDictionary    路径参数字典
     */
    public static void shouYeHuoquWithParams(Map paramDictionary, final Map pathDictionary,final ABSHttpCallback httpCallback){
        //请求路径（此处应查阅文档目录）
        String url =  Constants.SAAS_DOMAIN + String.format("/YHB/%s/SYGXHPZB", pathDictionary.get("ID"));

        // Reads the configuration path written by shouYePeiZhiWithParams and sends paramDictionary
        // unchanged as the query.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramDictionary, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<YHModel007>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                        // The YHModel007 result reaches the caller only when the code is 0.
                        YHModel007 resultModel = (YHModel007) result.getResult();
                        httpCallback.onSuccess(resultModel);
                    } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * 用户退出
     * @param paramDictionary   参数字典
     */
    public static void yongHuTuiChuWithParams(Map paramDictionary,final ABSHttpCallback httpCallback){
        //请求路径（此处应查阅文档目录）
        String url = Constants.SAAS_DOMAIN + String.format("/YHYYCXZTB");

        // DELETE on the path that login posts to, with paramDictionary sent as given; on success
        // the caller receives null.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.DELETE, url, paramDictionary, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<NULLModel>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                        NULLModel resultModel = null;
                        httpCallback.onSuccess(resultModel);
                    } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * 获取用户模块
     * @param paramDictionary   参数字典
     */
    public static void huoQuYongHuMokuai(Map paramDictionary,final ABSHttpCallback httpCallback){

        //请求路径（此处应查阅文档目录）
        String url = Constants.SAAS_DOMAIN +  String.format("/YHB/%s/MKYWB", paramDictionary.get("ID"));

        // The id in "/YHB/{ID}/MKYWB" is read from paramDictionary rather than from a separate
        // path map, and that same map, ID included, is also sent as the request parameters.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramDictionary, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<YHModel008>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if (result.getCode() == 0) {
                        YHModel008 resultModel = (YHModel008) result.getResult();
                        httpCallback.onSuccess(resultModel);
                    } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * 获取部门
     * @param ZZJGID    组织机构id
     * @param callback  回调
     */
    public static void getZZJGBMB(String ZZJGID, final ABSHttpCallback callback) {
        //请求路径（此处应查阅文档目录）
        final String url =  Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/ZZJGBMB", ZZJGID);

        // No parameters are sent, so the organization id appears only in the path; for example,
        // "org1" gives "/ZZJGB/org1/ZZJGBMB".
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<ZZJGBMBModel>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if(result.getCode()==0){
                    ZZJGBMBModel resultModel = (ZZJGBMBModel)result.getResult();
                    // Every use of callback in this method is null-checked, so a caller may pass
                    // null; the request still runs and its outcome is dropped.
                    if (callback != null) {
                        callback.onSuccess(resultModel);
                    }
                }else{
                    if (callback != null) {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                if (callback != null) {
                    callback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                }
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * 获取所有人
     * @param ZZJGID    组织机构id
     * @param paramsMap 分页参数
     * @param callback  回调
     */
    public static void getZZJGAllYHB(String ZZJGID,Map paramsMap, final ABSHttpCallback callback) {
        //请求路径（此处应查阅文档目录）
        final String url =  Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/YHB/ALL", ZZJGID);

        // Uses the paging variant with no ordinary params, the caller's map in the
        // paging-parameter slot, and paging switched on with true.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, null,paramsMap, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object returnData) {
                super.onSuccess(returnData);//统一处理错误码

                //数据解析
                Gson gson = new Gson();
                Type jsonType = new TypeToken<JsonResult<ZZJGYHBModel>>(){}.getType();
                JsonResult result;
                result = gson.fromJson((String) returnData,jsonType);
                if(result.getCode()==0){
                    ZZJGYHBModel resultModel = (ZZJGYHBModel)result.getResult();
                    // The same null guard as in getZZJGBMB applies, so a null callback silently
                    // discards the parsed ZZJGYHBModel.
                    if (callback != null) {
                        callback.onSuccess(resultModel);
                    }
                }else{
                    if (callback != null) {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);   //统一处理出错信息
                OkHttp3Helper.debug(error);
                if (callback != null) {
                    callback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                }
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }
}
