/*
 * Wraps a set of GET endpoints that fetch lists and single records (supply relations, contracted
 * organizations, business lines, brands, authorization types and templates, service contracts and
 * supply categories) and hands each decoded model to a caller-supplied ABSHttpCallback. Each
 * static method builds a URL from a domain constant and a fixed path, turns its parameters into a
 * Map when they come as an SQParam or SQParamBFF model, and sends the request through the
 * HttpsManager singleton. The response goes to an inner adapter callback that decodes a JsonResult
 * of the method's model type. Code 0 delivers the unwrapped result through onSuccess, and every
 * other outcome reaches the caller as onFailure. The class holds no state of its own; it relies on
 * the HttpsManager instance and on Constants.mContext for the error text.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.OperationServiceRangeModel;
import com.ixrirex.firstgrid.model.ProductDescription001;
import com.ixrirex.firstgrid.model.SSDD006Model002;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.ServiceContractModel;
import com.ixrirex.firstgrid.model.WTFBFWFModel;
import com.ixrirex.firstgrid.model.tablemodel.SQParam;
import com.ixrirex.firstgrid.model.tablemodel.SQParamBFF;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

import static com.ixrirex.firstgrid.commontools.Constants.AUTHORIZATION_DOMAIN;
import static com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN;

public class FWSNet {

    /**
     * 电工宝供应上级列表接口
     * */
    public static void getDDBUpperList(Map params, Map urlParam, Map pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback){
        // SAAS_DOMAIN plus the fixed "upper" path; String.format has no arguments here, so the
        // path is used exactly as written.
        String url = Constants.SAAS_DOMAIN + String.format("/DDFWSGLB/DDB/upper");
        // Only this method and getDDBLowwerList use the paging variant; pagingParam and needPaging
        // are passed to HttpsManager unchanged.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url,params,pagingParam,needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The base callback runs first, so whatever ABSHttpCallback does on success
                // happens before the response is decoded and forwarded.
                super.onSuccess(data);
                // The raw body must arrive as a String, or the cast throws; the TypeToken keeps
                // CRKModel004 as the generic result type so that getResult returns that class and
                // not a generic Gson map.
                JsonResult<CRKModel004> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<CRKModel004>>() {}.getType());
                // Only code 0 counts as success; for example, a body with code 3 and message "x"
                // reaches the caller as onFailure(3, "x") and never as onSuccess.
                if (result.getCode() == 0){
                    CRKModel004 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
                }
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The raw transport message is only logged; the caller never sees it.
                OkHttp3Helper.debug(msg);
                // Transport errors are reported as the fixed code 999 with a localized string, so
                // Constants.mContext must already be set when a request fails.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // Failures raised by the transport layer keep their own code and message on the
                // way to the caller.
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 电工宝供应下级列表接口
     * */
    public static void getDDBLowwerList(Map params, Map urlParam, Map pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback){
        // Uses the same host, request variant and CRKModel004 result type as getDDBUpperList, with
        // only the path changed to "lowwer", so both lists can share one display path.
        String url = Constants.SAAS_DOMAIN + String.format("/DDFWSGLB/DDB/lowwer");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url,params,pagingParam,needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<CRKModel004> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<CRKModel004>>() {}.getType());
                if (result.getCode() == 0){
                    CRKModel004 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 委托服务方列表接口
     * */
    public static void getWTFBFWFLieBiao(Map params, Map urlParam, final ABSHttpCallback httpCallback){
        // Same constant as the statically imported AUTHORIZATION_DOMAIN used in serviceContract,
        // written here with its class prefix.
        String url = Constants.AUTHORIZATION_DOMAIN + String.format("/serviceContract/condition");
        // The Ra request variant takes params as they are, with no paging arguments and no
        // model-to-map conversion.
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url,params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into WTFBFWFModel; the success and failure rules match the other
                // methods.
                JsonResult<WTFBFWFModel> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<WTFBFWFModel>>() {}.getType());
                if (result.getCode() == 0){
                    WTFBFWFModel model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 选择终端工程商模块-终端工程商列表
     * */
    public static void chooseSupplier(SQParamBFF sqParam, final ABSHttpCallback httpCallback){
        // BFF_DOMAIN is statically imported from com.ixrirex.firstgrid.im.Constants, not from the
        // commontools Constants used for the other domains. Changing that import changes the host
        // for every BFF call in this class.
        String url = BFF_DOMAIN + String.format("/ra/contract/authorizedOrganizations/effective");
        // The SQParamBFF model is flattened into a request Map with the flag set to false, the
        // same call every BFF method here makes.
        Map map = Util.modelToDictionaryWithModelName(sqParam,false);
        // BFF variant with a null fifth argument and three true flags; every BFF method in this
        // class passes this same combination, so changing it for one endpoint breaks that match.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Same SSDDsupplierMode001 result type as chooseSupplierAll, so a screen can
                // render either list with one model.
                JsonResult<SSDDsupplierMode001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<SSDDsupplierMode001>>() {}.getType());
                if (result.getCode() == 0){
                    SSDDsupplierMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 选择终端工程商模块-终端工程商列表 全部接口
     * */
    public static void chooseSupplierAll(Map params, final ABSHttpCallback httpCallback){
        // Unlike chooseSupplier, the caller passes a ready Map with no model conversion, and the
        // path lacks the "/effective" suffix.
        String url = BFF_DOMAIN + "/ra/contract/authorizedOrganizations";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,params,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into the same SSDDsupplierMode001 type as chooseSupplier.
                JsonResult<SSDDsupplierMode001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<SSDDsupplierMode001>>() {}.getType());
                if (result.getCode() == 0){
                    SSDDsupplierMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 选择终端工程商模块-业态列表
     * */
    public static void chooseTradeLine(SQParamBFF sqParam, final ABSHttpCallback httpCallback){
        // Business lines come from the authorization section of the BFF host.
        String url = BFF_DOMAIN + String.format("/ra/authorization/businessLines");
        // Built from the same SQParamBFF type as the supplier list, so one filter object can feed
        // both requests.
        Map map = Util.modelToDictionaryWithModelName(sqParam,false);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into BHCGtradelineMode001.
                JsonResult<BHCGtradelineMode001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<BHCGtradelineMode001>>() {}.getType());
                if (result.getCode() == 0){
                    BHCGtradelineMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }


    /**
     * 选择终端工程商模块-品牌列表
     * */
    public static void chooseBrandLine(SQParamBFF sqParam, final ABSHttpCallback httpCallback){
        // Brands use the same authorization section of the BFF host as business lines, with only
        // the path differing.
        String url = BFF_DOMAIN + String.format("/ra/authorization/brands");
        Map map = Util.modelToDictionaryWithModelName(sqParam,false);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into BHCGBrandlineMode001, which is separate from the trade-line model
                // even though the request shape is the same.
                JsonResult<BHCGBrandlineMode001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<BHCGBrandlineMode001>>() {}.getType());
                if (result.getCode() == 0){
                    BHCGBrandlineMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 服务合同
     * */
    public static void serviceContract(SQParam params, Map urlParam, final ABSHttpCallback httpCallback){
        // Fetches a single contract from the authorization host, while the operation service range
        // under the same "/serviceContract" prefix goes to SAAS_DOMAIN.
        String url = AUTHORIZATION_DOMAIN + String.format("/serviceContract/single");
        // This method takes the older SQParam type, not SQParamBFF, and flattens it the same way.
        Map map = Util.modelToDictionaryWithModelName(params,false);
        // Sent through the Ra variant like getWTFBFWFLieBiao, with no BFF flags.
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url,map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into ServiceContractModel.
                JsonResult<ServiceContractModel> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<ServiceContractModel>>() {}.getType());
                if (result.getCode() == 0){
                    ServiceContractModel model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }



    /**
     * 授权书类型
     * */
    public static void chooseProductDescription(SQParamBFF sqParam , Map urlParam, final ABSHttpCallback httpCallback){
        // The map is built before the URL here; the two steps do not depend on each other, so
        // their order does not matter.
        Map map = Util.modelToDictionaryWithModelName(sqParam,false);
        // Authorization types come from the BFF authorization section.
        String url = BFF_DOMAIN + String.format("/ra/authorization/types");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into ProductDescription001.
                JsonResult<ProductDescription001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<ProductDescription001>>() {}.getType());
                if (result.getCode() == 0){
                    ProductDescription001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 授权书模板标题
     * */
    public static void shoushuModel(SQParamBFF params , Map urlParam, final ABSHttpCallback httpCallback){
        // Templates come from the BFF authorization section, like types, brands and business
        // lines.
        String url = BFF_DOMAIN + String.format("/ra/authorization/templets");
        Map map = Util.modelToDictionaryWithModelName(params,false);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into SSDD006Model002.
                JsonResult<SSDD006Model002> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<SSDD006Model002>>() {}.getType());
                if (result.getCode() == 0){
                    SSDD006Model002 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 运营服务范围
     * */
    public static void serviceContractOperationServiceRange(SQParam params, Map urlParam, final ABSHttpCallback httpCallback){
        // Although the path starts with "/serviceContract", it is sent to SAAS_DOMAIN, not the
        // authorization host used by serviceContract.
        String url = Constants.SAAS_DOMAIN + String.format("/serviceContract/OperationServiceRange");
        Map map = Util.modelToDictionaryWithModelName(params, false);
        // Plain variant with no paging and no BFF flags.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Decodes into OperationServiceRangeModel.
                JsonResult<OperationServiceRangeModel> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<OperationServiceRangeModel>>() {}.getType());
                if (result.getCode() == 0){
                    OperationServiceRangeModel model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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

    /**
     * 一级供应品类
     * */
    public static void chooseFristCategary(SQParamBFF sqParam, final ABSHttpCallback httpCallback){
        // Sets the level on the caller's own object before flattening, so the map carries
        // classType "1". The object keeps "1" afterwards, so reusing it for another level relies
        // on the next method overwriting the value.
        sqParam.setClassType("1");
        Map map = Util.modelToDictionaryWithModelName(sqParam,false);
        // All three category levels share this one endpoint; only the classType value in the query
        // tells them apart.
        String url = BFF_DOMAIN + "/ra/authorization/classes";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // All three levels decode into the same BHCGclassMode001 type.
                JsonResult<BHCGclassMode001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<BHCGclassMode001>>() {}.getType());
                if (result.getCode() == 0){
                    BHCGclassMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 二级供应品类
     * */
    public static void chooseSecondCategary(SQParamBFF sqParam, final ABSHttpCallback httpCallback){
        // Must run before the map is built; setting it afterwards would send whatever classType
        // the object already held.
        sqParam.setClassType("2");
        // The flattened map carries classType "2", which selects the second-level categories.
        Map map = Util.modelToDictionaryWithModelName(sqParam,false);
        String url = BFF_DOMAIN + "/ra/authorization/classes";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<BHCGclassMode001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<BHCGclassMode001>>() {}.getType());
                if (result.getCode() == 0){
                    BHCGclassMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * 三级供应品类
     * */
    public static void chooseThirdCategary(SQParamBFF sqParam, final ABSHttpCallback httpCallback){
        // Overwrites any earlier level on the shared object with "3" before flattening, so a
        // filter reused from chooseSecondCategary sends "3", not "2".
        sqParam.setClassType("3");
        Map map = Util.modelToDictionaryWithModelName(sqParam,false);
        String url = BFF_DOMAIN + "/ra/authorization/classes";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url,map,null,true,true,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<BHCGclassMode001> result = new Gson().fromJson((String) data, new TypeToken<JsonResult<BHCGclassMode001>>() {}.getType());
                if (result.getCode() == 0){
                    BHCGclassMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                }else {
                    httpCallback.onFailure(result.getCode(),result.getMessage());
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
                // Failures from the transport layer reach the caller unchanged, as in every method
                // above.
                httpCallback.onFailure(code,msg);
            }
        });
    }
}
