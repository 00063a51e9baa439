/*
 * Sends the dispatch (调度) and transfer (调拨) requests used in review and outbound work, and adapts
 * each reply into a typed model for the caller. Every method builds a URL on
 * Constants.SAAS_DOMAIN, sends it through the HttpsManager singleton, and wraps the caller's
 * ABSHttpCallback in an anonymous adapter. That adapter parses the string reply with Gson,
 * forwards the result on code 0 and the server's code and message otherwise, reports transport
 * errors as code 999 with a localized message, and relays direct failures unchanged. All requests
 * are GET except the creation of a transfer order, which is POST. The CKB overload of
 * CheckCangkuBackRepeal only converts its argument to an ID string and delegates; otherwise the
 * methods share no state and need no call order.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel014;
import com.ixrirex.firstgrid.model.CKModel015;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DBModel001;
import com.ixrirex.firstgrid.model.DBSPXGModel;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * Only static methods are declared, so callers use the class directly without creating an
 * instance.
 */
public class DBNet {

    /**
     * 描述： 调度管理-调拔审核列表.
     */
    public static void DiaoBoShenHeLieBiao(Map params, Map urlParam, Map pagingParam,
                                           Boolean needPaging, final ABSHttpCallback httpCallback) {
        // String.format with no arguments returns its pattern, so the path is the constant /DDB,
        // and the review list is narrowed only by params.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB");
        // The paging variant receives pagingParam and needPaging unchanged; the reply is parsed as
        // CRKModel004.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(
                HttpsManager.HTTPMethod.GET, url, params, pagingParam, needPaging,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The TypeToken makes the generic result a CRKModel004 so that the cast
                        // below holds. Non-String data throws ClassCastException, and malformed
                        // JSON throws Gson's JsonSyntaxException from this callback.
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CRKModel004>>() {
                                }.getType());
                        // Code 0 marks success; any other value reaches the caller as onFailure
                        // with the server's code and message.
                        if (jsonResult.getCode() == 0) {
                            CRKModel004 dataObj = (CRKModel004) jsonResult.getResult();
                            httpCallback.onSuccess(dataObj);
                        } else {
                            httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        // The transport error text is written only to the debug log. The caller
                        // sees code 999 and the localized problemRemoteRequestContactAdministrator
                        // string, which requires Constants.mContext to be set.
                        OkHttp3Helper.debug(e);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        // Failures that HttpsManager reports straight to the adapter are relayed
                        // with their code and message. A business error found in onSuccess calls
                        // the caller directly instead, so it is not routed through this override.
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Converts a warehouse record into the ID string used in the path: a null CKB maps to "0",
     * giving /CKB/0/CKB; otherwise the GUID's toString() is used. A non-null CKB must therefore
     * have a non-null GUID, or NullPointerException is thrown.
     */
    public static void CheckCangkuBackRepeal(Map params, CKB cangKuIG,
                                             final ABSHttpCallback httpCallback) {
        if (cangKuIG == null) {
            // The String literal selects the three-argument String overload below, not this CKB
            // overload, so this is delegation rather than recursion.
            CheckCangkuBackRepeal(params, "0", httpCallback);
        } else {
            CheckCangkuBackRepeal(params, cangKuIG.getGUID().toString(), httpCallback);
        }
    }


    /**
     * 描述： 调度管理-审核/出库－查询单个仓库列表
     */
    public static void CheckCangkuBackRepeal(Map params, String cangKuIG,
                                             final ABSHttpCallback httpCallback) {
        // The ID string is inserted verbatim, so "A1" gives SAAS_DOMAIN + "/CKB/A1/CKB", and a
        // null string formats as the text null.
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s/CKB", cangKuIG);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The reply is parsed as CKModel002, the same model the outbound
                        // sub-warehouse query uses for this /CKB/{id}/CKB path.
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

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

    /**
     * 描述： 调度管理-审核/出库-查询单个仓库列表
     */
    public static void CheckCangkuBackRepeal(Map params, String cangKuIG, Map paramsAppend,
                                             final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + String.format("/CKB/%s/CKB", cangKuIG);
        // Identical to the overload above, except that paramsAppend is passed to HttpsManager as a
        // second map after params.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, paramsAppend, new ABSHttpCallback() {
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

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

    /**
     * 描述： 查询当日进出仓库表
     */
    public static void queryDangRiJinChuCangKuBiao(Map params, Map urlParams,
                                                   final ABSHttpCallback httpCallback) {
        // The daily stock in/out table has the fixed path /CKKCBH, so only params select what is
        // returned; the reply is parsed as CKModel015.
        String url = Constants.SAAS_DOMAIN + "/CKKCBH";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CKModel015>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            CKModel015 dataObj = (CKModel015) jsonResult.getResult();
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

    /**
     * 调度管理－审核/出库－库位及商品信息－分页查询
     *
     * @param params       params
     * @param urlParam     urlParam(仓库ID ID, 库位ID KWID)
     * @param pagingParam  pagingParam
     * @param needPaging   needPaging
     * @param httpCallback httpCallback
     */
    public static void HuoQuKuWeiShangPin(Map params, Map urlParam, Map pagingParam, Boolean needPaging,
                                          final ABSHttpCallback httpCallback) {
        // Both IDs come from urlParam: "ID" names the warehouse and "KWID" the optional storage
        // location.
        String warehouseUrl = Constants.SAAS_DOMAIN + String.format("/CKB/%s/KWB/KWSPGLB", urlParam.get("ID"));
        // The cast requires KWID to be a String when present; any other type throws
        // ClassCastException. With ID 5 and KWID "9" the URL is /CKB/5/KWB/9/KWSPGLB, while a null
        // or empty KWID falls back to the warehouse-wide /CKB/5/KWB/KWSPGLB.
        String kwId = (String) urlParam.get("KWID");
        // 有库位ID时查询该库位下的商品
        String url = kwId != null && kwId.length() > 0
                ? Constants.SAAS_DOMAIN + String.format("/CKB/%s/KWB/%s/KWSPGLB", urlParam.get("ID"), kwId)
                : warehouseUrl;
        // Paging parameters go through unchanged, and the reply is parsed as CKModel014 whichever
        // URL was chosen.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(
                HttpsManager.HTTPMethod.GET, url, params, pagingParam, needPaging,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<CKModel014>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            CKModel014 dataObj = (CKModel014) jsonResult.getResult();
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

    /**
     * 调度管理－审核/出库-新建调拔命令
     *
     * @param params       params()
     * @param httpCallback httpCallback
     * @param urlParam     urlParam
     */
    public static void XinJianDiaoBoMingLing(Map params, Map urlParam,
                                             final ABSHttpCallback httpCallback) {
        // Creating a transfer order is the only request here sent with the POST method; params are
        // handed to HttpsManager with it.
        String url = Constants.SAAS_DOMAIN + "/DBZLDD";
        //POST
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(
                HttpsManager.HTTPMethod.POST,
                url, params,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The TypeToken makes the result a BHCGfinshchooseMode001 so that the cast
                        // below holds; Gson throws JsonSyntaxException on a reply that is not
                        // valid JSON.
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                                }.getType());
                        if (jsonResult.getCode() == 0) {
                            BHCGfinshchooseMode001 dataObj = (BHCGfinshchooseMode001) jsonResult.getResult();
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


    /**
     * 调度管理－审核－查询封装商品管理表+物理仓库＋超市仓库
     */
    public static void filterGoods(Map params, String ig, final ABSHttpCallback httpCallback) {
        // Goods filtering uses the fixed path /DBSPXG, so the filter is carried entirely in
        // params.
        String url = Constants.SAAS_DOMAIN + "/DBSPXG";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(
                HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<DBSPXGModel>>() {
                                }.getType());
                        // A zero code hands the DBSPXGModel to the caller; otherwise the server's
                        // own code and message are passed through, not the 999 used for transport
                        // errors.
                        if (jsonResult.getCode() == 0) {
                            DBSPXGModel dataObj = (DBSPXGModel) jsonResult.getResult();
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


    /**
     * 调度管理－审核－查询调拨商品限制
     *
     * @param param        param
     * @param orderBy1     orderBy1
     * @param httpCallback httpCallback
     */
    public static void filterGoods1(Map param, String orderBy1, final ABSHttpCallback httpCallback) {
        // The transfer commodity-limit query uses the fixed path /transOrder/commodity/limit, with
        // param as the only request input.
        String url = Constants.SAAS_DOMAIN + "/transOrder/commodity/limit";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, param, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult jsonResult = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<DBModel001>>() {
                                }.getType());
                        // Only code 0 delivers the DBModel001 result; every other code reaches the
                        // caller's onFailure along with the server's message.
                        if (jsonResult.getCode() == 0) {
                            DBModel001 dataObj = (DBModel001) jsonResult.getResult();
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
