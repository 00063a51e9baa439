/*
 * Static wrappers around the shared HttpsManager instance for the logistics endpoints. Each method
 * builds a URL from a domain constant plus a fixed path, sometimes filling in a GUID or code
 * segment, and issues one request with the caller's parameter map. The reply string comes back to
 * an anonymous ABSHttpCallback. That callback parses it with Gson into a JsonResult typed to the
 * model that endpoint returns. Code 0 hands the result object to the caller's onSuccess, and any
 * other code hands the server's code and message to the caller's onFailure. No state is kept
 * between calls, so the methods can run in any order and report only through the callback they are
 * given.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.WLModel002;
import com.ixrirex.firstgrid.model.WLModel003;
import com.ixrirex.firstgrid.model.WLModel004;
import com.ixrirex.firstgrid.model.WLModel005;
import com.ixrirex.firstgrid.model.WLModel006;
import com.ixrirex.firstgrid.model.WLModel009;
import com.ixrirex.firstgrid.model.WLModel012;
import com.ixrirex.firstgrid.model.WLModel014;
import com.ixrirex.firstgrid.model.WLModel015;
import com.ixrirex.firstgrid.model.WLModel016;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 物流相关接口类
 */

public class WLNet {
    /**
     * Private, so no instance can be created from outside; every endpoint is reached through the
     * static methods.
     */
    private WLNet() {
    }

    /*新建物流单*/
    public static void xinJianWuLiuDanWithParams(Map mPostParams, Map mUrlParams, final ABSHttpCallback httpCallback) {

        // POST to the collection path with no id segment; the body comes from mPostParams as the
        // caller built it, and the created record's data is returned as WLModel015.
        String url = Constants.SAAS_DOMAIN + String.format("/WLDB");


        // The anonymous callback adapts the raw reply for the caller: each override first calls
        // the base handler, then converts the outcome, so the caller receives a parsed model or a
        // code and message, never the JSON string.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds a WLModel015 for the result field. With a raw JsonResult.class the result
                // would be Gson's default map type, and the cast below would throw.
                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel015>>() {
                }.getType());

                // Code 0 is the only value treated as success. For example, a body with code 0
                // delivers the model, while a body with code 3 passes 3 and the server's message
                // to onFailure.
                if (jsonResult.getCode() == 0) {
                    WLModel015 model = (WLModel015) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // Callers receive 999 for any onError, with a localized text instead of the raw
                // error, which goes only to the debug log. Constants.mContext must be set before a
                // request completes, or building the message fails.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String description) {
                // Failures that HttpsManager reports through onFailure pass straight through with
                // their original code and description.
                super.onFailure(code, description);
                httpCallback.onFailure(code, description);
            }
        });
    }

    /*获取单个物流单*/
    public static void danGeWuLiuDanDataWithParam(Map mPostParams, Map mUrlParams, final ABSHttpCallback httpCallback) {

        // The GUID entry of mUrlParams becomes the last path segment, so mUrlParams must not be
        // null. A missing GUID is formatted as the text null, giving /WLDB/null.
        String url = Constants.SAAS_DOMAIN + String.format("/WLDB/%s", mUrlParams.get("GUID"));


        // GET request for one record; mPostParams is handed to HttpsManager alongside the URL, and
        // the reply is parsed as WLModel002.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel002>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel002 model = (WLModel002) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /*订单对应的物流单列表查询*/
    public static void dingdanduiyingdewuliudanliebiaochaxun(Map mPostParams, Map mUrlParams, final ABSHttpCallback httpCallback) {

        // The caller's map is replaced by one built from a CRKDB model. Only the FHZT list is set
        // on that model, so Util.modelToDictionaryWithModelName produces the map that is sent, and
        // other entries the caller put in mPostParams do not reach the request.
        CRKDB crkdb = new CRKDB();
        // FHZT must be an ArrayList of strings or absent; any other value type throws
        // ClassCastException here, before any request is made.
        crkdb.setParam_FHZT((ArrayList<String>) mPostParams.get("FHZT"));
        mPostParams = Util.modelToDictionaryWithModelName(crkdb, true);

        // Nested path: the GUID from mUrlParams picks the order under /DDB, and the trailing /WLDB
        // asks for that order's logistics records.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/WLDB", mUrlParams.get("GUID"));


        // Sends the map rebuilt above, not the one the caller passed in.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel003>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel003 model = (WLModel003) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /*物流发货入口订单列表查询*/
    public static void wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(Map mPostParams, Map mUrlParams, Map mPagingParams, Boolean needPaging, final ABSHttpCallback httpCallback) {

        // Paging variant: mPagingParams and needPaging go unchanged to HttpsManager's paging
        // request method, together with the filter map in mPostParams.
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/WLFH");


        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, mPostParams, mPagingParams, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // Parsed as WLModel005; the success and failure handling matches the other
                // methods.
                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel005>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel005 model = (WLModel005) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String description) {
                super.onFailure(code, description);
                httpCallback.onFailure(code, description);
            }
        });
    }

    /*入库订单列表查询*/
    public static void ruKuDingDanLieBiaoChaXunWithParams(Map mPostParams, Map mUrlParams, Map mPagingParams, Boolean needPaging, final ABSHttpCallback httpCallback) {

        // Same request shape as the previous method with a different path. The reply parses as
        // WLModel006, the same model the outbound list query below uses.
        String url = Constants.SAAS_DOMAIN + String.format("/WLDB/DDB/RK");


        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, mPostParams, mPagingParams, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel006>>() {
                }.getType());

                // Only code 0 delivers the WLModel006 page; any other code reaches the caller as a
                // failure with the server's message.
                if (jsonResult.getCode() == 0) {
                    WLModel006 model = (WLModel006) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            // Failures that HttpsManager reports directly pass through unchanged, just as in the
            // shipping-entry query above.
            @Override
            public void onFailure(long code, String description) {
                super.onFailure(code, description);
                httpCallback.onFailure(code, description);
            }
        });
    }

    /*出库订单列表查询*/
    public static void chuKuDingDanLieBiaoChaXunWithParams(Map mPostParams, Map mUrlParams, Map mPagingParams, Boolean needPaging, final ABSHttpCallback httpCallback) {

        // Uses the CRKDB/DDB path with a CK segment and shares WLModel006 with the inbound query,
        // so a caller can display both lists with one model type.
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/CK");


        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, mPostParams, mPagingParams, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel006>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel006 model = (WLModel006) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // Transport errors become code 999 with the localized message, as everywhere else
                // in this class.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /*物流公司列表查询*/
    public static void wuLiuGongSiLieBiaoData(Map mPostParams, Map mUrlParams, final ABSHttpCallback httpCallback) {

        // Plain GET of the WLGSB collection; any filtering comes only from what the caller placed
        // in mPostParams.
        String url = Constants.SAAS_DOMAIN + String.format("/WLGSB");


        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // The company list arrives wrapped in WLModel004; the caller receives that object
                // as is.
                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel004>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel004 model = (WLModel004) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /*查询物流地址列表*/
    public static void chaXunWuLiuDiZhiLieBiaoByZZJGWithParams(Map mPostParams, Map mUrlParams, final ABSHttpCallback httpCallback) {

        // GET on the ZZJGWLDZB path; the query content comes entirely from mPostParams, and the
        // result is typed as WLModel009.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGWLDZB");


        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel009>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel009 model = (WLModel009) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            // Failures that HttpsManager reports are relayed with their original code and
            // description.
            @Override
            public void onFailure(long code, String description) {
                super.onFailure(code, description);
                httpCallback.onFailure(code, description);
            }
        });
    }

    /*物流发货商品汇总*/
    public static void wuLiuFaHuoShangPinHuiZongWithParams(Map mPostParams, final ABSHttpCallback httpCallback) {

        // This method takes no mUrlParams, so everything the summary request needs must be in
        // mPostParams. The reply is parsed as WLModel012.
        String url = Constants.SAAS_DOMAIN + String.format("/WLDB/CRKDB/CRKMXB");


        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel012>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel012 model = (WLModel012) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /*获取单张订单对应的单次物流明细*/
    public static void huoQuDanZhangDingDanDuiYingDeDanCiWuLiuMingXi(Map mPostParams, final ABSHttpCallback httpCallback) {

        // Fixed four-segment path with no id filled in; the order and shipment being asked about
        // must be identified through mPostParams.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/WLDB/CRKDB/CRKMXB");

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // Parsed as WLModel014 and passed to the caller on code 0.
                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel014>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    WLModel014 model = (WLModel014) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            // Failures that HttpsManager reports are relayed with their original code and
            // description.
            @Override
            public void onFailure(long code, String description) {
                super.onFailure(code, description);
                httpCallback.onFailure(code, description);
            }
        });
    }


    /**
     * 物流单号替换
     */
    public static void changeLogisticsNumber(Map mPostParams, final ABSHttpCallback httpCallback) {

        // PUT request that sends mPostParams to replace a logistics number. The reply has no
        // dedicated model class.
        String url = Constants.SAAS_DOMAIN + String.format("/logistics_number");

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT, url, mPostParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // Typing the result as a Gson JsonObject keeps whatever shape the server returns,
                // so the caller reads its fields by name.
                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<JsonObject>>() {
                }.getType());

                if (jsonResult.getCode() == 0) {
                    // The JsonObject itself is passed on, so the caller gets Gson's tree and not a
                    // converted model.
                    JsonObject model = (JsonObject) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String description) {
                super.onFailure(code, description);
                httpCallback.onFailure(code, description);
            }
        });

    }

    /**
     * 查询物流单
     */
    public static void getLogisticsInfo(String LogisticsCode, String LogisticsName, final ABSHttpCallback httpCallback) {

        // Uses AUTHORIZATION_DOMAIN instead of SAAS_DOMAIN. Both arguments go into the path as
        // given, with no encoding. For example, code A1 and name B give /WLDB/A1/WLGSB/B, and a
        // null argument becomes the text null, so callers must pass values that are valid path
        // segments.
        String url = Constants.AUTHORIZATION_DOMAIN + String.format("/WLDB/%s/WLGSB/%s", LogisticsCode, LogisticsName);

        // No parameter map is sent; the two path segments alone select the record.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Parsed as WLModel016, which is handed to the caller when the code is 0.
                JsonResult jsonResult = new Gson().fromJson((String) data, new TypeToken<JsonResult<WLModel016>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    WLModel016 model = (WLModel016) jsonResult.getResult();

                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // As in every method here, onError becomes code 999 with the localized message,
                // after the raw error is written to the debug log.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String description) {
                super.onFailure(code, description);
                httpCallback.onFailure(code, description);
            }
        });
    }


}
