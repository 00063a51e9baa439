/*
 * Asks the BFF service which business lines, brands and first-, second- and third-level classes an
 * authorized organization may choose. Each method copies snake_case keys from params into an
 * SQParamBFF. It turns that model into a query map with Util.modelToDictionaryWithModelName and
 * sends a GET to Constants.BFF_DOMAIN + "/ra/authorization/…" through HttpsManager's BFF request
 * variant. The choices narrow step by step: the brand query adds the business line, and each class
 * level adds the id chosen at the level above. The three class queries share one endpoint and
 * response model, and differ only in the classType and topClassId entries added to the map.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.Constants;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.SQModel001;
import com.ixrirex.firstgrid.model.SQModel002;
import com.ixrirex.firstgrid.model.SQModel008;
import com.ixrirex.firstgrid.model.tablemodel.SQParamBFF;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

/**
 * 授权-----接口
 */
public class SQNet {

    //经销商可选业务线
    public static void jinXiaoShangNengXuanZheYeWuXianWithParams(Map params, final ABSHttpCallback httpCallback) {
        // A new parameter model per call, so values never carry over between requests.
        SQParamBFF jsonParam = new SQParamBFF();
        // contract_type is copied only when present. Values read from params must be Strings, or
        // the cast throws ClassCastException.
        if (params.get("contract_type") != null){
            jsonParam.setContractType((String) params.get("contract_type"));
        }
        // authorized_organization_id is always copied, even when absent (null).
        jsonParam.setAuthorizedOrganizationId((String) params.get("authorized_organization_id"));
        // is_buding is read only for the business-line query and stored through setIsIndefinite.
        // It is copied only when present.
        if (params.get("is_buding") != null){
            jsonParam.setIsIndefinite((String) params.get("is_buding"));
        }
        // Query keys come from the model's fields, not from params directly. Any params key not
        // copied into SQParamBFF is never sent.
        Map queryMap = Util.modelToDictionaryWithModelName(jsonParam, false);
        // BFF_DOMAIN belongs to the imported im.Constants, while the context for error text comes
        // from the commontools Constants.
        final String url = Constants.BFF_DOMAIN + "/ra/authorization/businessLines";
        // The null argument and the three true flags are passed to the BFF variant as they stand.
        // All five SQNet calls use the same values.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, queryMap, null, true, true, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Business lines are returned as SQModel001.
                JsonResult<SQModel001> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SQModel001>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SQModel001 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // Written with its full name because the short name Constants in this file refers
                // to the im package.
                httpCallback.onFailure(999, com.ixrirex.firstgrid.commontools.Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures classified by HttpsManager pass through unchanged.
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //经销商可选品牌
    public static void jinXiaoShangNengXuanZheYePinPaiWithParams(Map params, final ABSHttpCallback httpCallback) {
        SQParamBFF jsonParam = new SQParamBFF();
        if (params.get("contract_type") != null){
            jsonParam.setContractType((String) params.get("contract_type"));
        }
        // The brand query takes the same organization and contract filters as the business-line
        // query.
        jsonParam.setAuthorizedOrganizationId((String) params.get("authorized_organization_id"));
        // business_line_id limits brands to the chosen line, so a line should be picked first.
        jsonParam.setBusinessLineId((String) params.get("business_line_id"));
        Map queryMap = Util.modelToDictionaryWithModelName(jsonParam, false);
        final String url = Constants.BFF_DOMAIN + "/ra/authorization/brands";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, queryMap, null, true, true, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Brands are returned as SQModel002.
                JsonResult<SQModel002> jsonResult = new Gson().fromJson((String) result, new TypeToken<JsonResult<SQModel002>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SQModel002 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, com.ixrirex.firstgrid.commontools.Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //经销商可选一级分类
    public static void jinXiaoShangNengXuanZeYiJiFenLeiWithParams(Map params, final ABSHttpCallback httpCallback) {
        SQParamBFF jsonParam = new SQParamBFF();
        if (params.get("contract_type") != null){
            jsonParam.setContractType((String) params.get("contract_type"));
        }
        jsonParam.setAuthorizedOrganizationId((String) params.get("authorized_organization_id"));
        jsonParam.setBusinessLineId((String) params.get("business_line_id"));
        // brand_id limits classes to the chosen brand.
        jsonParam.setBrandId((String) params.get("brand_id"));
        Map queryMap = Util.modelToDictionaryWithModelName(jsonParam, false);
        // classType is added after the model is converted, so it is a plain map entry and not a
        // field of SQParamBFF. "1" requests first-level classes.
        queryMap.put("classType", "1");
        // All three class levels use this one endpoint, and classType tells them apart.
        final String url = Constants.BFF_DOMAIN + "/ra/authorization/classes";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, queryMap, null, true, true, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The payload must be a String, so it can be rewritten before parsing.
                String resultStr = (String) result;
                // "class" 不能作为 Java 字段名，改为 "spclass" 再解析
                if (result != null && resultStr.contains("\"class\"")) {
                    resultStr = resultStr.replace("\"class\"","\"spclass\"");
                }
                // SQModel008 is shared by the three class levels, so its spclass field has to
                // match the rewrite above.
                JsonResult<SQModel008> jsonResult = new Gson().fromJson(resultStr, new TypeToken<JsonResult<SQModel008>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SQModel008 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, com.ixrirex.firstgrid.commontools.Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //经销商可选二级分类
    public static void jinXiaoShangNengXuanZeErJiFenLeiWithParams(Map params, final ABSHttpCallback httpCallback) {
        SQParamBFF jsonParam = new SQParamBFF();
        if (params.get("contract_type") != null){
            jsonParam.setContractType((String) params.get("contract_type"));
        }
        jsonParam.setAuthorizedOrganizationId((String) params.get("authorized_organization_id"));
        jsonParam.setBusinessLineId((String) params.get("business_line_id"));
        jsonParam.setBrandId((String) params.get("brand_id"));
        // first_class_id is the parent chosen at level one.
        jsonParam.setFirstClassId((String) params.get("first_class_id"));
        Map queryMap = Util.modelToDictionaryWithModelName(jsonParam, false);
        // "2" requests second-level classes.
        queryMap.put("classType", "2");
        // topClassId repeats the first-class id from the model. For example, first_class_id "A1"
        // sends classType "2" and topClassId "A1".
        queryMap.put("topClassId", jsonParam.getFirstClassId());
        final String url = Constants.BFF_DOMAIN + "/ra/authorization/classes";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, queryMap, null, true, true, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                String resultStr = (String) result;
                // "class" 不能作为 Java 字段名，改为 "spclass" 再解析
                if (result != null && resultStr.contains("\"class\"")) {
                    // The same key rewrite as at level one must happen before parsing, or the
                    // class data would not reach spclass.
                    resultStr = resultStr.replace("\"class\"","\"spclass\"");
                }
                JsonResult<SQModel008> jsonResult = new Gson().fromJson(resultStr, new TypeToken<JsonResult<SQModel008>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SQModel008 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, com.ixrirex.firstgrid.commontools.Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //经销商可选三级分类
    public static void jinXiaoShangNengXuanZeSanJiFenLeiWithParams(Map params, final ABSHttpCallback httpCallback) {
        SQParamBFF jsonParam = new SQParamBFF();
        if (params.get("contract_type") != null){
            jsonParam.setContractType((String) params.get("contract_type"));
        }
        jsonParam.setAuthorizedOrganizationId((String) params.get("authorized_organization_id"));
        jsonParam.setBusinessLineId((String) params.get("business_line_id"));
        jsonParam.setBrandId((String) params.get("brand_id"));
        jsonParam.setFirstClassId((String) params.get("first_class_id"));
        // second_class_id is the parent chosen at level two. The first-class id is still sent
        // through the model.
        jsonParam.setSecondClassId((String) params.get("second_class_id"));
        Map queryMap = Util.modelToDictionaryWithModelName(jsonParam, false);
        // "3" requests third-level classes.
        queryMap.put("classType", "3");
        // The parent is now the second-class id. For example, second_class_id "B7" sends classType
        // "3" and topClassId "B7".
        queryMap.put("topClassId", jsonParam.getSecondClassId());
        final String url = Constants.BFF_DOMAIN + "/ra/authorization/classes";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, queryMap, null, true, true, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                String resultStr = (String) result;
                // "class" 不能作为 Java 字段名，改为 "spclass" 再解析
                if (result != null && resultStr.contains("\"class\"")) {
                    // The key rewrite again, so the third-level list lands in SQModel008's spclass
                    // field.
                    resultStr = resultStr.replace("\"class\"","\"spclass\"");
                }
                JsonResult<SQModel008> jsonResult = new Gson().fromJson(resultStr, new TypeToken<JsonResult<SQModel008>>() {
                }.getType());
                if (jsonResult.getCode() == 0) {
                    SQModel008 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // A transport error at this level is also reported as 999 with the localized
                // message.
                httpCallback.onFailure(999, com.ixrirex.firstgrid.commontools.Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

}
