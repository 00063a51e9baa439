/*
 * Wraps the tool acceptance calls on /rentOrder/logistic/detail, /reasons, /rentOrder/check,
 * /checkOrder/detail and /rentOrder/detail as static methods on the HttpsManager singleton, all
 * under Constants.SAAS_TOOL. Each method sends params and parses the reply with Gson into a
 * JsonResult of its model type through a TypeToken. It passes the unwrapped result to onSuccess
 * when the code is 0 and otherwise forwards the code and message to onFailure. Transport errors
 * are logged and reported as code 999 with a localized message. Two different paths decode into
 * GJModel003, so a change to that model affects both.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 *备件工具验收
 * */

public class GJYSNet {

    /**
     * 工具验收单详情
     * */
    public static void GetToolOrderLogisticToolsDetail(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // Same GET pattern and the same result type, GJModel003, as /rentOrder/detail further
        // down; only the path differs.
        String url = Constants.SAAS_TOOL + "/rentOrder/logistic/detail";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The TypeToken keeps GJModel003 as the generic argument, so Gson builds that type
                // rather than a generic map. The cast on success relies on this.
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken< JsonResult<GJModel003>>() {}.getType());
                if (jr.getCode() == 0) {
                    // The cast is needed because jr is a raw JsonResult, and its result is passed
                    // straight on without a local variable.
                    httpCallback.onSuccess((GJModel003) jr.getResult());
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                // The raw error text goes only to the debug log. Callers get 999 and a message
                // looked up through Constants.mContext, which must be initialised by then.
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
     * 租部门档案异常原因
     * */
    public static void GetUnqualifiedReasons(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // /reasons is read with the same Ra GET helper, and the reply is parsed as GJModel004.
        String url = Constants.SAAS_TOOL + "/reasons";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken< JsonResult<GJModel004>>() {}.getType());
                if (jr.getCode() == 0) {
                    httpCallback.onSuccess((GJModel004) jr.getResult());
                } else {
                    // A nonzero code, such as 2, reaches the caller as onFailure(2, message) with
                    // no model.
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
     * 提交验收
     * */
    public static void SubmitCheckAccept(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_TOOL + "/rentOrder/check";
        // Submission is a POST through the Tools helper, with params as the request data. The
        // reply is parsed with NULLModel as the result type.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsTools(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken<JsonResult<NULLModel>>() {
                }.getType());
                if (jr.getCode() == 0) {
                    // The cast to NULLModel matches the TypeToken above, and that object is what
                    // the caller receives on success.
                    NULLModel nullModel = (NULLModel) jr.getResult();
                    httpCallback.onSuccess(nullModel);
                } else {
                    httpCallback.onFailure(jr.getCode(), jr.getMessage());
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                OkHttp3Helper.debug(errorInfo);
                // Errors during submission are reported with the same code 999 as the read
                // requests.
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
     * 工具验收单详情
     * */
    public static void GetCheckAcceptDetail(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // /checkOrder/detail decodes into GJModel005, a different type from the two rent-order
        // detail calls.
        String url = Constants.SAAS_TOOL + "/checkOrder/detail";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken< JsonResult<GJModel005>>() {}.getType());
                // Code 0 hands the GJModel005 result to the caller; any other code is forwarded to
                // onFailure.
                if (jr.getCode() == 0) {
                    httpCallback.onSuccess((GJModel005) jr.getResult());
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
     * 申请验收工具归还
     * */
    public static void getApplyAcceptDetail(Map params, Map pagingParams, final ABSHttpCallback httpCallback) {
        // Reads /rentOrder/detail into GJModel003, the same type as the logistic detail above.
        String url = Constants.SAAS_TOOL + "/rentOrder/detail";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult jr = new Gson().fromJson((String) data, new TypeToken< JsonResult<GJModel003>>() {}.getType());
                if (jr.getCode() == 0) {
                    httpCallback.onSuccess((GJModel003) jr.getResult());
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
                // Failures already reported by the request layer keep their code and message
                // intact.
                httpCallback.onFailure(errorCode, msg);
            }
        });
    }


}
