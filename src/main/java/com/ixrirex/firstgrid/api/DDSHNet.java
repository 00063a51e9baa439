/*
 * Wraps several server endpoints as static methods. Each method builds a URL from
 * Constants.SAAS_DOMAIN plus path segments, sends it through the HttpsManager singleton, and
 * adapts the reply for the caller's ABSHttpCallback. Each inner callback parses the raw response
 * string with Gson into a JsonResult typed for that endpoint. A code of 0 passes the result (in
 * one method, the code itself) to onSuccess; any other code goes to onFailure with the server's
 * message. Transport errors are logged through OkHttp3Helper.debug and reported as code 999 with a
 * localized text read from Constants.mContext, so that context must be usable before any call.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDSHGoodListModel001;
import com.ixrirex.firstgrid.model.DDSHModel001;
import com.ixrirex.firstgrid.model.DDSHModel2;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class DDSHNet {

    /**
     * 与我相关 我需要办理的 返回呗撤回
     */
    public static void ddshNeedPageItem(Map params, Map urlParam, Map pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback) {
        // String.format with no arguments returns its pattern unchanged, so the URL is simply
        // SAAS_DOMAIN + "/DDB".
        String url = Constants.SAAS_DOMAIN + "/" + String.format("DDB");


        // pagingParam and needPaging are handed to HttpsManager, which decides how paging is added
        // to the GET request.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, pagingParam, needPaging, new ABSHttpCallback() {
           @Override
           public void onSuccess(Object data) {
               super.onSuccess(data);
               // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
               // builds the nested result as CRKModel004 rather than as a generic map.
               JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<CRKModel004>>(){}.getType());

                // 0 is the server's success code; any other value is forwarded with the server's
                // own message so the caller can show it.
                if (result.getCode() == 0) {
                    CRKModel004 model = (CRKModel004) result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }

                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    OkHttp3Helper.debug(msg);
                    // The fixed code 999 lets callers tell a transport-level error apart from a
                    // code returned by the server.
                    httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                }


                @Override
                public void onFailure(long code, String msg) {
                    // Failures reported by HttpsManager are relayed to the caller with their code
                    // and message unchanged.
                    super.onFailure(code, msg);
                    httpCallback.onFailure(code, msg);

                }
           } );

    }

    //返回呗撤回
    public  static void ddshReturnBackRepeal(Map params,String urlParam,final ABSHttpCallback httpCallback)
    {
        // For example, urlParam "123" gives SAAS_DOMAIN/DDB/123/SH, sent as a POST with params.
        String url = Constants.SAAS_DOMAIN + "/DDB" + "/" + urlParam +"/" +"SH";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<BHCGorderMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    // The parsed BHCGorderMode001 result is passed on without a cast, so the
                    // caller receives it as Object.
                    httpCallback.onSuccess(result.getResult());
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }

            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));

            }

        });

    }

    public static void ddshCheckCangkuBackRepeal(Map params,String ddid,String cangKuIG,Map paramsAppend,final ABSHttpCallback httpCallback) {
        // For example, ddid "D1" and cangKuIG "C2" give SAAS_DOMAIN/DDB/D1/CKB/C2.
        String url = Constants.SAAS_DOMAIN + "/DDB" + "/" + ddid + "/CKB" + "/" + cangKuIG ;
        // This overload takes paramsAppend as a second map next to params; HttpsManager decides
        // how the two are combined.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, paramsAppend, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<DDSHModel001>>() {
                }.getType());

                if (result.getCode() == 0) {
                    DDSHModel001 model = (DDSHModel001) result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }


            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);

            }

        });

    }

    public  static void ddshFinshBackRepeal(Map params,String ddid,String cangKuIG,final ABSHttpCallback httpCallback) {
        // The path is built from cangKuIG alone, for example "C2" gives
        // SAAS_DOMAIN/CKB/C2/ZZJGWLDZB.
        String url = Constants.SAAS_DOMAIN + "/CKB" + "/" + cangKuIG + "/ZZJGWLDZB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
               super.onSuccess(data);

                JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<DDSHModel001>>() {
                }.getType());

                if (result.getCode() == 0) {
                    // The caller receives the numeric code, which is 0 in this branch, and not the
                    // parsed model, so onSuccess here is only a success signal.
                    httpCallback.onSuccess(result.getCode());
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }



            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }


        });

    }

    public  static void shortGoodList(Map params,String ddid,String cangKuIG,final ABSHttpCallback httpCallback)
    {
        // For example, ddid "D1" and cangKuIG "C2" give SAAS_DOMAIN/DDB/D1/CKB/C2/SPCCB, answered
        // with a DDSHGoodListModel001.
        String url = Constants.SAAS_DOMAIN + "/DDB" + "/" + ddid + "/CKB" + "/" + cangKuIG +"/" +"SPCCB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<DDSHGoodListModel001>>(){}.getType());

                if (result.getCode() == 0) {
                    DDSHGoodListModel001 model = (DDSHGoodListModel001) result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }


        });
    }

    //出库验证申请是否可以下单
    public static void CheckCanOrder(Map params,Map urlParam,final ABSHttpCallback httpCallback)
    {
        // The path is fixed; everything the check needs travels in params on the GET request.
        String url = Constants.SAAS_DOMAIN + "/CANORDER";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The result is parsed as DDSHModel2 and handed to the caller after the code
                // check.
                JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<DDSHModel2>>(){}.getType());

                if (result.getCode() == 0) {
                    DDSHModel2 model = (DDSHModel2) result.getResult();
                    httpCallback.onSuccess(model);

                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }


            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);

            }

        });


    }
    // 存在性验证
    public static void CheckPartnerLicense(String orderId, final ABSHttpCallback httpCallback)
    {
        // For example, orderId "42" gives SAAS_DOMAIN/partner/license/check/42; a null orderId is
        // rendered by String.format as the text "null".
        String url = Constants.SAAS_DOMAIN + String.format("/partner/license/check/%s", orderId);

        // The POST carries null params, so the order id in the path is the only input the server
        // receives.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<NULLModel>>(){}.getType());

                if (result.getCode() == 0) {
                    // A code of 0 is the real answer here; the NULLModel result is passed through
                    // as parsed.
                    NULLModel model = (NULLModel) result.getResult();
                    httpCallback.onSuccess(model);

                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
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
