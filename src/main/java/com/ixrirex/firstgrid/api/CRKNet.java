/*
 * Groups server calls as static methods that each build a URL from Constants.SAAS_DOMAIN, send it
 * through the HttpsManager singleton and relay a typed result to the caller's ABSHttpCallback.
 * Each method hands HttpsManager an anonymous ABSHttpCallback adapter. On success the adapter
 * casts the body to a String, deserialises it into JsonResult of that endpoint's model, and
 * forwards getResult() when the code is 0, or the server's code and message otherwise. Errors
 * reaching onError are logged and reported as code 999 with a localized string, so
 * Constants.mContext must be set before any error can be reported. Most methods parse with Gson;
 * the last six use fastjson.
 */
package com.ixrirex.firstgrid.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW004;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel001;
import com.ixrirex.firstgrid.model.CRKModel002;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.CRKModel006;
import com.ixrirex.firstgrid.model.CRKModel007;
import com.ixrirex.firstgrid.model.CRKModel008;
import com.ixrirex.firstgrid.model.CRKModel011;
import com.ixrirex.firstgrid.model.CRKModel012;
import com.ixrirex.firstgrid.model.CRKModel014;
import com.ixrirex.firstgrid.model.CRKModel016;
import com.ixrirex.firstgrid.model.CRKModel019;
import com.ixrirex.firstgrid.model.CRKModel020;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.CRKModel024;
import com.ixrirex.firstgrid.model.CRKModel027;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.CRKModel031;
import com.ixrirex.firstgrid.model.CRKModel032;
import com.ixrirex.firstgrid.model.CRKModel033;
import com.ixrirex.firstgrid.model.CRKModel034;
import com.ixrirex.firstgrid.model.CRKModel035;
import com.ixrirex.firstgrid.model.FSHModel001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.SterilizationNumberResponse;
import com.ixrirex.firstgrid.model.tablemodel.CKModel004;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has only static methods and no fields, so callers never create an instance. The callback passed
 * in as httpCallback is captured by the anonymous adapter and must be non-null, because each
 * adapter override calls it. The methods return void, so a result reaches the caller only through
 * that callback.
 */
public class CRKNet {

    /**
     * Reads DDID from urlParam and formats it into the path; params go to HttpsManager as they
     * are. If urlParam has no DDID key, String.format prints the null as text, so the request goes
     * to /DDB/null/CRKDB instead of failing locally. Callers must therefore supply the key
     * themselves. For DDID 17 the path is /DDB/17/CRKDB.
     */
    public static void churukudanLiebiaoChaxun(Map params, Map urlParam, ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/CRKDB",urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // super runs before the parse, so the base class sees the raw body even when
                // parsing later throws.
                super.onSuccess(data);
                // The anonymous TypeToken subclass records the full generic type
                // JsonResult<CRKModel001>, which erasure would otherwise hide. Passing
                // JsonResult.class alone would make Gson build the result field as a generic map
                // instead of a CRKModel001.
                Type classType = new TypeToken<JsonResult<CRKModel001>>() {}.getType();
                // data must be a String holding a JSON object. The cast throws ClassCastException
                // for any other type, before the caller's callback is reached.
                JsonResult<CRKModel001> jsonResult = new Gson().fromJson((String) data, classType);
                // Only code 0 counts as success. Any other value, positive or negative, takes the
                // failure branch along with the server's message text.
                if(jsonResult.getCode() == 0){
                    // If the reply has no result field, Gson leaves it null, and the caller then
                    // receives null on the success path.
                    CRKModel001 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
                    // The server's own code and message are passed through unchanged, so callers
                    // can tell these apart from the fixed 999 used for errors.
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // The raw error text is only logged. The caller is never given it.
                OkHttp3Helper.debug(error);
                // Replaces whatever went wrong with code 999 and a string resource. Every onError
                // in this class does the same, so callers handle one uniform error case.
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                // Failures that HttpsManager delivers to onFailure are relayed with their code and
                // message untouched, after the base handling has run.
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /**
     * Loads one record by the CRKDID key of urlParam, for example /CRKDB/9 for CRKDID 9. This
     * adapter does not override onFailure, so only the success and error paths call httpCallback
     * explicitly.
     */
    public static void huoquDangeChurukudanXiangqing(Map params, Map urlParam, ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/%s",urlParam.get("CRKDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel002>>() {}.getType();
                // The result is parsed into CRKModel002, and this method is the only one here that
                // uses that model.
                JsonResult<CRKModel002> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel002 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * Needs both DDID and CRKDID in urlParam. They fill the two %s slots in that order, so DDID 5
     * with CRKDID 9 gives /DDB/5/CRKDB/9/CRKMXB. Swapping the keys would silently address a
     * different record.
     */
    public static void huoquDangeChurukudanMingxi(Map params, Map urlParam, ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/CRKDB/%s/CRKMXB",urlParam.get("DDID"),urlParam.get("CRKDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // CRKModel003 is also the reply type of
                // chukufuhe_dingdanshanpingchukuxiangqinghuizong, so a change to that model
                // affects both endpoints.
                Type classType = new TypeToken<JsonResult<CRKModel003>>() {}.getType();
                JsonResult<CRKModel003> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel003 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * Paged GET. paging_params and needPaging go unchanged to the paging variant of HttpsManager,
     * which decides how they shape the request. The reply type CRKModel004 is shared with
     * jianhuoListSearch.
     */
    public static void chukuhuizongjiemian(Map params,Map urlParam,Map paging_params,Boolean needPaging,ABSHttpCallback httpCallback){
        // String.format with no arguments returns the path as written, because it contains no
        // format specifiers.
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/CK");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, paging_params, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel004>>() {}.getType();
                JsonResult<CRKModel004> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel004 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * businessID selects the endpoint. "10013" and "10193" use /DDB/{ID}/JHTJDB, and every other
     * value, including null, uses /DDB/{ID}/SPCCB/JHTJDB. Both routes take the id from the ID key
     * of urlParam and parse into the same CRKModel006. For businessID "10193" and ID 3, the
     * request goes to /DDB/3/JHTJDB.
     */
    public static void shengChengJianHuoJianYiDanWithParams(Map params, Map urlParam, String businessID, ABSHttpCallback httpCallback){
        String url;
        // The constants sit on the left of equals, so a null businessID falls through to the else
        // branch instead of throwing NullPointerException.
        if("10013".equals(businessID)||"10193".equals(businessID)){
            url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/JHTJDB",urlParam.get("ID"));
        }else{
            url = Constants.SAAS_DOMAIN + String.format("/DDB/%s/SPCCB/JHTJDB",urlParam.get("ID"));
        }

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                    // The adapter does not depend on the route chosen above. Both URLs must answer
                    // with a body that fits CRKModel006.
                    Type classType = new TypeToken<JsonResult<CRKModel006>>() {}.getType();
                    JsonResult<CRKModel006> jsonResult = new Gson().fromJson((String) data, classType);
                    if(jsonResult.getCode() == 0){
                        CRKModel006 model = jsonResult.getResult();
                        httpCallback.onSuccess(model);
                    }else{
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

    /**
     * businessID decides both the URL and, inside the adapter, the model type, so the two tests
     * must stay in step. Only "10013" is special here. "10193", unlike in
     * shengChengJianHuoJianYiDanWithParams, takes the /SPCCB/SH/QTTJ route and the CRKModel006
     * parse.
     */
    public static void qitatuijianWithParams(Map params, String businessID, ABSHttpCallback httpCallback){
        String url ;
        if("10013".equals(businessID)){
            // For "10013" the reply is read as CRKModel007. The other route's reply is read as
            // CRKModel006, so the caller's onSuccess receives a different class depending on
            // businessID.
            url = Constants.SAAS_DOMAIN + "/SPCCB/QTTJ";
        }else{
            url = Constants.SAAS_DOMAIN + "/SPCCB/SH/QTTJ";
        }
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A single Gson instance serves whichever branch runs below.
                Gson gson = new Gson();
                // businessID is captured by the anonymous class, which Java permits because the
                // parameter is never reassigned. Repeating the URL test keeps each reply type
                // matched to the endpoint that produced it.
                if("10013".equals(businessID)){
                    Type classType = new TypeToken<JsonResult<CRKModel007>>() {}.getType();
                    JsonResult<CRKModel007> jsonResult = gson.fromJson((String) data, classType);
                    if(jsonResult.getCode() == 0){
                        CRKModel007 model = jsonResult.getResult();
                        httpCallback.onSuccess(model);
                    }else{
                        httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                    }
                }else{
                    // Any businessID other than "10013", null included, lands here, which is the
                    // same set that chose /SPCCB/SH/QTTJ above.
                    Type classType = new TypeToken<JsonResult<CRKModel006>>() {}.getType();
                    JsonResult<CRKModel006> jsonResult = gson.fromJson((String) data, classType);
                    if(jsonResult.getCode() == 0){
                        CRKModel006 model = jsonResult.getResult();
                        httpCallback.onSuccess(model);
                    }else{
                        httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                    }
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


    /**
     * GET on /FZBH parsed into CRKModel008. jianhuoOtherPiHao calls the same path but parses into
     * CRKModel028, so the two methods hand their callers different classes for the same request.
     */
    public static void fuZhiBenHangWithParams(Map params, Map url_param, ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/FZBH";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel008>>() {}.getType();
                JsonResult<CRKModel008> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel008 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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


    /**
     * Builds the query from a DDB model rather than sending params as they are. Only GUID, CKRK
     * and DDLX are copied, plus FPDID when present, and any other key in params is left out of the
     * request.
     */
    public static void huoquchurukushangpinxiangqinghuizong(Map params, Map urlParam, ABSHttpCallback httpCallback){
        DDB ddb = new DDB();
        // GUID must be stored in params as a BigInteger or be absent. A Long or String value
        // throws ClassCastException at this cast.
        ddb.setGUID((BigInteger)params.get("GUID"));
        // CKRK and DDLX must be Strings or absent. A missing key simply leaves the field null on
        // the model.
        ddb.setCKRK((String)params.get("CKRK"));
        ddb.setDDLX((String)params.get("DDLX"));
        // The map returned by Util is written to just below, so it has to be mutable. The whole
        // request body depends on how Util converts the DDB fields.
        Map querymap = Util.modelToDictionaryWithModelName(ddb,true);
        // FPDID is added only when it is non-null, so a request without it omits the key rather
        // than sending a null value.
        if(params.get("FPDID") != null){
            querymap.put("FPDID",params.get("FPDID"));
        }
        String url = Constants.SAAS_DOMAIN + "/CRKDB/CRKMXB/CRKHZ";
        // querymap is sent here, not params, so only the fields copied above reach the server.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, querymap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel016>>() {}.getType();
                JsonResult<CRKModel016> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel016 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * POSTs to /CRKDB/CKD a body assembled from params. It takes the CRKDB model under key CRKDB,
     * the detail list under CRKMXB, and optional JHRID and unique_code entries.
     */
    public static void shengchengChukuDan(Map params, Map urlParam,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/CRKDB/CKD";
        // CRKDB must hold a CRKDB instance or null, and CRKMXB a List or null. Other types throw
        // ClassCastException at these casts.
        CRKDB crkdb = (CRKDB)params.get("CRKDB");
        List crkmxbList = (List)params.get("CRKMXB");
        Map postParams = Util.modelToDictionaryWithModelName(crkdb,true);
        // putAll overwrites. If the list's converted map shares a key with the header model's map,
        // the list's value is what gets sent.
        postParams.putAll(Util.modelToDictionaryWithModelName(crkmxbList,true));
        // JHRID is put after the merge and only when it is non-null, so it overrides any JHRID key
        // produced by the models but never removes one.
        if(params.get("JHRID") != null){
            postParams.put("JHRID",params.get("JHRID"));
        }
        // unique_code must be a List when present. An empty list adds nothing.
        if(params.get("unique_code") != null){
            List uniqueCodes = (List)params.get("unique_code");
            if(uniqueCodes.size() > 0){
                // For a non-empty list, only the UniqueCode entry of Util's converted map is sent,
                // under the lowercase key unique_code. The rest of that converted map is
                // discarded.
                postParams.put("unique_code",Util.modelToDictionaryWithModelName(uniqueCodes,true).get("UniqueCode"));
            }
        }
        // The only method that differs between this call and the query calls is POST. The
        // assembled postParams, not params, is what HttpsManager sends.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, postParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The reply is parsed only to read its code, so NULLModel is enough for the result
                // field.
                Type classType = new TypeToken<JsonResult<NULLModel>>() {}.getType();
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    // On success the caller always receives null, which tells it the server
                    // accepted the request but carries no data.
                    httpCallback.onSuccess(null);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Has the same shape as shengchengChukuDan but posts to /CRKDB/RKD. It takes unique codes as a
     * typed GTYW004.UniqueCode list argument rather than from params, and adds other_system_order
     * instead of JHRID. The adapter does not override onFailure.
     */
    public static void shengchengChurukudan(Map params, Map urlParam,ArrayList<GTYW004.UniqueCode> uniqueCodes,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/CRKDB/RKD";
        CRKDB crkdb = (CRKDB)params.get("CRKDB");
        List crkmxbList = (List)params.get("CRKMXB");
        Map postParams = Util.modelToDictionaryWithModelName(crkdb,true);
        postParams.putAll(Util.modelToDictionaryWithModelName(crkmxbList,true));
        // other_system_order is copied as it stands, and only when it is non-null, after the model
        // maps are merged.
        if(params.get("other_system_order") != null){
            postParams.put("other_system_order",params.get("other_system_order"));
        }
        // The null test comes first, so a null list short-circuits before size() is called. A null
        // list and an empty list both leave unique_code out of the body.
        if(uniqueCodes != null&& uniqueCodes.size() > 0){
            // As in shengchengChukuDan, only the UniqueCode entry of the converted list is sent.
            postParams.put("unique_code",Util.modelToDictionaryWithModelName(uniqueCodes,true).get("UniqueCode"));
        }
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, postParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<NULLModel>>() {}.getType();
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    // Success again carries null to the caller, not any parsed content.
                    httpCallback.onSuccess(null);
                }else{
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


    /**
     * Paged GET on /CRKDB/DDB/SHHS parsed into CRKModel011. Here paging_params is typed
     * Map<String,String>, while chukuhuizongjiemian takes a raw Map. Both are handed to the same
     * HttpsManager method.
     */
    public static void shuhouhuishourukouchaxunxiangyingzhuangtaidingdanliebiao(Map params,
                                                                                 Map urlParam,Map<String,String> paging_params,Boolean needPaging,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/CRKDB/DDB/SHHS";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, paging_params, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel011>>() {}.getType();
                JsonResult<CRKModel011> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel011 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Paged GET on /CRKDB/DDB/FH parsed into CRKModel012.
     * chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao sends the identical request
     * and parses the same model. The only difference is that the other method relays onFailure,
     * and this one does not override it.
     */
    public static void chukufuhe_bySearch(Map params, Map urlParam,Map<String,String> paging_params,Boolean needPaging,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/FH");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, paging_params, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel012>>() {}.getType();
                JsonResult<CRKModel012> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel012 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * Same URL, verb, paging arguments and model as chukufuhe_bySearch, with onFailure also
     * relayed to the caller.
     */
    public static void chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(Map params,
                                                                                     Map urlParam,Map<String,String> paging_params,Boolean needPaging,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/FH");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, params, paging_params, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel012>>() {}.getType();
                JsonResult<CRKModel012> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel012 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Flattens three models from params into one POST body for /CRKDB/WLDB. They are merged in
     * order, CRKDB then CRKMXB then WLDB, each with putAll, so a later map's key replaces an
     * earlier one. If both CRKDB and WLDB produce key X, the WLDB value is sent.
     */
    public static void shuhouhuishou(Map params, Map urlParam, ABSHttpCallback httpCallback){
        // No casts are made here, so params may hold any types Util can convert. Everything is
        // merged into CRKDBMap, which must therefore be mutable.
        Object crkdb = params.get("CRKDB");
        Map CRKDBMap = Util.modelToDictionaryWithModelName(crkdb,true);
        Map CRKMXBMap = Util.modelToDictionaryWithModelName(params.get("CRKMXB"),true);
        Map WLDBMXBMap = Util.modelToDictionaryWithModelName(params.get("WLDB"),true);
        CRKDBMap.putAll(CRKMXBMap);
        CRKDBMap.putAll(WLDBMXBMap);

        // CZB is put last and only when non-null. It overrides a CZB key produced by any model but
        // never clears one.
        if(params.get("CZB") != null){
            CRKDBMap.put("CZB",params.get("CZB"));
        }

        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/WLDB");
        // The body sent is CRKDBMap, so keys of params other than the four read above are not
        // transmitted.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, CRKDBMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<NULLModel>>() {}.getType();
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    // The caller learns only that the post succeeded, because null is forwarded.
                    httpCallback.onSuccess(null);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /**
     * POSTs params as they are to /CRKDSHB and forwards a CRKModel014. churukuyindaodan produces
     * the same model from a GET on another path.
     */
    public static void churukufuhe(Map params, Map urlParam, ABSHttpCallback httpCallback){

        // String.format without arguments leaves /CRKDSHB unchanged.
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDSHB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel014>>() {}.getType();
                JsonResult<CRKModel014> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel014 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /**
     * POST to /CRKDSHB/ZX. shengchengChukuDan, shengchengChurukudan and shuhouhuishou pass null on
     * success, but this method forwards getResult(). That is whatever Gson built for the NULLModel
     * result field, which is null when the field is absent.
     */
    public static void shuhouhuishoufuhe_zhuanxu(Map params, Map urlParam,
                                                 ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDSHB/ZX");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<NULLModel>>() {}.getType();
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    NULLModel model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Plain GET on /CRKDB/DDB/ZX into CRKModel019, with no paging arguments. params go to
     * HttpsManager as they are, and all three callback paths are relayed.
     */
    public static void  huoqunenggoubeizhuanxudedingdanliebiao(Map params, Map urlParam,
                                                 ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/DDB/ZX");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel019>>() {}.getType();
                JsonResult<CRKModel019> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel019 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * GET on /CRKDB/CRKMXB/HSHZ parsed into CRKModel020. This model is used by no other method
     * here.
     */
    public static void shuhouhuishou_shangpindehuishouhuizong(Map params, Map urlParam,
                                                 ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/CRKMXB/HSHZ");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel020>>() {}.getType();
                JsonResult<CRKModel020> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel020 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * GET on /CRKDB/CRKMXB/CKFHHZ. It reuses CRKModel003 from huoquDangeChurukudanMingxi, so both
     * replies must keep one shape. There is no onFailure override.
     */
    public static void chukufuhe_dingdanshanpingchukuxiangqinghuizong(Map params,
                                                                      Map urlParam,
                                                              ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/CRKDB/CRKMXB/CKFHHZ";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel003>>() {}.getType();
                JsonResult<CRKModel003> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel003 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * GET on /KWSPGLB/KCJY parsed into CRKModel023. rukuShangPingSaoMiaoWithParams reads the same
     * model from /CRKDB/CRKMXB/SPJY.
     */
    public static void chuKuShangPingSaoMiaoWithParams(Map params,Map urlParam, ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/KWSPGLB/KCJY";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel023>>() {}.getType();
                JsonResult<CRKModel023> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel023 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Both chuKuCangkuSaoMiaoWithParams and chuKuSaoMiaoWithParams GET /JHD/KWB with params as
     * given. They parse into different types, CRKModel006 here and CKModel004 there, so the
     * caller's expected class decides which one to call.
     */
    public static void chuKuCangkuSaoMiaoWithParams(Map params,Map urlParam, ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/JHD/KWB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel006>>() {}.getType();
                JsonResult<CRKModel006> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel006 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * The final on url adds nothing because the adapter never reads url. Only success and error
     * are relayed, with no onFailure override.
     */
    public static void chuKuSaoMiaoWithParams(Map params, Map urlParam, ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/JHD/KWB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The cast happens once, so a single String feeds both the log calls and the
                // parser.
                String resultData = (String)data;
                // The raw body is logged with Log.d under tag ResultData before parsing and again
                // after it, so each successful reply appears twice in the Android log.
                Log.d("ResultData",resultData);
                // CKModel004 comes from the tablemodel package, unlike the CRKModel types used by
                // the other methods.
                Type classType = new TypeToken<JsonResult<CKModel004>>() {}.getType();
                JsonResult<CKModel004> jsonResult = new Gson().fromJson(resultData, classType);
                Log.d("ResultData",resultData);
                if(jsonResult.getCode() == 0){
                    CKModel004 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * GET on /CRKDB/CRKMXB/HSFHHZ parsed into CRKModel024. Only the success and error paths call
     * the caller's callback.
     */
    public static void shuhouhuishoufuhe_dingdanshangpindehuishoufuhexiangqinghuizong(Map params,
                                                                      Map urlParam,
                                                                      ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/CRKDB/CRKMXB/HSFHHZ";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel024>>() {}.getType();
                JsonResult<CRKModel024> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel024 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * GET on /CRKDB/CRKMXB/SPJY into CRKModel023, with no onFailure override.
     */
    public static void rukuShangPingSaoMiaoWithParams(Map params,Map urlParam,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/CRKDB/CRKMXB/SPJY";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel023>>() {}.getType();
                JsonResult<CRKModel023> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel023 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * The only PUT in this class, sent to /KWSPGLB/SPCCB with params as the payload. On success it
     * forwards the NULLModel result, or null if the reply has none.
     */
    public static void rukuyindaodanwanchengqueren(Map params,Map urlParam,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + "/KWSPGLB/SPCCB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<NULLModel>>() {}.getType();
                JsonResult<NULLModel> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    NULLModel model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * urlParam must hold CRKDID. The path becomes /CRKDB/{CRKDID}/WLDB, so CRKDID 42 gives
     * /CRKDB/42/WLDB. The reply is parsed into CRKModel027.
     */
    public static void rukudanwuliuxinxichaxun(Map params,Map urlParam,ABSHttpCallback httpCallback){
        String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/%s/WLDB", urlParam.get("CRKDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel027>>() {}.getType();
                JsonResult<CRKModel027> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel027 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    /**
     * GET on /DDB/FPDB/suggest into CRKModel028. jianhuoOtherPiHao and jianhuoQITARecommend use
     * the same model, so it must fit all three replies.
     */
    public static void diekingRecommend(Map params,Map urlParam,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/DDB/FPDB/suggest";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel028>>() {}.getType();
                JsonResult<CRKModel028> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel028 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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

    //获取其他批号
    public static void jianhuoOtherPiHao(Map params,Map urlParam,ABSHttpCallback httpCallback){
        // Shares /FZBH with fuZhiBenHangWithParams, but this call parses into CRKModel028 and
        // relays onFailure. The caller receives a CRKModel028 rather than a CRKModel008.
        final String url = Constants.SAAS_DOMAIN + "/FZBH";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel028>>() {}.getType();
                JsonResult<CRKModel028> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel028 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * GET on /QTKW into CRKModel028, relaying all three callback paths.
     */
    public static void jianhuoQITARecommend(Map params,Map urlParam,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/QTKW";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel028>>() {}.getType();
                JsonResult<CRKModel028> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel028 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Paged GET on /DDB/FPDB/CRKDB/list into CRKModel004. isNeedPage is a primitive boolean here,
     * so a caller cannot pass null, unlike the Boolean taken by the other paged methods.
     */
    public static void jianhuoListSearch(Map params,Map urlParam,Map paging_params,boolean isNeedPage,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/DDB/FPDB/CRKDB/list";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,url,params,paging_params,isNeedPage,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel004>>() {}.getType();
                JsonResult<CRKModel004> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel004 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * POST to /JHZCB with a CRKModel031 reply. getWhileSave and cancelWhileSave use the same path
     * with GET and DELETE, so the verb alone selects the operation.
     */
    public static void whileSave(Map params,Map urlParam,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/JHZCB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST,url,params,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel031>>() {}.getType();
                JsonResult<CRKModel031> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel031 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * DELETE on /JHZCB. The reply is parsed as CRKModel031, but only its code is passed on.
     */
    public static void cancelWhileSave(Map params,Map urlPara,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/JHZCB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.DELETE,url,params,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel031>>() {}.getType();
                JsonResult<CRKModel031> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    // The caller's onSuccess receives the result code itself, which is 0 whenever
                    // this branch runs, not the parsed model. Callers must not cast it to
                    // CRKModel031.
                    httpCallback.onSuccess(jsonResult.getCode());
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /**
     * GET on /JHZCB. It returns the CRKModel031 result, the same type that whileSave forwards
     * after a POST.
     */
    public static void getWhileSave(Map params,Map urlPara,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/JHZCB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel031>>() {}.getType();
                JsonResult<CRKModel031> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel031 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /**
     * Reads the id from urlParam under CRKID, not CRKDID as the other per-record paths here do. A
     * map holding only CRKDID would produce /CRKDB/null/RKYDD.
     */
    public static void churukuyindaodan(Map params,Map urlParam,ABSHttpCallback httpCallback){
        // The reply model CRKModel014 is shared with churukufuhe.
        final String url = Constants.SAAS_DOMAIN + String.format("/CRKDB/%s/RKYDD", urlParam.get("CRKID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel014>>() {}.getType();
                JsonResult<CRKModel014> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel014 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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


    /**
     * GET on /order_extra_state into CRKModel032. The path takes no id, so params alone select
     * what is returned.
     */
    public static void getOrderExtraState(Map params,Map urlPara,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN + "/order_extra_state";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Type classType = new TypeToken<JsonResult<CRKModel032>>() {}.getType();
                JsonResult<CRKModel032> jsonResult = new Gson().fromJson((String) data, classType);
                if(jsonResult.getCode() == 0){
                    CRKModel032 model = jsonResult.getResult();
                    httpCallback.onSuccess(model);
                }else{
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
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /**
     * Takes the path id as a String argument rather than from a map, and POSTs params to
     * /DDB/{ODDID}/FSH. Parsing switches to fastjson here, and the remaining methods use it too.
     */
    public static void fsh(Map params,String ODDID,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN+String.format("/DDB/%s/FSH", ODDID);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST,url,params,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // fastjson's anonymous TypeReference keeps the generic argument FSHModel001, doing
                // the job TypeToken does for Gson above. The cast to String has the same
                // requirement as before.
                JsonResult<FSHModel001> fshModel001jsonResult = JSON.parseObject((String)data,new TypeReference<JsonResult<FSHModel001>>(){});
                // Success is still code 0 only, the same contract as the Gson-based methods.
                if(fshModel001jsonResult.getCode() ==0){
                    FSHModel001 fshModel001 = fshModel001jsonResult.getResult();
                    httpCallback.onSuccess(fshModel001);
                }else{
                    httpCallback.onFailure(fshModel001jsonResult.getCode(), fshModel001jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Same id and verb as fsh, on the /FSH/HK sub-path. The reply carries no data model, and its
     * NULLModel result is forwarded as received.
     */
    public static void FSHHK(Map params,String ODDID,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN+String.format("/DDB/%s/FSH/HK", ODDID);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST,url,params,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<NULLModel> fshModel001jsonResult = JSON.parseObject((String)data,new TypeReference<JsonResult<NULLModel>>(){});
                if(fshModel001jsonResult.getCode() ==0){
                    NULLModel fshModel001 = fshModel001jsonResult.getResult();
                    httpCallback.onSuccess(fshModel001);
                }else{
                    httpCallback.onFailure(fshModel001jsonResult.getCode(), fshModel001jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * GET on /template_recycle_append/{id} into CRKModel033. The id is formatted with %s, so a
     * null recyledTemplateId becomes the literal path segment null.
     */
    public static void getTemplateRecycleAppend(Map params,String recyledTemplateId,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN+String.format("/template_recycle_append/%s", recyledTemplateId);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<CRKModel033> zmLabelJsonResult = JSON.parseObject((String)data,new TypeReference<JsonResult<CRKModel033>>(){});
                if(zmLabelJsonResult.getCode() ==0){
                    CRKModel033 zmLabelBean = zmLabelJsonResult.getResult();
                    httpCallback.onSuccess(zmLabelBean);
                }else{
                    httpCallback.onFailure(zmLabelJsonResult.getCode(), zmLabelJsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Adds /auto to the path used by getTemplateRecycleAppend and parses into CRKModel034, so the
     * two calls give the caller different classes.
     */
    public static void getTemplateRecycleAppendAuto(Map params,String recyledTemplateId,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN+String.format("/template_recycle_append/%s/auto", recyledTemplateId);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<CRKModel034> zmLabelJsonResult = JSON.parseObject((String)data,new TypeReference<JsonResult<CRKModel034>>(){});
                if(zmLabelJsonResult.getCode() ==0){
                    CRKModel034 zmLabelBean = zmLabelJsonResult.getResult();
                    httpCallback.onSuccess(zmLabelBean);
                }else{
                    httpCallback.onFailure(zmLabelJsonResult.getCode(), zmLabelJsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }


    /**
     * Takes no urlParam and no path id. params alone shape the GET to
     * /batchNumber/sterilizationNumber, whose result is read as SterilizationNumberResponse.
     */
    public static void getSterilizationNumber(Map params,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN+String.format("/batchNumber/sterilizationNumber");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,params,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<SterilizationNumberResponse> zmLabelJsonResult = JSON.parseObject((String)data,new TypeReference<JsonResult<SterilizationNumberResponse>>(){});
                if(zmLabelJsonResult.getCode() ==0){
                    SterilizationNumberResponse zmLabelBean = zmLabelJsonResult.getResult();
                    httpCallback.onSuccess(zmLabelBean);
                }else{
                    httpCallback.onFailure(zmLabelJsonResult.getCode(), zmLabelJsonResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * Sends null in place of a params map, so the request carries only the guid in the path. How a
     * null map is handled is up to HttpsManager.
     */
    public static void getOrderBrandList(String guid,ABSHttpCallback httpCallback){
        final String url = Constants.SAAS_DOMAIN+String.format("/DDB/%s/SPPPB", guid);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,url,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The brand list comes back inside CRKModel035. A nonzero code reaches the
                // caller's onFailure like every other reply here.
                JsonResult<CRKModel035> zmBrandListModel = JSON.parseObject((String)data,new TypeReference<JsonResult<CRKModel035>>(){});
                if(zmBrandListModel.getCode() ==0){
                    CRKModel035 zmBrand = zmBrandListModel.getResult();
                    httpCallback.onSuccess(zmBrand);
                }else{
                    httpCallback.onFailure(zmBrandListModel.getCode(), zmBrandListModel.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        });
    }

}
