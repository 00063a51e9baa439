/*
 * Wraps the order-related HTTP calls as static methods that share one pattern. Each builds a URL
 * from a domain constant plus a path, hands it and a parameter map to the HttpsManager singleton,
 * and passes an anonymous ABSHttpCallback that adapts the raw reply for the caller's httpCallback.
 * That adapter casts the reply to a String and parses it with Gson into a JsonResult of the
 * expected type. Server code 0 forwards the result to onSuccess; any other code goes to onFailure
 * with the server's code and message. Transport errors become failure code 999 with a localized
 * message read through Constants.mContext, so that context must be set before any request can
 * fail.
 */
package com.ixrirex.firstgrid.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.DDModel007;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.KDGModel001;
import com.ixrirex.firstgrid.model.KZFJGModel001;
import com.ixrirex.firstgrid.model.YWLXBModel;
import com.ixrirex.firstgrid.model.ZYDDModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 订单相关请求
 *
 */
public class DDNet {

    /**
     * 查询业务类型表
     * @param mkid 模块id
     * @param httpCallback 监听
     */
    public static void againAuthBusinessTypeTables(int mkid, final ABSHttpCallback httpCallback) {
        // The module id is the only parameter; it goes out as an Integer under the key MKID.
        Map<String, Object> params = new HashMap();
        params.put("MKID", mkid);
        String urlString = Constants.SAAS_DOMAIN + "/YWLXB";

        // The anonymous callback is what HttpsManager calls back; the caller's httpCallback sees
        // only its translated onSuccess or onFailure calls, never the raw String.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, urlString, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // The base class's own handling runs first, then the reply is translated for the
                // caller.
                super.onSuccess(response);

                Gson gson = new Gson();
                // The TypeToken keeps the generic argument, so Gson builds a YWLXBModel inside
                // JsonResult; with a plain class literal the erased result would come back as a
                // generic map instead.
                JsonResult<YWLXBModel> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<YWLXBModel>>() {
                        }.getType());

                // Only code 0 counts as success; any other value, negative or positive, goes to
                // onFailure with the server's own message.
                if (result.getCode() == 0) {
                    YWLXBModel resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                // 999 is a fixed client-side code for transport-level errors, so the caller cannot
                // tell it apart from a server reply that also uses 999; the message is a string
                // resource, not errorMsg, which goes only to the debug log.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                // Failures that HttpsManager reports itself are passed through with their code and
                // message unchanged.
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * 获取短信验证码
     * @param orderId 订单id
     * @param demandId 业务类型id
     * @param type 类型
     * @param paramsMap 传某些必要参数给后端，为空时传空表
     * @param httpCallback 监听
     */
    public static void againAuthVerifyCodeGet(String orderId, String demandId,  String type, Map<String, Object> paramsMap, final ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap();
        params.put("type", type);
        // A fixed module id string is sent with every verification code request, whatever orderId
        // or demandId are.
        params.put("moduleId", "10336");
        // A null paramsMap is replaced by an empty map, so the SMS_msg key is always present in
        // the body.
        params.put("SMS_msg", paramsMap == null ? new HashMap() : paramsMap);
        // This URL uses BFF_DOMAIN from the im package's Constants, not the api Constants used
        // elsewhere here; for orderId "A1" and demandId "7" the path is /sms/code/A1/7, and a null
        // id is formatted as the text "null".
        String urlString = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + String.format("/sms/code/%s/%s", orderId, demandId);

        // The request goes through the BFF variant of the request method, with the extra null and
        // the three flags passed as given; the reply is still handled by the same adapter pattern.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.POST, urlString, params, null, false, true, false, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                // The payload is parsed as a map of String to String and handed to the caller as
                // that map.
                JsonResult<Map<String, String>> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<Map<String, String>>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    Map<String, String> resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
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
     * 校验验证码
     * @param orderId 订单id
     * @param demandId 业务类型id
     * @param code 验证码
     * @param status 类型
     * @param httpCallback 监听
     */
    public static void againAuthVerifyCode(String orderId, String demandId, String code, String status, final ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap();
        // The status argument is sent under the key type, matching the key that
        // againAuthVerifyCodeGet uses for its own type argument.
        params.put("type", status);
        // The code travels in the path, not the body: orderId "A1", demandId "7" and code "123456"
        // give /ECSQYZM/A1/7/123456.
        String urlString = Constants.SAAS_DOMAIN + String.format("/ECSQYZM/%s/%s/%s", orderId, demandId, code);

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, urlString, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                // The raw reply is written to the error log under the tag "######" before it is
                // parsed.
                Log.e("######", response.toString());
                // Parsed with Object as the payload type, so Gson picks the Java type from the
                // JSON: a string, number, map or list.
                JsonResult<Object> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<Object>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    // The cast expects the payload to be a JSON string or null; the caller
                    // receives that String as the success value.
                    String resultData = (String) result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /** 掌柜-查询订单
     * @param httpCallback 回调
     * @param params 请求参数
     */
    public static void chaXunDingDanXiangQingWithParams(Map params, Map urlParams, final ABSHttpCallback httpCallback){
        // Only the DDID entry of urlParams is used, to form /DDB/{DDID}; urlParams must be
        // non-null, and a missing DDID key yields the path /DDB/null.
        String urlString = Constants.SAAS_DOMAIN + String.format("/DDB/%s", urlParams.get("DDID"));

        // params goes to HttpsManager as given, separate from the path value taken from urlParams.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, urlString , params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                JsonResult<DDModel006> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<DDModel006>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    DDModel006 resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /** 掌柜-经销商列表
     * @param httpCallback 回调
     * @param params 请求参数
     */
    public static void ddzdJXSLieBiao(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // The path is fixed, so everything the server needs must be in params.
        String urlString = Constants.SAAS_DOMAIN + "/DDB/DDZD/SY";

        // Same adapter pattern as the other GET calls here; the success payload is a ZYDDModel002.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, urlString, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                JsonResult<ZYDDModel002> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<ZYDDModel002>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    ZYDDModel002 resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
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
     * 掌柜-提交DDZD请求。
     * @param httpCallback 回调
     * @param params 请求参数
     */
    public static void doDDZD(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // Posts to /DDB/DDZD, one level above the /DDB/DDZD/SY path read by ddzdJXSLieBiao.
        String urlString = Constants.SAAS_DOMAIN + "/DDB/DDZD";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, urlString, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                // The server's reply for this submission is parsed into a BHCGfinshchooseMode001,
                // which is what the caller gets on success.
                JsonResult<BHCGfinshchooseMode001> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    BHCGfinshchooseMode001 resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /** 掌柜-查询订单操作权限
     * @param orderID 订单id
     * @param httpCallback 回调
     */
    public static void getOrderOperateJurisdiction(String orderID, final ABSHttpCallback httpCallback) {
        // All input travels in the path: orderID "55" gives /order_auth_status/55.
        String urlString = Constants.SAAS_DOMAIN + String.format("/order_auth_status/%s", orderID);

        // null is passed for params because the order id is already in the URL.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, urlString, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                // The payload is a DDModel007 and is forwarded to the caller as it is.
                JsonResult<DDModel007> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<DDModel007>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    DDModel007 resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /** 掌柜-转单结果
     * @param httpCallback 回调
     * @param params 请求参数
     */
    public static void tongJiZhuanDanJGWithParams(Map params, Map urlParams, final ABSHttpCallback httpCallback){
        // DDID sits between ZFDD and KXJXS: DDID "88" gives /DDB/ZFDD/88/KXJXS.
        String urlString = Constants.SAAS_DOMAIN + String.format("/DDB/ZFDD/%s/KXJXS", urlParams.get("DDID"));

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, urlString , params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                // The payload is a map from string keys to lists of KZFJGModel001; the nested
                // TypeToken lets Gson build the list elements as that model, not as generic maps.
                JsonResult<Map<String, List<KZFJGModel001>>> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<Map<String, List<KZFJGModel001>>>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    // The map is forwarded without any check on its keys or on empty lists.
                    Map<String, List<KZFJGModel001>> resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /** 掌柜-执行转单
     * @param httpCallback 回调
     * @param params 请求参数
     */
    public static void doTongJiDanZFDD(Map params, Map urlParams, final ABSHttpCallback httpCallback){
        // Same path as doTongJiDanZFDDTuiDan; POST here and DELETE there are what tell the two
        // operations apart on the server.
        String urlString = Constants.SAAS_DOMAIN + "/DDB/ZFDD";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, urlString , params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                JsonResult<Object> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<Object>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    Object resultData = result.getResult();
                    // On success the caller gets Boolean true, not the server payload, so only the
                    // fact of success reaches it.
                    httpCallback.onSuccess(true);
                } else {
                    // A non-zero code reaches the caller with the server's message, the same as in
                    // the other methods.
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /** 掌柜-执行转单-退单
     * @param httpCallback 回调
     * @param params 请求参数
     */
    public static void doTongJiDanZFDDTuiDan(Map params, Map urlParams, final ABSHttpCallback httpCallback){
        // Shares the /DDB/ZFDD path with doTongJiDanZFDD; only the HTTP method differs.
        String urlString = Constants.SAAS_DOMAIN + "/DDB/ZFDD";

        // params is handed to HttpsManager with the DELETE method.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.DELETE, urlString , params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                JsonResult<Object> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<Object>>() {
                        }.getType());

                if (result.getCode() == 0) {
                    // As with the POST variant, success is reported as Boolean true and the
                    // payload is not read.
                    httpCallback.onSuccess(true);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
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
     * 请求取货码
     * @param httpCallback 回调
     * @param params 请求参数
     */
    public static void queryPickCodeByKDGDDID(Map params, Map urlParams, final ABSHttpCallback httpCallback) {
        // Uses the KDGDDID entry of urlParams, not DDID: KDGDDID "9" gives /DDB/9/KDG.
        String urlString = Constants.SAAS_DOMAIN + String.format("/DDB/%s/KDG", urlParams.get("KDGDDID"));

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, urlString , params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                JsonResult<KDGModel001> result = gson.fromJson((String) response,
                        new TypeToken<JsonResult<KDGModel001>>() {
                        }.getType());

                // Code 0 alone is not enough for success here; the two checks below also turn an
                // empty payload into a failure.
                if (result.getCode() == 0) {
                    // Both empty cases report code 22222 with a null message, so callers that show
                    // the message must handle null.
                    if (result.getResult() == null) {
                        httpCallback.onFailure(22222, null);// 取货码不存在
                        return;
                    }
                    if (result.getResult().getKdgResult() == null) {
                        httpCallback.onFailure(22222, null);// 取货码还未生成
                        return;
                    }
                    // When this line is reached, onSuccess always receives a KDGModel001 whose
                    // kdgResult is non-null.
                    KDGModel001 resultData = result.getResult();
                    httpCallback.onSuccess(resultData);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                OkHttp3Helper.debug(errorMsg);
                // Transport errors use the same 999 code and resource message as every other call
                // here, so they stay distinct from the 22222 pick-code cases.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

}
