/*
 * Lists the employees under an organization and updates one employee, both through HttpsManager.
 * Each call uses a wrapper callback that decodes a Gson JsonResult and maps code 0 to success. The
 * list call is paged and returns the decoded model, while the update call returns only the numeric
 * code. Transport errors become code 999 with a localized message.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.SSDD006model001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class YGGLNet {

    // 根据组织机构编号，查询组织机构下的员工
    public static void getEmployeeList(String zzjgb,
                                       Map params, Map pagingParam,
                                       Boolean needPaging,
                                       final ABSHttpCallback httpCallback) {
        // The organization key sits between two fixed segments, so "A1" gives SAAS_DOMAIN +
        // "/ZZJGB/A1/YHB/ALL"; it is concatenated without encoding, and a null key becomes "null".
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGB")+"/"+zzjgb
                + String.format("/YHB/ALL");
        // params, pagingParam and needPaging are passed on unchanged; the paging behaviour is
        // decided by HttpsManager.
        HttpsManager.getInstance().
            requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,
                url, params, pagingParam, needPaging, new ABSHttpCallback() {
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // On code 0 the caller receives the decoded SSDD006model001; otherwise it
                        // gets the server's code and message.
                        JsonResult<SSDD006model001> json = new Gson().fromJson((String) data,
                                new TypeToken<JsonResult<SSDD006model001>>() {
                                }.getType());
                        if (json.getCode() == 0) {
                            SSDD006model001 result = json.getResult();
                            httpCallback.onSuccess(result);
                        } else {
                            httpCallback.onFailure(json.getCode(), json.getMessage());
                        }
                    }
                    public void onError(String data) {
                        super.onError(data);
                        OkHttp3Helper.debug(data);
                        httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                }
        );
    }

    //根据员工编号，修改员工状态
    public static void updateEmployeeInfo(String yhid,
                                          Map params,
                                          final ABSHttpCallback httpCallback) {
        // The employee key is the last path segment, so "5" gives SAAS_DOMAIN + "/YHB/5", sent
        // with PUT and params as the request data.
        String url = Constants.SAAS_DOMAIN + String.format("/YHB")+"/"+yhid;
        HttpsManager.getInstance()
                .requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT,
                        url, params, new ABSHttpCallback() {
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                // The reply is decoded into BHCGorderMode001, but only its code
                                // and message are read.
                                JsonResult<BHCGorderMode001> json = new Gson().fromJson((String) data,
                                        new TypeToken<JsonResult<BHCGorderMode001>>() {
                                        }.getType());
                                if (json.getCode() == 0) {
                                    // The code is cast to int, so on this branch the caller
                                    // receives an int zero instead of a model.
                                    httpCallback.onSuccess((int) json.getCode());
                                } else {
                                    httpCallback.onFailure(json.getCode(), json.getMessage());
                                }
                            }

                            public void onError(String data) {
                                super.onError(data);
                                OkHttp3Helper.debug(data);
                                // As in the list call, the logged error text is replaced by code
                                // 999 and the localized message.
                                httpCallback.onFailure(999L, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                            }
                        });
    }
}
