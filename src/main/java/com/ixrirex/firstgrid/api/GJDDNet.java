/*
 * Wraps the tool-order and catalogue endpoints as static methods. Each method sends one request
 * through the HttpsManager singleton and reports back through the caller's ABSHttpCallback. Each
 * builds its URL from Constants.SAAS_TOOL or Constants.SAAS_DOMAIN, picks a GET or POST helper,
 * and supplies an anonymous callback that parses the response text with Gson into a JsonResult of
 * the method's model type. A code of 0 hands the unwrapped result to onSuccess, and any other code
 * sends the code and message to onFailure. Transport errors are logged and reported as failure
 * code 999 with a localized message, so callers receive results only through onSuccess and
 * onFailure.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel002;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.GJModel009;
import com.ixrirex.firstgrid.model.GJModel010;
import com.ixrirex.firstgrid.model.GJModel011;
import com.ixrirex.firstgrid.model.GJModel012;
import com.ixrirex.firstgrid.model.GJModel013;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 备件工具选择及下单
 *
 */

public class GJDDNet {

    /**
     * 工具订单列表
     * */
    public static void GetToolsOrderList(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // Order creation in beFinishCreateOrder posts to this same path. The two calls differ only
        // in HTTP method and request helper, so a change to the path here must be matched there.
        String url = Constants.SAAS_TOOL + "/toolOrder";
        // The reply reaches the caller only through the anonymous callback below, which adapts the
        // raw response into httpCallback. The Ra request helper is used for the GET calls on
        // Constants.SAAS_TOOL.
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The base handler runs first, and the reply is then taken as the JSON response
                // text. The String cast throws ClassCastException if data is of any other type.
                super.onSuccess(data);
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds the result field as GJModel001. Parsing with the raw JsonResult class
                // would leave it as a generic map, and the cast below would fail.
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel001>>() {
                }.getType());
                // Code 0 is the only success value. For example, a reply with code 1 and a message
                // never builds the model and reaches httpCallback.onFailure(1, message).
                if (jr.getCode() == 0) {
                    // jr is declared as a raw JsonResult, so the result has to be cast back to the
                    // model type named in the TypeToken.
                    GJModel001 gjModel001 = (GJModel001) jr.getResult();
                    httpCallback.onSuccess(gjModel001);
                } else {
                    // The server's code and message are passed on unchanged rather than replaced
                    // by the 999 text used for transport errors.
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }
            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                // The raw error text goes only to the debug log. The caller gets the fixed code
                // 999 and a localized message read through Constants.mContext, which therefore
                // must be set before any error is reported.
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failures raised by the request layer pass through with their code and message
                // unchanged.
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 订单详情
     * */
    public static void GetToolsOrderDetail(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // The order ID is read from pagingParams under the key ID, not from params, and placed in
        // the path. ID 42 gives /toolOrder/42/detail, and a missing ID is formatted as the text
        // null.
        String url = Constants.SAAS_TOOL + String.format("/toolOrder/%s/detail",pagingParams.get("ID"));
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Same parse-and-unwrap flow as the list request, with GJModel002 as the result
                // type.
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel002>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    GJModel002 gjModel002 = (GJModel002) jr.getResult();
                    httpCallback.onSuccess(gjModel002);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                // Same 999 mapping as the list request, so callers cannot tell a transport error
                // here from one elsewhere by the code alone.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 工具订单条件
     * */
    public static void GetToolsOrderCondition(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // Read with the same Ra GET helper as the list, with params handed to the helper
        // unchanged.
        String url = Constants.SAAS_TOOL + "/toolOrder/condition";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The condition data is parsed as GJModel006. The model numbers do not follow the
                // order of these methods, so check each TypeToken against its path when editing.
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel006>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    GJModel006 gjModel006 = (GJModel006) jr.getResult();
                    httpCallback.onSuccess(gjModel006);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 获取地址
     * */
    public static void GetToolsOrderAddress(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // The address request follows the same flow and yields GJModel007 on code 0.
        String url = Constants.SAAS_TOOL + "/toolOrder/address";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel007>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    GJModel007 gjModel007 = (GJModel007) jr.getResult();
                    httpCallback.onSuccess(gjModel007);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 获取班次
     * */
    public static void GetToolsOrderClass(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // The class request yields GJModel010, while the tool-goods request below yields
        // GJModel009, so the numbering runs backwards here.
        String url = Constants.SAAS_TOOL + "/toolOrder/class";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel010>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    GJModel010 gjModel010 = (GJModel010) jr.getResult();
                    httpCallback.onSuccess(gjModel010);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 按工具分类获取物品
     * */
    public static void GetToolsOrderToolGoods(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // /toolOrder/tool decodes into GJModel009 with the same success and failure handling.
        String url = Constants.SAAS_TOOL + "/toolOrder/tool";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel009>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    GJModel009 gjModel009 = (GJModel009) jr.getResult();
                    httpCallback.onSuccess(gjModel009);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 产品类型
     * */
    public static void GetCPLXB(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // Unlike the tool-order calls, product types come from Constants.SAAS_DOMAIN and go
        // through requestWithMethodWithUrlWithParams instead of the Ra helper. Keep this pairing
        // when copying the method.
        String url = Constants.SAAS_DOMAIN + "/CPLXB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // GJModel012 is the result type for the CPLXB list.
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel012>>() {
                }.getType());
                // Product types follow the same code-0 rule even though they come from the other
                // base domain.
                if (jr.getCode() == 0) {
                    GJModel012 gjModel012 = (GJModel012) jr.getResult();
                    httpCallback.onSuccess(gjModel012);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 物料类型
     * */
    public static void GetSSMCB(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // The ID from pagingParams fills the CPLXB segment, so ID 7 gives /CPLXB/7/SSMCB on
        // Constants.SAAS_DOMAIN. As with the order detail, a missing ID becomes the text null in
        // the path.
        String url = Constants.SAAS_DOMAIN + String.format("/CPLXB/%s/SSMCB",pagingParams.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The nested list decodes into GJModel013.
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel013>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    GJModel013 gjModel013 = (GJModel013) jr.getResult();
                    httpCallback.onSuccess(gjModel013);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 按模块分类获取物品
     * */
    public static void GetToolsOrderTemplateGoods(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // /toolOrder/template decodes into GJModel011 and uses the same Ra GET helper as the other
        // tool-order reads.
        String url = Constants.SAAS_TOOL + "/toolOrder/template";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<GJModel011>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    GJModel011 gjModel011 = (GJModel011) jr.getResult();
                    httpCallback.onSuccess(gjModel011);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 提交下单
     * */
    public static void beFinishCreateOrder(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_TOOL + "/toolOrder";
        // Creation is the only POST in this class and uses the Tools request helper, handing
        // params over as the request data.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // NULLModel is used as the result type for the creation reply.
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<NULLModel>>() {
                }.getType());
                // Only code 0 counts as success. Any other code reaches onFailure with the
                // server's code and message, and onSuccess is not called.
                if (jr.getCode() == 0) {
                    // On success the caller receives the result, with the new order's orderId
                    // (which may be null).
                    httpCallback.onSuccess(jr.getResult());
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                // Submission errors use the same 999 code and message as the read requests.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failure codes from the request layer are forwarded as they arrive.
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }

}
