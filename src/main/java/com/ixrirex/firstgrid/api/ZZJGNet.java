/*
 * Static wrappers around the server's organisation and user REST endpoints, each turning one call
 * into one HTTP request through the HttpsManager singleton. Every method builds a URL from a
 * domain constant, often filling in the "ID" entry of urlParam, and sends it with a one-off
 * ABSHttpCallback adapter. That adapter parses the reply into a JsonResult<T> for the endpoint's
 * model type and calls the caller's callback. A code of 0 leads to onSuccess with the model, any
 * other code leads to onFailure with the server's code and message, and a transport error leads to
 * onFailure with a fixed code. The class keeps no state, so calls need no particular order, but
 * the 999 error path reads Constants.mContext, which must be set before such an error arrives.
 */
package com.ixrirex.firstgrid.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel;
import com.ixrirex.firstgrid.model.GJModel008;
import com.ixrirex.firstgrid.model.GJModel008Modification;
import com.ixrirex.firstgrid.model.JGYWTGBModel;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.ZZJGModel001;
import com.ixrirex.firstgrid.model.ZZJGModel002;
import com.ixrirex.firstgrid.model.ZZJGModel003;
import com.ixrirex.firstgrid.model.ZZJGModel004;
import com.ixrirex.firstgrid.model.ZZJGModel008;
import com.ixrirex.firstgrid.model.ZZJGModel011;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGYQMB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class holds no fields, so every request is independent and
 * nothing is cached between calls.
 */
public class ZZJGNet {

    /**
     * 创建机构
     *
     * @param httpCallback
     */
    public static void jiGouChuangJianWithParams(final ABSHttpCallback httpCallback) {
        // Creation sends no body: the params argument to the manager is null, so the server gets
        // only the bare POST to this path.
        String url = Constants.SAAS_DOMAIN + "/ZZJGB";
        // The anonymous callback is an adapter, not the caller's own callback: it receives the
        // manager's raw result and decides which of the caller's methods to invoke.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The superclass hook runs before parsing, so whatever the base callback does with
                // the raw data happens even when the reply carries an error code.
                super.onSuccess(data);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument ZZJGModel001 at
                // runtime; a plain JsonResult.class would lose it to erasure and Gson could not
                // type the result field. The cast assumes the manager delivers the body as a
                // String, and any other type throws ClassCastException here.
                JsonResult<ZZJGModel001> result = gson.fromJson((String)data, new TypeToken<JsonResult<ZZJGModel001>>() {}.getType());
                // Only code 0 counts as success. For example, a reply with code 0 and a result
                // object reaches the caller as that ZZJGModel001, while a reply with code 3
                // reaches the caller as onFailure(3, message) with no model.
                if (result.getCode() == 0) {
                    ZZJGModel001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The original transport message is only logged; the caller never sees it on this
                // path.
                OkHttp3Helper.debug(msg);
                // Transport errors are folded into onFailure with the fixed code 999 and a
                // localized text from the app's resources, so callers can handle every failure in
                // one place.
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * 修改用户信息
     * @param params
     * @param urlParam
     * @param httpCallback
     */
    public static void yongHuXiuGaiWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // Precondition: params must map "YHB" to a YHB instance, because the cast throws
        // ClassCastException for any other type. The model, not params itself, becomes the request
        // body.
        Map yhbDic = Util.modelToDictionaryWithModelName((YHB)params.get("YHB"), true);
        // With urlParam {"ID": "42"} the path is SAAS_DOMAIN + "/YHB/42"; if there is no ID entry,
        // String.format writes the text "null" into the path.
        String url = Constants.SAAS_DOMAIN + String.format("/YHB/%s", urlParam.get("ID"))  ;
        // PUT updates the existing record named in the path with the fields of the converted map.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT, url, yhbDic, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                // NULLModel marks a reply whose result carries nothing the caller needs; only the
                // code is checked.
                JsonResult<NULLModel> result = gson.fromJson((String)data, new TypeToken<JsonResult<NULLModel>>() {}.getType());
                if (result.getCode() == 0) {
                    // Success is reported with null rather than a parsed object, so callers of
                    // this method must not expect data in onSuccess.
                    httpCallback.onSuccess(null);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * 机构认证
     */
    public static void jiGouRenZhengWithParams(Map params, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + "/ZZJGZJB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                JsonResult<ZZJGModel003> result = gson.fromJson((String)data, new TypeToken<JsonResult<ZZJGModel003>>() {}.getType());

                if (result.getCode() == 0) {
                    ZZJGModel003 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /**
     * 机构员工加入
     *
     * @param params
     * @param httpCallback
     */
    public static void yuanGongJiaRuWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // Only YZMC is copied from params into a fresh ZZJGYQMB; other entries in params are not
        // sent.
        ZZJGYQMB model =new ZZJGYQMB();
        // String.valueOf turns a missing "YZMC" entry into the four-letter text "null" instead of
        // failing, and a non-string value into its toString form.
        model.setYZMC(String.valueOf(params.get("YZMC")));
        Map map =Util.modelToDictionaryWithModelName(model, true);
        // This POST targets the same /ZZJGB/{ID}/YHB path that the paged GET below reads from; the
        // HTTP method alone tells the two operations apart.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/YHB",urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                // The join reply is typed as ZZJGModel004 and handed to the caller unchanged on
                // code 0.
                JsonResult<ZZJGModel004> result = gson.fromJson((String)data, new TypeToken<JsonResult<ZZJGModel004>>() {}.getType());

                if (result.getCode() == 0) {
                    ZZJGModel004 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /**
     * 获取邀请码
     *
     * @param params
     * @param httpCallback
     */
    public static void huoQuYaoQinMaWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // For example, ID "7" gives SAAS_DOMAIN + "/ZZJGB/7/ZZJGYQMB"; the caller's params are
        // passed to the manager along with this GET.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/ZZJGYQMB",urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                // The reply's result is parsed as ZZJGModel002 and given to the caller on code 0.
                JsonResult<ZZJGModel002> result = gson.fromJson((String)data, new TypeToken<JsonResult<ZZJGModel002>>() {}.getType());
                if (result.getCode() == 0) {
                    ZZJGModel002 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }



    /**
     * 通过组织机构ID获取员工列表（分页）
     */
    public static void tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams(Map params , Map urlParam, Map<String, String> pagingParam, final ABSHttpCallback httpCallback) {
        // Same path as the join request above, but read with GET and paging.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/YHB",urlParam.get("ID"));
        // Unlike the other GETs here, this one goes through the paging variant of the manager:
        // pagingParam is passed alongside params with the paging flag set to true, so the page
        // selection comes from that separate map.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The paged list comes back inside a ZZJGModel008, which the caller receives as a
                // whole.
                JsonResult<ZZJGModel008> result = new Gson().fromJson((String)data, new TypeToken<JsonResult<ZZJGModel008>>() {}.getType());
                if (result.getCode() == 0) {
                    ZZJGModel008 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /**
     * 获取机构员工列表接口
     */
    public static void tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams2(Map params, Map urlParam,final ABSHttpCallback httpCallback) {
        // Reads /ZZJGB/{ID}/BMYHB, a different path from the paged list above, and takes no paging
        // map.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/BMYHB",urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // This reply is parsed as GJModel008; the Modification variant below hits the same
                // URL and differs only in this target type.
                JsonResult<GJModel008> result = new Gson().fromJson((String)data, new TypeToken<JsonResult<GJModel008>>() {}.getType());
                if (result.getCode() == 0) {
                    GJModel008 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            // Unlike the first few wrappers, this adapter also overrides onFailure, so a failure
            // the manager reports directly reaches the caller with its code and message unchanged.
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * 获取机构员工列表接口
     */
    public static void tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams2Modification(Map params, Map urlParam,final ABSHttpCallback httpCallback) {
        // Same endpoint and parameters as the method above; keep the two URLs in step if the path
        // changes.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/BMYHB",urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Parsing into GJModel008Modification instead of GJModel008 is the only behavioral
                // difference from the previous method.
                JsonResult<GJModel008Modification> result = new Gson().fromJson((String)data, new TypeToken<JsonResult<GJModel008Modification>>() {}.getType());
                if (result.getCode() == 0) {
                    GJModel008Modification model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures reported by the manager are forwarded as they are, without the 999
                // substitution used for transport errors.
                httpCallback.onFailure(code, msg);
            }
        });
    }



    /**
     * 查询机构审核进度接口
     * @param params
     * @param httpCallback
     */
    public static void chaXunZuZhiJiGouShenHeJinDuWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // For example, ID "15" gives SAAS_DOMAIN + "/ZZJGB/15/audit".
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB/%s/audit",urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                // The audit reply is parsed as ZZJGModel011 and passed through on code 0.
                JsonResult<ZZJGModel011> result = gson.fromJson((String)data, new TypeToken<JsonResult<ZZJGModel011>>() {}.getType());
                if (result.getCode() == 0) {
                    ZZJGModel011 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * 查询机构业务托管情况
     * @param params
     * @param httpCallback
     */
    public static void QueryZhuZhiJiGouTuoGuanQingKuang(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // The URL is a fixed path, and the query conditions travel in the POST body built from
        // params.
        String url = Constants.SAAS_DOMAIN + "/JGYWTGB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                // The reply is typed as JGYWTGBModel and handed over as is on code 0.
                JsonResult<JGYWTGBModel> result = gson.fromJson((String)data, new TypeToken<JsonResult<JGYWTGBModel>>() {}.getType());
                if (result.getCode() == 0) {
                    JGYWTGBModel model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Manager-reported failures pass through to the caller with the same code and
                // message.
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * 获取定制化功能信息列表
     */
    public static void getCustomizedFeaturesSet(Map<String, Object> params, final ABSHttpCallback httpCallback) {
        // The domain comes from the im package's Constants class, not the Constants used
        // everywhere else in this class, so this request goes to a different base address.
        String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + "/user/customizedFeatureSet";
        // This call uses the manager's BFF request method; the three boolean flags are passed
        // through to it unchanged.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFF(HttpsManager.HTTPMethod.GET, url, params, true, true, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                // The reply is parsed into the same CustomizedFeaturesModel type that
                // getCustomizedFeaturesCheck uses.
                JsonResult<CustomizedFeaturesModel> result = gson.fromJson((String)data, new TypeToken<JsonResult<CustomizedFeaturesModel>>() {}.getType());
                if (result.getCode() == 0) {
                    CustomizedFeaturesModel model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Errors here use the fixed code -21001 and pass the raw transport message to the
                // caller, with no debug log and no localized text, unlike the 999 path.
                httpCallback.onFailure(-21001L, msg);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * 定制化功能检查
     */
    public static void getCustomizedFeaturesCheck(String featureName, final ABSHttpCallback httpCallback){
        // The map is built here rather than taken from the caller, so the only input is
        // featureName.
        Map params = new HashMap<String,String>();
        // TextUtils.isEmpty is true for both null and "", so in either case the map stays empty
        // and the POST carries no featureName entry.
        if (!TextUtils.isEmpty(featureName)){
            params.put("featureName", featureName);
        }
        // Despite sharing the result type with getCustomizedFeaturesSet, this check goes to
        // SAAS_DOMAIN, not the BFF domain.
        String url = Constants.SAAS_DOMAIN + "/customized/features/check";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // On code 0 the parsed CustomizedFeaturesModel is passed on; any other code
                // becomes onFailure with the server's code and message.
                JsonResult<CustomizedFeaturesModel> result = new Gson().fromJson((String)data, new TypeToken<JsonResult<CustomizedFeaturesModel>>() {}.getType());
                if (result.getCode() == 0) {
                    CustomizedFeaturesModel model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Transport errors map to -21001 with the original message, matching
                // getCustomizedFeaturesSet, so callers of both can test one error code.
                httpCallback.onFailure(-21001L, msg);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures reported by the manager are forwarded unchanged, as in the other
                // adapters that override onFailure.
                httpCallback.onFailure(code, msg);
            }
        });
    }


}
