/*
 * Static helpers that send requests to a set of remote GET and POST endpoints and report the
 * outcome through the caller's ABSHttpCallback. Each method builds a URL from one of three domain
 * constants, passes it with the caller's parameter map to the HttpsManager singleton, and supplies
 * a new anonymous ABSHttpCallback that turns the raw reply into a typed model. That adapter parses
 * the reply string with Gson into a JsonResult wrapping a model chosen per method. Code 0 forwards
 * the unwrapped result; any other code becomes onFailure with the server's code and message.
 * Transport errors are logged through OkHttp3Helper.debug and reported as code 999 with a
 * localized message. Most methods also pass onFailure calls straight through, and the class keeps
 * no state between calls.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGfinshMode001;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.BHCGheadMode001;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.BHCGsupplierMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.CRKModel036;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.SPXGBModel;
import com.ixrirex.firstgrid.model.SYPZYWJYModel001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.model.SYYWPZModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class BHCGNet {

    //查询提交商品
    public static void doSearch(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // String.format with a literal that holds no format specifiers returns the text unchanged,
        // so the URL is simply PRICE_DOMAIN followed by /authorization/goods/s; the same holds for
        // every other String.format call in this class.
        String url = Constants.PRICE_DOMAIN + String.format("/authorization/goods/s");
        // paramsMap is sent as the GET parameters, and the trailing null and three true flags go
        // unchanged to the BFF variant of the request method; every call to that variant in this
        // class passes exactly these values, and all of them target PRICE_DOMAIN or BFF_DOMAIN.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    // A fresh anonymous adapter is created per request and captures the final
                    // httpCallback, so two requests in flight never share an adapter or mix up
                    // their callers.
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // The anonymous TypeToken subclass keeps the full generic type
                        // JsonResult<BHCGfinshMode001> at run time; passing a raw JsonResult class
                        // instead would let Gson fill result with generic maps, and the typed read
                        // below would then fail with a ClassCastException.
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGfinshMode001>>() {
                        };
                        // The cast requires HttpsManager to deliver the body as a String,
                        // otherwise a ClassCastException is thrown; malformed JSON makes Gson
                        // throw JsonSyntaxException out of this method rather than reaching the
                        // caller's onFailure.
                        JsonResult<BHCGfinshMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // 0 is the only code treated as success: a reply with code 0 gives
                        // onSuccess(model), while a reply with code 500 and message "x" gives
                        // onFailure(500, "x") with no model.
                        if (result.getCode() == 0) {
                            BHCGfinshMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        // The raw error text goes only to the debug log and never reaches the
                        // caller.
                        OkHttp3Helper.debug(error);
                        // Whatever the underlying error, the caller always sees code 999 and the
                        // same localized string; Constants.mContext must be set before any request
                        // can fail, because getString is called on it here.
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        // Failures raised below this layer keep their own code and message, unlike
                        // onError, which replaces them with 999 and a fixed text.
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //选择提交商品-供应商
    public static void chooseSupplier(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // BFF_DOMAIN comes from com.ixrirex.firstgrid.im.Constants and is written out in full because
        // the imported Constants is the commontools one. That one holds PRICE_DOMAIN, SAAS_DOMAIN
        // and mContext.
        String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + String.format("/ra/contract/authorizeOrganizations/effective");
        // Uses the same BFF request variant and flags as doSearch, but on BFF_DOMAIN, and expects
        // the JsonResult payload to deserialize as BHCGsupplierMode001.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGsupplierMode001>>() {
                        };
                        JsonResult<BHCGsupplierMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // The whole BHCGsupplierMode001 object from the payload is handed to the
                        // caller; no filtering or copying happens here.
                        if (result.getCode() == 0) {
                            BHCGsupplierMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //选择提交商品-交易方式
    public static void chooseTradeLine(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // Sends a GET to /ra/authorization/businessLines on BFF_DOMAIN and decodes a
        // BHCGtradelineMode001, with paramsMap carrying all query values.
        String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + String.format("/ra/authorization/businessLines");

        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // chooseTradeLine2 decodes the same model from the same path, so callers
                        // of either receive objects of identical shape.
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGtradelineMode001>>() {
                        };
                        JsonResult<BHCGtradelineMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGtradelineMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //选择提交商品-交易方式-----补差
    public static void chooseTradeLine2(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // Produces the same request as chooseTradeLine for the same map; the only difference is
        // that the path is concatenated directly instead of passing through String.format, which
        // has no effect here. Because they are separate methods, an edit to one does not reach the
        // other.
        String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + "/ra/authorization/businessLines";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGtradelineMode001>>() {
                        };
                        JsonResult<BHCGtradelineMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // As in every adapter here, a non-zero code yields onFailure and the
                        // caller never receives a partial result.
                        if (result.getCode() == 0) {
                            BHCGtradelineMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //选择提交商品-品牌
    public static void chooseBrandLine(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // Sends a GET to /ra/authorization/brands on BFF_DOMAIN and decodes a
        // BHCGBrandlineMode001; chooseBrandLine2 and chooseCategary request the same path and
        // decode the same model.
        String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + String.format("/ra/authorization/brands");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGBrandlineMode001>>() {
                        };
                        JsonResult<BHCGBrandlineMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // On code 0 the payload is forwarded even if the server sent a null result
                        // field, so the caller's onSuccess may receive null.
                        if (result.getCode() == 0) {
                            BHCGBrandlineMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //选择提交商品-品牌------补差
    public static void chooseBrandLine2(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // Identical request and decoding to chooseBrandLine, built without String.format.
        String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + "/ra/authorization/brands";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGBrandlineMode001>>() {
                        };
                        JsonResult<BHCGBrandlineMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // The success and failure branches match chooseBrandLine exactly, so both
                        // entry points report the same codes for the same reply.
                        if (result.getCode() == 0) {
                            BHCGBrandlineMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //获取地址
    public static void chooseReceiveAddress(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // Targets SAAS_DOMAIN with the path /ZZJGWLDZB and expects a BHCGreceiveMode001 payload.
        String url = Constants.SAAS_DOMAIN + String.format("/ZZJGWLDZB");
        // SAAS_DOMAIN requests in this class use either this plain variant or the paging variant,
        // never the BFF variant with extra flags, so only the method, URL and paramsMap are
        // passed.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGreceiveMode001>>() {
                        };
                        JsonResult<BHCGreceiveMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // Only the payload of a code 0 reply reaches the caller; the JsonResult
                        // envelope and its message are dropped.
                        if (result.getCode() == 0) {
                            BHCGreceiveMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //选择商品分类
    public static void chooseCategary(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
          // Requests the same /ra/authorization/brands path and decodes the same
          // BHCGBrandlineMode001 model as chooseBrandLine, so its result has the brand-line shape.
          String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + String.format("/ra/authorization/brands");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                    null, true, true, true, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            super.onSuccess(response);
                            TypeToken typeToken = new TypeToken<JsonResult<BHCGBrandlineMode001>>() {
                            };
                            JsonResult<BHCGBrandlineMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                            if (result.getCode() == 0) {
                                BHCGBrandlineMode001 doodsList = result.getResult();
                                httpCallback.onSuccess(doodsList);
                            } else {
                                httpCallback.onFailure(result.getCode(), result.getMessage());
                            }
                        }

                        // Only onSuccess and onError are overridden in this adapter, so onFailure
                        // calls from the request layer are handled by ABSHttpCallback's own
                        // implementation rather than being forwarded to httpCallback here.
                        @Override
                        public void onError(final String error) {
                            super.onError(error);
                            OkHttp3Helper.debug(error);
                            httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                        }
                    });
        }
    //选择一级分类
    public static void chooseFristCategary(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
       // The first, second and third level methods share this /ra/authorization/classes path on
       // BFF_DOMAIN; only the classType value sent distinguishes them.
       String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + "/ra/authorization/classes";
        // put writes into the caller's own map before sending, so the map is changed after the
        // call; passing null throws a NullPointerException and passing an unmodifiable map throws
        // UnsupportedOperationException before any request is made.
        paramsMap.put("classType","1");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // All three level methods decode BHCGclassMode001, so one result handler
                        // on the caller's side can serve every level.
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGclassMode001>>() {
                        };
                        JsonResult<BHCGclassMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGclassMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    // As with chooseCategary, onFailure is not overridden here, so only server
                    // codes and transport errors reach httpCallback through this adapter.
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }
    //选择二级分类
    public static void chooseSecondCategary(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
       // Same path and model as the first level request.
       String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + "/ra/authorization/classes";
        // Overwrites any earlier classType in the shared map; for example, a map that carried
        // classType 1 from a first-level call is sent here with classType 2, and no other key is
        // touched.
        paramsMap.put("classType","2");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGclassMode001>>() {
                        };
                        JsonResult<BHCGclassMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGclassMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }
    //选择三级分类
    public static void chooseThirdCategary(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
     String url = com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN + "/ra/authorization/classes";
        // Sets classType to 3; if the same map is reused for another level afterwards, that call's
        // own put replaces this value, so the order of calls never leaks a stale level.
        paramsMap.put("classType","3");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGclassMode001>>() {
                        };
                        // Decoding matches the other two level methods; only the classType sent
                        // differs.
                        JsonResult<BHCGclassMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGclassMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }
    //选择兑换商品
    public static void chooseFinishCategary(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // Uses PRICE_DOMAIN with /authorization/goods, while doSearch uses /authorization/goods/s;
        // both decode BHCGfinshMode001, so callers read the same model from either request.
        String url = Constants.PRICE_DOMAIN + String.format("/authorization/goods");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, url, paramsMap,
                null, true, true, true, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGfinshMode001>>() {
                        };
                        JsonResult<BHCGfinshMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGfinshMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    // This adapter has no onFailure override, so forwarding to httpCallback
                    // happens only for parsed replies and transport errors.
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }
    //提交保换订单
    public static void chooseFinish(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // POSTs to /ZXBHDD on SAAS_DOMAIN and decodes the reply as BHCGfinshchooseMode001, the
        // same model chooseBHXSFinish uses for /BHXSDD.
        String url = Constants.SAAS_DOMAIN + String.format("/ZXBHDD");
        // paramsMap is passed as the parameters of the POST; how it is encoded into the request is
        // decided inside HttpsManager.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url,paramsMap ,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                        };
                        JsonResult<BHCGfinshchooseMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // A code 0 reply means the server accepted the submission; its payload is
                        // passed on as the only success signal.
                        if (result.getCode() == 0) {
                            BHCGfinshchooseMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
    //查看订单详情
    public static void orderDetail(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // The order id comes from urlParams under the key DDID, not from paramsMap, and string
        // concatenation turns it into text: DDID "123" gives SAAS_DOMAIN/DDB/123, a missing key
        // gives SAAS_DOMAIN/DDB/null, and a null urlParams map throws a NullPointerException.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/")+urlParams.get("DDID");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // The detail reply decodes as BHCGheadMode001.
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGheadMode001>>() {
                        };
                        JsonResult<BHCGheadMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGheadMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

    //查询订单商品列表
    public static void orderDetailGood(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        // Extends the detail URL with a sub-path: DDID "123" gives SAAS_DOMAIN/DDB/123/DDSPGLB,
        // and like orderDetail it reads DDID only from urlParams.
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/")+urlParams.get("DDID")+String.format("/DDSPGLB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // The goods list decodes as BHCGorderMode001, the same model bhcgRepeal
                        // uses to read its reply code.
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGorderMode001>>() {
                        };
                        JsonResult<BHCGorderMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGorderMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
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
     * Paged GET to /DDB/DDSH/list on SAAS_DOMAIN; the paging map and the needPaging flag go to the
     * paging variant of HttpsManager, which decides how they are applied.
     */
    public static void SearchNeedPageItem(Map paramsMap,Map urlParams, Map paging, Boolean needPaging, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + String.format("/DDB/DDSH/list");
        // Both paging and needPaging are passed through unchanged; the same variant and argument
        // order serve SearchTongjiOderPageItem and bhcgNeedPageItem.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, paramsMap, paging, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // Decodes CRKModel004, the same model bhcgNeedPageItem uses, so both lists can
                // share one result handler.
                TypeToken typeToken = new TypeToken<JsonResult<CRKModel004>>() {
                };
                JsonResult<CRKModel004> result = new Gson().fromJson((String) response, typeToken.getType());
                if (result.getCode() == 0) {
                    CRKModel004 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                // Transport errors in the paged requests are reported with the same 999 code and
                // text as in the unpaged ones.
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
     * Paged GET to /YZFDD on SAAS_DOMAIN; it is the only method here that decodes CRKModel036.
     */
    public static void SearchTongjiOderPageItem(Map paramsMap,Map urlParams, Map paging, Boolean needPaging, final ABSHttpCallback httpCallback) {
        String url = Constants.SAAS_DOMAIN + String.format("/YZFDD");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, paramsMap, paging, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                TypeToken typeToken = new TypeToken<JsonResult<CRKModel036>>() {
                };
                JsonResult<CRKModel036> result = new Gson().fromJson((String) response, typeToken.getType());
                // The page payload is forwarded as a single CRKModel036 object; any splitting into
                // items is left to the caller.
                if (result.getCode() == 0) {
                    CRKModel036 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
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
     * Paged GET on the base order path, the path that orderDetail extends with an id.
     */
    public static void bhcgNeedPageItem(Map paramsMap, Map urlParams, Map paging, Boolean needPaging, final ABSHttpCallback httpCallback) {
        // Concatenating "/" and "DDB" gives SAAS_DOMAIN/DDB, the same result as writing "/DDB"
        // directly.
        String url = Constants.SAAS_DOMAIN+"/"+String.format("DDB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, url, paramsMap, paging, needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                TypeToken typeToken = new TypeToken<JsonResult<CRKModel004>>() {
                };
                JsonResult<CRKModel004> result = new Gson().fromJson((String) response, typeToken.getType());
                if (result.getCode() == 0) {
                    CRKModel004 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                OkHttp3Helper.debug(error);
                httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    //撤销订单
    public static void bhcgRepeal(Map paramsMap,String urlParams, final ABSHttpCallback httpCallback) {
        //地址
        String url = Constants.SAAS_DOMAIN + "/DDB/" + urlParams+"/CD";
        // urlParams here is a single String, the order id, not a map: an id "A1" gives a POST to
        // SAAS_DOMAIN/DDB/A1/CD, and a null id gives SAAS_DOMAIN/DDB/null/CD.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // The reply is decoded as BHCGorderMode001 only so its code can be read;
                        // the payload is never handed on.
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGorderMode001>>() {
                        };
                        JsonResult<BHCGorderMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            // On success the caller receives the status code, which is always 0 on
                            // this branch, not a model object, so its onSuccess must not cast the
                            // value to a model type.
                            httpCallback.onSuccess(result.getCode());
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }
                    // onFailure is not overridden in this adapter; only parsed server codes and
                    // transport errors are forwarded to httpCallback.
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }
    /**
     * GET to the fixed path /SPXGB/all on SAAS_DOMAIN with paramsMap as the query; the String
     * urlParams is not placed in the URL.
     */
    public static void filterGoods(Map paramsMap,String urlParams, final ABSHttpCallback httpCallback) {
        //地址
        String url = Constants.SAAS_DOMAIN + "/SPXGB/all";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // Decodes SPXGBModel; as elsewhere, a non-zero code reaches the caller
                        // only as onFailure.
                        TypeToken typeToken = new TypeToken<JsonResult<SPXGBModel>>() {
                        };
                        JsonResult<SPXGBModel> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            SPXGBModel model = result.getResult();
                            httpCallback.onSuccess(model);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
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
     * 选择退调订单
     */
    public static void chooseBHXSFinish(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        //URL
        String url = Constants.SAAS_DOMAIN + String.format("/BHXSDD");
        // POSTs paramsMap to /BHXSDD on SAAS_DOMAIN and decodes the same BHCGfinshchooseMode001 as
        // chooseFinish, so both submission results can share one handler.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                        };
                        JsonResult<BHCGfinshchooseMode001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            BHCGfinshchooseMode001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }
                    // This adapter overrides only onSuccess and onError, so onFailure from the
                    // request layer is not forwarded from here.
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }
    /**
     * 获取经营业务详细品种
     */
    public static void getSYYWPZ(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        //URL
        String url = Constants.SAAS_DOMAIN + "/SYYWPZ";
        // GET to /SYYWPZ on SAAS_DOMAIN decoding SYYWPZModel001, with paramsMap as the query.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<SYYWPZModel001>>() {
                        };
                        JsonResult<SYYWPZModel001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            // The decoded SYYWPZModel001 goes to the caller unchanged on code 0.
                            SYYWPZModel001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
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
     * 1.获取经营业务
     */
    public static void getSYZZYWJY(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        //URL
        String url = Constants.SAAS_DOMAIN + "/SYZZYWJY";
        // Unlike the other listing calls, this one is sent as a POST to /SYZZYWJY, and its payload
        // decodes as SYYWJYModel001; nothing in this class ties this call to getSYPZYWJY, so any
        // value the next request needs must be copied into that request's paramsMap by the caller.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<SYYWJYModel001>>() {
                        };
                        JsonResult<SYYWJYModel001> result = new Gson().fromJson((String) response, typeToken.getType());
                        // Code 0 is the only path that hands a SYYWJYModel001 to the caller.
                        if (result.getCode() == 0) {
                            SYYWJYModel001 doodsList = result.getResult();
                            httpCallback.onSuccess(doodsList);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }
                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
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
     * 2.获取对应业务下的详细品种
     */
    public static void getSYPZYWJY(Map paramsMap, Map urlParams, final ABSHttpCallback httpCallback) {
        //URL
        String url = Constants.SAAS_DOMAIN + "/SYPZYWJY";
        // GET to /SYPZYWJY on SAAS_DOMAIN decoding SYPZYWJYModel001, with all filtering values
        // taken from paramsMap.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, url, paramsMap,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        TypeToken typeToken = new TypeToken<JsonResult<SYPZYWJYModel001>>() {
                        };
                        JsonResult<SYPZYWJYModel001> result = new Gson().fromJson((String) response, typeToken.getType());
                        if (result.getCode() == 0) {
                            SYPZYWJYModel001 doodsList = result.getResult();

                            // The payload is forwarded as received; the caller must handle a null
                            // result field itself.
                            httpCallback.onSuccess(doodsList);

                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        super.onError(error);
                        OkHttp3Helper.debug(error);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                    @Override
                    public void onFailure(long code, String msg) {
                        // Passes the lower layer's code and message through unchanged, matching
                        // the other adapters that override onFailure.
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);
                    }

                });
    }
}
