/*
 * Wraps ten logistics-related endpoints under SAAS_DOMAIN as static methods on a class that cannot
 * be instantiated. Most pass the caller's params straight to the HttpsManager singleton. Two
 * reshape them first: the create call merges two model objects into one nested map, and the
 * order-linked list rebuilds its query from a CRKDB model. Two calls put a GUID from urlParam into
 * the path, and three forward paging settings. Each reply is parsed with Gson into a JsonResult of
 * a per-endpoint model: code 0 reaches the caller's onSuccess, other codes reach onFailure with
 * the server's code and message, and transport errors become onFailure(999, localized text).
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.WLModel002;
import com.ixrirex.firstgrid.model.WLModel003;
import com.ixrirex.firstgrid.model.WLModel004;
import com.ixrirex.firstgrid.model.WLModel005;
import com.ixrirex.firstgrid.model.WLModel006;
import com.ixrirex.firstgrid.model.WLModel009;
import com.ixrirex.firstgrid.model.WLModel012;
import com.ixrirex.firstgrid.model.WLModel014;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.ArrayList;
import java.util.Map;

public class TBCKNet {

    /**
     * The private constructor keeps the class a holder for static request methods only.
     */
    private TBCKNet(){}

    /**
     * 新建物流单
     */
    public static void xinJianWuLiuDanWithParams(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // 物流单转成字典, 再把 TZ 的字典放进去一起提交
        Map WLDB_Map = Util.modelToDictionaryWithModelName(params.get("WLDB"),true);
        // params must hold both a "WLDB" and a "TZ" model. They are converted with different flags
        // (true and false), and any other keys in params are not sent. The map returned for WLDB
        // must accept put, since the TZ map is added into it as a nested value.
        WLDB_Map.put("TZ", Util.modelToDictionaryWithModelName(params.get("TZ"),false));
        // This is the only POST in the class; the combined map is the request data.
        final String url = Constants.SAAS_DOMAIN + String.format("/WLDB");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST
                ,url,WLDB_Map, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // NULLModel serves only as the type that lets Gson read the code and
                        // message; its result is never passed on.
                        JsonResult<NULLModel> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<NULLModel>>(){}.getType());
                        if (result.getCode() == 0){
                            // On success the caller receives null rather than a model, so its
                            // onSuccess must not dereference the argument.
                            httpCallback.onSuccess(null);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        // 999 is a fixed local code, never taken from the server reply.
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * 单个物流单
     */
    public static void danGeWuLiuDanDataWithParam(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // The record's GUID comes from urlParam, not params, and is formatted into the path. For
        // example, GUID "A1" gives SAAS_DOMAIN + "/WLDB/A1"; a missing GUID is written by %s as
        // the text "null".
        String url = Constants.SAAS_DOMAIN + String.format("/WLDB/%s", urlParam.get("GUID"));
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                ,url,params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // On code 0 the caller receives a WLModel002 for that single record.
                        JsonResult<WLModel002> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel002>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel002 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }

    /**
     * 订单对应的物流单列表查询
     */
    public static void dingdanduiyingdewuliudanliebiaochaxun(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // Only the "FHZT" entry of params is used. It is set on a fresh CRKDB, and the model is
        // converted back to a map, so every other key the caller put in params is left out of the
        // query.
        CRKDB crkdb = new CRKDB();
        // The entry must be an ArrayList or null; any other List type throws ClassCastException
        // here.
        crkdb.setParam_FHZT((ArrayList)params.get("FHZT"));
        Map newParam = Util.modelToDictionaryWithModelName(crkdb,true);
        // The order GUID from urlParam sits in the middle of the path. For example, GUID "B7"
        // gives SAAS_DOMAIN + "/DDB/B7/WLDB".
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/WLDB", urlParam.get("GUID")) ;
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                ,url,newParam, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The list for that order arrives as a WLModel003.
                        JsonResult<WLModel003> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel003>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel003 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * 物流发货订单列表查询
     */
    public static void wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(Map params, Map urlParam, Map pagingParam,
                                                                     Boolean needPaging, final ABSHttpCallback httpCallback){
        // Paged list: params carry the filters, pagingParam the page settings, and needPaging
        // tells HttpsManager whether to apply them. The reply is decoded as a WLModel005.
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/WLFH");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging
                (HttpsManager.HTTPMethod.GET, url, params, pagingParam,needPaging, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<WLModel005> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel005>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel005 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * 入库单查询
     */
    public static void ruKuDingDanLieBiaoChaXunWithParams(Map params, Map urlParam, Map pagingParam,
                                                          Boolean needPaging, final ABSHttpCallback httpCallback){
        // Same paged call shape as above against /WLDB/DDB/RK, decoded as WLModel006.
        String url = Constants.SAAS_DOMAIN + String.format("/WLDB/DDB/RK");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging
                (HttpsManager.HTTPMethod.GET, url, params, pagingParam,needPaging, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<WLModel006> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel006>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel006 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });

    }

    /**
     * 出库单查询
     */
    public static void chuKuDingDanLieBiaoChaXunWithParams(Map params, Map urlParam, Map pagingParam,
                                                           Boolean needPaging, final ABSHttpCallback httpCallback){
        // Same paged shape against /CRKDB/DDB/CK, decoded as CRKModel004, the model SSXDNet also
        // uses for its order list.
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/CK");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging
                (HttpsManager.HTTPMethod.GET, url, params, pagingParam,needPaging, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<CRKModel004> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<CRKModel004>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            CRKModel004 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });

    }

    /**
     * 物流公司列表数据
     */
    public static void wuLiuGongSiLieBiaoData(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // Non-paged GET of /WLGSB with params as query data. On code 0 the caller receives a
        // WLModel004.
        String url = Constants.SAAS_DOMAIN + String.format("/WLGSB");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                ,url,params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<WLModel004> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel004>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel004 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * 组织机构物流地址表查询
     */
    public static void chaXunWuLiuDiZhiLieBiaoByZZJGWithParams(Map params,
                                                               Map urlParam, final ABSHttpCallback httpCallback){
        // Non-paged GET of /ZZJGWLDZB. On code 0 the caller receives a WLModel009.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGWLDZB");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                ,url,params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<WLModel009> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel009>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel009 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }

                    // Unlike the other methods in this class, this callback also overrides
                    // onFailure. A failure reported to the inner callback through onFailure is
                    // therefore relayed to the caller with its code and message; elsewhere such a
                    // report is handled only by ABSHttpCallback's own onFailure.
                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code,msg);
                    }
                });
    }




    /**
     * 物流发货商品汇总
     */
    public static void wuLiuFaHuoShangPinHuiZongWithParams(Map params, final ABSHttpCallback httpCallback){
        // Takes no urlParam, so all filtering comes from params. The summary arrives as a
        // WLModel012.
        String url = Constants.SAAS_DOMAIN + String.format("/WLDB/CRKDB/CRKMXB");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                ,url,params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<WLModel012> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel012>>(){}.getType());
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel012 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }

    /**
     * 获取单张订单对应的单次物流明细
     */

    public static void huoQuDanZhangDingDanDuiYingDeDanCiWuLiuMingXi(Map params, final ABSHttpCallback httpCallback){
        // One order's per-shipment detail, selected only through params. The reply is decoded as a
        // WLModel014.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/WLDB/CRKDB/CRKMXB");
        // 利用AbsHttpCallback 回调处理请求成功,请求失败,请求的后台服务JsonResult的请求成功错误的两种状态
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET
                ,url,params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult<WLModel014> result = new Gson().fromJson(
                                (String)data,
                                new TypeToken<JsonResult<WLModel014>>(){}.getType());
                        // Code 0 is the only value treated as success here too; every other code,
                        // including negative ones, goes to onFailure.
                        if (result.getCode() == 0){
                            // 请求成功把返回结果转换成具体的Model
                            WLModel014 model = result.getResult();
                            // 回调
                            httpCallback.onSuccess(model);
                        }else {
                            httpCallback.onFailure(result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // 没有网络,服务器挂了,参数设置错,!!!
                        OkHttp3Helper.debug(msg);
                        httpCallback.
                                onFailure(999
                                        ,Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));                    }
                });
    }
}
