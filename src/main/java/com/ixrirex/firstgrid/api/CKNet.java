/*
 * Issues the outbound-stock (出库) queries against the SaaS backend and turns their replies into
 * typed models for the caller. Each public static method builds a URL from Constants.SAAS_DOMAIN
 * plus either a fixed path or one with an ID filled in. It sends a GET through the HttpsManager
 * singleton and passes an anonymous ABSHttpCallback that adapts the reply for the caller's own
 * callback. That adapter parses the response string with Gson into a JsonResult of the method's
 * model type. It forwards the result on code 0, passes the server's code and message on otherwise,
 * and turns transport errors into code 999 with a localized message. Calls share no state beyond
 * Constants, but Constants.mContext must be set before any request can fail.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.AQKCPZBModel;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel003;
import com.ixrirex.firstgrid.model.CKModel008;
import com.ixrirex.firstgrid.model.CKModel013;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 描述： 出库.
 */
public class CKNet {

    /**
     * Only the static request methods are meant to be used, so the private constructor keeps the
     * class from being instantiated outside itself.
     */
    private CKNet() {
    }

    /**
     * 出库－查询单个仓库的子仓库列表－分页查询
     *
     * @param params       params
     * @param urlParam     urlParam(仓库ID)
     * @param httpCallback httpCallback
     */
    public static void chaXunDanGeCangKuDeZiCangKuLieBiaoWithParams(Map params, Map urlParam,
                                                                    final ABSHttpCallback httpCallback) {
        // The warehouse ID is read from the key "ID" of urlParam and placed in the path by %s, so
        // an ID of 12 gives SAAS_DOMAIN + "/CKB/12/CKB". A missing key formats as the text null,
        // and a null urlParam throws NullPointerException before any request is sent.
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s/CKB", urlParam.get("ID"));
        // The caller's callback is never handed to HttpsManager directly; it is reached only
        // through the anonymous adapter below, which decides between its onSuccess and onFailure.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The base-class hook runs first with the raw response, before parsing has
                        // a chance to throw.
                        super.onSuccess(data);
                        // The reply must be a JSON string: non-String data throws
                        // ClassCastException, and malformed JSON makes Gson throw
                        // JsonSyntaxException out of this callback. The TypeToken carries the
                        // generic argument so that the result is built as CKModel002 rather than a
                        // generic map, which is what lets the cast below hold.
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CKModel002>>() {
                                }.getType());
                        // Code 0 is the success marker; any other value goes to onFailure with the
                        // server's own code and message unchanged.
                        if (jsonResult.getCode() == 0) {
                            // The cast relies on the TypeToken above having deserialized the
                            // result as CKModel002.
                            CKModel002 dataObj = (CKModel002) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        // The raw transport error text goes only to the debug log; the caller
                        // receives the fixed code 999 and a localized resource message instead, so
                        // it cannot tell transport errors apart by their text.
                        OkHttp3Helper.debug(e);
                        // Constants.mContext must be non-null here, or getString throws
                        // NullPointerException inside the error path.
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }

    /**
     * 出库－查询单个仓库的子仓库列表－分页查询
     *
     * @param params       params
     * @param patmas       patmas
     * @param urlParam     urlParam(仓库ID)
     * @param httpCallback httpCallback
     */
    public static void chaXunDanGeCangKuDeZiCangKuLieBiaoWithParams(Map params, Map patmas, Map urlParam,
                                                                    final ABSHttpCallback httpCallback) {
        // Same endpoint and reply handling as the two-map overload; the only difference is the
        // extra patmas map handed to HttpsManager after params.
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s/CKB", urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, patmas, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CKModel002>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            CKModel002 dataObj = (CKModel002) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        OkHttp3Helper.debug(e);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }

    /**
     * 出库－查询单个仓库的库位列表－分页查询
     *
     * @param params       params(创建时间字段排序)
     * @param urlParam     urlParam(仓库ID)
     * @param httpCallback httpCallback
     */
    public static void chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(Map params, Map urlParam,
                                                                 final ABSHttpCallback httpCallback) {
        // Lists the storage locations (库位) of one warehouse: with ID 7 the path becomes
        // /CKB/7/KWB, and the reply is parsed as CKModel003 instead of the sub-warehouse model.
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s/KWB", urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CKModel003>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            CKModel003 dataObj = (CKModel003) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        OkHttp3Helper.debug(e);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }

    /**
     * 出库－查询单个库位的子库位列表－分页查询
     *
     * @param params       params(创建时间字段排序)
     * @param urlParam     urlParam(库位ID)
     * @param httpCallback httpCallback
     */
    public static void chaXunDanGeKuWeiDeZiKuWeiLieBiaoWithParams(Map params, Map urlParam,
                                                                  final ABSHttpCallback httpCallback) {
        // Here the "ID" entry of urlParam is a storage-location ID rather than a warehouse ID, so
        // the path nests under /KWB; for example, ID 3 gives /KWB/3/KWB, parsed as CKModel008.
        String url = Constants.SAAS_DOMAIN + String.format("/KWB/%s/KWB", urlParam.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CKModel008>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            CKModel008 dataObj = (CKModel008) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        OkHttp3Helper.debug(e);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }

    /**
     * 根据筛选条件查询商品的存储信息
     *
     * @param params       params
     * @param urlParam     urlParam
     * @param pagePrams    pagePrams
     * @param isNeedPage   isNeedPage
     * @param httpCallback httpCallback
     */
    public static void genJuShaiXuanTiaoJianChaXunShangPinDeCunChuXinXi(Map params, Map urlParam, Map pagePrams,
                                                                       boolean isNeedPage,
                                                                       final ABSHttpCallback httpCallback) {
        // The path has no ID segment, so the filter conditions travel only in params.
        String url = Constants.SAAS_DOMAIN + "/SPCCB";
        // Unlike the ID-based queries, this uses the paging variant of HttpsManager and passes
        // pagePrams and the isNeedPage flag through unchanged; the reply is parsed as CKModel013.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(
                HttpsManager.HTTPMethod.GET, url, params, pagePrams, isNeedPage,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CKModel013>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            CKModel013 dataObj = (CKModel013) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        OkHttp3Helper.debug(e);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }

    /**
     * 查询 AQKCPZB 列表
     *
     * @param params       params
     * @param urlParam     urlParam
     * @param pagePrams    pagePrams
     * @param isNeedPage   isNeedPage
     * @param httpCallback httpCallback
     */
    public static void getAQKCPZB(Map params, Map urlParam, Map pagePrams, boolean isNeedPage,
                                  final ABSHttpCallback httpCallback) {
        // Same request shape as the stock-storage query above, but on /AQKCPZB, with the reply
        // parsed as AQKCPZBModel.
        String url = Constants.SAAS_DOMAIN + "/AQKCPZB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(
                HttpsManager.HTTPMethod.GET, url, params, pagePrams, isNeedPage,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<AQKCPZBModel>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            AQKCPZBModel dataObj = (AQKCPZBModel) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        OkHttp3Helper.debug(e);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    // This method and checkWarehouseCredit also override onFailure, relaying any
                    // failure that HttpsManager reports directly to the adapter on to the caller
                    // with the same code and message. The five methods above do not override it.
                    // The non-zero branch of onSuccess calls the caller's onFailure directly, not
                    // this override, so a business error is not routed through here.
                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

    /**
     * 校验仓库信用
     *
     * @param params       params
     * @param urlParam     urlParam
     * @param httpCallback httpCallback
     */
    public static void checkWarehouseCredit(Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The reply is parsed as NULLModel, so success is signaled by code 0 alone, and any
        // non-zero code reaches the caller as onFailure with the server's code and message.
        String url = Constants.SAAS_DOMAIN + "/warehouse/credit/check";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<NULLModel>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            NULLModel dataObj = (NULLModel) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        OkHttp3Helper.debug(e);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

}
