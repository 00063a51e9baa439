/*
 * Wraps the remote calls behind the order-creation screens as static methods. Each method builds a
 * URL, sends it through the HttpsManager singleton and turns the reply into a call on a
 * caller-supplied ABSHttpCallback. Paths hang off BFF_DOMAIN, SAAS_DOMAIN or AUTHORIZATION_DOMAIN,
 * and the base chosen also fixes which HttpsManager request method is used. On a reply, the
 * payload is cast to a String and parsed with Gson into a JsonResult of the expected model. Code 0
 * sends getResult() to onSuccess; any other code sends the server's code and message to onFailure.
 * The class keeps no state of its own, so calls share only the singleton and the static constants.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.im.Constants;
import com.ixrirex.firstgrid.model.AfterBrandChoose;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode002;
import com.ixrirex.firstgrid.model.BHCGheadMode001;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.ProductDescription001;
import com.ixrirex.firstgrid.model.SSDD004Model001;
import com.ixrirex.firstgrid.model.SSDD006Model002;
import com.ixrirex.firstgrid.model.SSDD006model001;
import com.ixrirex.firstgrid.model.SSDDGoodMode001;
import com.ixrirex.firstgrid.model.SSDDHospitalOverdueModel;
import com.ixrirex.firstgrid.model.SSDDProductTypeModel001;
import com.ixrirex.firstgrid.model.SSDDTempletTagMode001;
import com.ixrirex.firstgrid.model.SSDDbuweiMode001;
import com.ixrirex.firstgrid.model.SSDDoperationMode001;
import com.ixrirex.firstgrid.model.SSDDoperationNameMode001;
import com.ixrirex.firstgrid.model.SSDDruluMode001;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.SSXDXZMode;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.Constants.AUTHORIZATION_DOMAIN;
import static com.ixrirex.firstgrid.commontools.Constants.SAAS_DOMAIN;
import static com.ixrirex.firstgrid.commontools.Constants.mContext;

/**
 * Has no fields and is never instantiated in this class. Every method is static and independent;
 * each builds a fresh anonymous ABSHttpCallback and a fresh Gson per call, so concurrent calls do
 * not share parsing state here.
 */
public class SSDDNet {

    /**
     * GETs the effective authorized organizations from the BFF base and relays them as an
     * SSDDsupplierMode001. paraMap is handed to HttpsManager as the request parameters, and
     * httpCallback must be non-null because every branch calls it without a check.
     */
    public static void chooseSupplier(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // This Constants is com.ixrirex.firstgrid.im.Constants. It is not the commontools.Constants
        // that supplies SAAS_DOMAIN, AUTHORIZATION_DOMAIN and mContext through static imports, so
        // BFF_DOMAIN comes from a different class.
        String Url = Constants.BFF_DOMAIN + String.format("/ra/contract/authorizedOrganizations/effective");
        // Every BFF call in this class passes the same extra arguments: null followed by three
        // true flags. A change to this list here should be weighed against the other BFF calls so
        // they stay consistent.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true, true,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                // The base handler runs before decoding. The cast to String relies on HttpsManager
                // delivering the raw response body as text.
                super.onSuccess(object);
                // The anonymous TypeToken subclass keeps the generic argument
                // JsonResult<SSDDsupplierMode001> at runtime. Passing JsonResult.class instead
                // would lose the model type, and Gson would fill result with untyped maps.
                JsonResult<SSDDsupplierMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDsupplierMode001>>() {
                }.getType());
                // Zero is the only success code. Any other value, including a business-level
                // rejection, goes to onFailure with the server's own code and message, so the
                // caller sees it exactly as sent.
                if (result.getCode() == 0) {
                    SSDDsupplierMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                // The raw error text goes only to the debug log. The caller always receives the
                // fixed code 999 plus a localized message resolved through the static mContext,
                // which must already be set when this runs.
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                // A failure reported by HttpsManager is passed on with its code and message
                // unchanged, so this wrapper relays all three outcomes: success, server rejection
                // and transport failure.
                super.onFailure(code,msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * Same flow and reply model as chooseSupplier. It uses the same path without the /effective
     * suffix, so both methods decode into SSDDsupplierMode001 and callers can swap them without
     * changing their onSuccess handling.
     */
    public static void chooseSupplierAll(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // Plain concatenation here. It builds the same string that String.format gives elsewhere
        // for a pattern with no format specifiers.
        String Url = Constants.BFF_DOMAIN + "/ra/contract/authorizedOrganizations";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true,true,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<SSDDsupplierMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDsupplierMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDsupplierMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }


    /**
     * GETs the business lines from the BFF base and relays a BHCGtradelineMode001. It uses the
     * same BFF argument set as the other BFF calls.
     */
    public static void chooseTradeLine(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // String.format with no arguments returns the literal unchanged, because the pattern has
        // no % specifiers.
        String Url = Constants.BFF_DOMAIN + String.format("/ra/authorization/businessLines");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true,true,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Decoding uses a TypeToken for JsonResult<BHCGtradelineMode001>, so getResult()
                // below is already typed and needs no cast.
                JsonResult<BHCGtradelineMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGtradelineMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGtradelineMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            // onFailure is not overridden in this wrapper. A failure that HttpsManager reports
            // through onFailure is therefore handled by ABSHttpCallback's inherited method, and
            // this code does not relay it to httpCallback.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /**
     * GETs the brands path from the BFF base and relays a BHCGBrandlineMode001. chooseCategary
     * sends the identical request and decodes the same model, so for the same paraMap both deliver
     * the same data.
     */
    public static void chooseDealerLine(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = Constants.BFF_DOMAIN + String.format("/ra/authorization/brands");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true, true,
                new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<BHCGBrandlineMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGBrandlineMode001>>() {
                }.getType());
                // A non-zero code is forwarded as is. As with the other calls that do not override
                // onFailure, only server-side rejections and transport errors reach the caller
                // from here.
                if (result.getCode() == 0) {
                    BHCGBrandlineMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * Uses the SAAS base and the plain requestWithMethodWithUrlWithParams call, which takes no BFF
     * extra arguments. It GETs /ZZJGWLDZB with paraMap and relays a BHCGreceiveMode001.
     */
    public static void chooseReceiveAddress(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/ZZJGWLDZB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The reply is read into BHCGreceiveMode001. JSON fields that the model does not
                // declare are dropped by Gson's default binding.
                JsonResult<BHCGreceiveMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGreceiveMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGreceiveMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * GETs /SSXDXZ on the SAAS base with paraMap and passes the decoded SSXDXZMode to onSuccess.
     * The caller decides what to do with the returned flag or data.
     */
    public static void isAllowAddGoods(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SSXDXZ");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<SSXDXZMode> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSXDXZMode>>() {
                }.getType());
                // A zero code yields the model even if its result is absent: getResult() can then
                // be null, and null is passed straight to onSuccess.
                if (result.getCode() == 0) {
                    SSXDXZMode model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * Issues the same GET on /ra/authorization/brands as chooseDealerLine and relays the same
     * BHCGBrandlineMode001 type. Only the method name differs for the caller.
     */
    public static void chooseCategary(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = Constants.BFF_DOMAIN + String.format("/ra/authorization/brands");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true,true,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<BHCGBrandlineMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGBrandlineMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGBrandlineMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * GETs /ra/authorization/types from the BFF base and decodes it as SSDDProductTypeModel001.
     * chooseProductDescription calls the same URL but reads the reply through
     * ProductDescription001, so each sees only the fields its own model declares.
     */
    public static void chooseProductType(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = Constants.BFF_DOMAIN + String.format("/ra/authorization/types");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true,true,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The TypeToken argument decides the class handed to onSuccess. Changing it here
                // changes what every caller of chooseProductType must cast to.
                JsonResult<SSDDProductTypeModel001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDProductTypeModel001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDProductTypeModel001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * GETs /JXSXSDBGLB/XSRY on the SAAS base and relays an SSDD004Model001. afterChooseBrandData
     * requests the same URL and decodes it into AfterBrandChoose instead.
     */
    public static void chooseSaleAssistant(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/JXSXSDBGLB/XSRY");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Same envelope handling as the other methods: JsonResult carries the code,
                // message and result, and only result is passed on when the code is 0.
                JsonResult<SSDD004Model001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDD004Model001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDD004Model001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * Sends the same GET as chooseSaleAssistant but decodes AfterBrandChoose, and it also
     * overrides onFailure. With the same paraMap, both return views of one response shape.
     */
    public static void afterChooseBrandData(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/JXSXSDBGLB/XSRY");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<AfterBrandChoose> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<AfterBrandChoose>>() {
                }.getType());
                if (result.getCode() == 0) {
                    AfterBrandChoose model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            // Unlike chooseSaleAssistant, this wrapper relays HttpsManager's onFailure. A caller
            // switching between the two methods sees different failure coverage.
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * GETs /ra/authorization/classes from the BFF base, forcing the classType parameter before
     * sending. It relays a BHCGclassMode001.
     */
    public static void chooseSecondCategary(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = Constants.BFF_DOMAIN + "/ra/authorization/classes";
        // Writes into the caller's own map. paraMap must be non-null and mutable, an unmodifiable
        // map would throw UnsupportedOperationException, and after the call the caller's map holds
        // classType = "2" (a string). Any earlier classType value is replaced.
        paraMap.put("classType", "2");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true,true,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The decoded class list arrives as BHCGclassMode001. Its content depends on
                // classType being "2" as set above.
                JsonResult<BHCGclassMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGclassMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGclassMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /**
     * POSTs paraMap to /ZXTGSSDD on the SAAS base and relays a BHCGfinshchooseMode001. It
     * overrides onFailure, so unlike chooseCreateOrder and chooseFinish, all three outcomes reach
     * the caller.
     */
    public static void chooseSSCreateOrder(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/ZXTGSSDD");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Reuses the reply model of chooseCreateOrder and chooseFinish. A change to
                // BHCGfinshchooseMode001 affects all three methods.
                JsonResult<BHCGfinshchooseMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGfinshchooseMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            // Forwards transport failures unchanged, so a caller can tell the server's codes apart
            // from the fixed 999 used for errors.
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }


    /**
     * POSTs paraMap to /SSBTB on the SAAS base and relays a BHCGfinshchooseMode002.
     * chaXunShouShuBaotai reads from the same collection with an ID appended.
     */
    public static void chuangJianBaotaiRenwu(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SSBTB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The second finish-choose model is used here. It shares no decoding with the
                // first, so the two can evolve separately.
                JsonResult<BHCGfinshchooseMode002> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGfinshchooseMode002>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGfinshchooseMode002 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * GETs /SSBTB/{ID}, taking ID from urlParaMap while paraMap is sent as parameters. The result
     * is relayed as a raw JsonObject.
     */
    public static void chaXunShouShuBaotai(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // %s renders the value with String.valueOf. An ID of 42 gives /SSBTB/42, and a missing key
        // gives /SSBTB/null; urlParaMap itself must be non-null or get throws.
        String Url = SAAS_DOMAIN + String.format("/SSBTB/%s", urlParaMap.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Decodes into Gson's JsonObject instead of a model class. The caller receives the
                // result tree and must read fields by name, so a renamed server field fails at
                // read time, not here.
                JsonResult<JsonObject> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<JsonObject>>() {
                }.getType());
                if (result.getCode() == 0) {
                    JsonObject model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * POSTs paraMap to /DDB/{ID}/SH, with ID from urlParaMap as in chaXunShouShuBaotai. The result
     * is relayed as a JsonObject tree.
     */
    public static void dingDanBao(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // The ID is formatted the same way as in chaXunShouShuBaotai. For example, an ID of "A7"
        // yields SAAS_DOMAIN + "/DDB/A7/SH".
        String Url = SAAS_DOMAIN + String.format("/DDB/%s/SH",urlParaMap.get("ID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<JsonObject> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<JsonObject>>() {
                }.getType());
                if (result.getCode() == 0) {
                    JsonObject model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * Takes no urlParaMap. It POSTs paraMap to /DDBT and relays the result as a JsonObject, with
     * all three outcomes forwarded.
     */
    public static void dingDaoBaotai(Map paraMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/DDBT");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The JsonObject result is handed over without conversion. Callers own the field
                // lookups.
                JsonResult<JsonObject> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<JsonObject>>() {
                }.getType());
                if (result.getCode() == 0) {
                    JsonObject model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }
    /**
     * POSTs paraMap to /DDB/SPJG and relays the result as a JsonObject. It shares the /DDB prefix
     * with the order calls, but the fixed segment takes the place of an order ID.
     */
    public static void getSPJG(Map paraMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/DDB/SPJG");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Same raw-tree decoding as dingDaoBaotai, so the two callers receive the same
                // kind of object.
                JsonResult<JsonObject> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<JsonObject>>() {
                }.getType());
                if (result.getCode() == 0) {
                    JsonObject model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }


    /**
     * POSTs paraMap to /SSFXDD and relays a BHCGfinshchooseMode001. chooseFinish sends the
     * identical request with identical handling, including the absence of an onFailure override.
     */
    public static void chooseCreateOrder(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SSFXDD");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<BHCGfinshchooseMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGfinshchooseMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * GETs a single record at /DDB/{DDID}, reading the key DDID (not ID) from urlParaMap. It
     * relays a BHCGheadMode001.
     */
    public static void orderDetail(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // Plain concatenation of the looked-up value. DDID "A1" gives SAAS_DOMAIN + "/DDB/A1", and
        // a missing key gives "/DDB/null".
        String Url = SAAS_DOMAIN + String.format("/DDB/") + urlParaMap.get("DDID");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<BHCGheadMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGheadMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGheadMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * GETs /DDB/{DDID}/DDSPGLB, the sub-collection under the same record orderDetail reads, and
     * relays a BHCGorderMode001. It forwards onFailure as well.
     */
    public static void orderDetailGood(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // The DDID value sits between two fixed segments. For example, DDID "A1" yields
        // SAAS_DOMAIN + "/DDB/A1/DDSPGLB".
        String Url = SAAS_DOMAIN + String.format("/DDB/") + urlParaMap.get("DDID") + String.format("/DDSPGLB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<BHCGorderMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGorderMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGorderMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code,msg);
            }
        });
    }

    /**
     * Lists the /DDB collection using HttpsManager's paging variant. pagingParaMap and needPaging
     * are passed through unchanged alongside paraMap, and one page is relayed as a CRKModel004.
     */
    public static void bhcgNeedPageItem(Map paraMap, Map urlParaMap,Map pagingParaMap,Boolean needPaging,final ABSHttpCallback httpCallback) {
        // Builds SAAS_DOMAIN + "/DDB", the collection path that orderDetail extends with a record
        // ID.
        String Url = SAAS_DOMAIN + "/" + String.format("DDB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, Url, paraMap,pagingParaMap,needPaging, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Decoding does not look at the paging arguments. Any paging details live inside
                // CRKModel004 as the server returns them.
                JsonResult<CRKModel004> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<CRKModel004>>() {
                }.getType());
                if (result.getCode() == 0) {
                    CRKModel004 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }
    /**
     * POSTs paraMap to /DDB/{id}/CD, taking id directly as a String. An id of "A1" gives
     * SAAS_DOMAIN + "/DDB/A1/CD", and a null id gives "/DDB/null/CD".
     */
    public static void bhcgRepeal(Map paraMap, String id, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + "/DDB/" +id+ "/CD";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<BHCGorderMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGorderMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    // Success passes result.getCode() instead of getResult(). In this branch that
                    // value is 0, so the caller only learns that the call succeeded, not the
                    // decoded BHCGorderMode001.
                    httpCallback.onSuccess(result.getCode());
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

//-----------------------------------------手术
        public static void shoushuOrderModel(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // Reads ID from paraMap, not urlParaMap, and builds /ZZJGB/{ID}/YHB. For example, ID 7
        // gives SAAS_DOMAIN + "/ZZJGB/7/YHB"; a missing ID gives "/ZZJGB/null/YHB".
        String Url = SAAS_DOMAIN + String.format("/ZZJGB/%s/YHB",paraMap.get("ID"));
        // Passes null as the parameter map, so nothing in paraMap besides the ID (carried in the
        // path) is sent with the request.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<SSDD006model001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDD006model001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDD006model001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }
    /**
     * Paging variant of shoushuOrderModel, with the same URL rule and the same SSDD006model001
     * reply. Only pagingParaMap and needPaging are added to the request; paraMap again supplies
     * just the path ID.
     */
    public static void shoushuOrderModel2(Map paraMap, Map urlParaMap,Map pagingParaMap,Boolean needPaging, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/ZZJGB/%s/YHB",paraMap.get("ID"));
        // Null parameters plus the paging map mean the request carries paging values only. Extra
        // filters in paraMap are not transmitted.
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, Url, null,pagingParaMap, needPaging,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<SSDD006model001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDD006model001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDD006model001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * GETs /ra/authorization/templets from the BFF base and relays an SSDD006Model002. It uses the
     * standard BFF argument set.
     */
    public static void shoushuModel(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = Constants.BFF_DOMAIN + String.format("/ra/authorization/templets");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap, null, true, true,true,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The model class differs from the /YHB calls above (Model002 vs model001), so the
                // two reply shapes are decoded independently.
                JsonResult<SSDD006Model002> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDD006Model002>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDD006Model002 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * POSTs paraMap to /SPJCXXB and relays an SSDDGoodMode001. goodTypePreload sends the same
     * request; the two differ only in that goodTypePreload also relays onFailure.
     */
    public static void goodPreload(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SPJCXXB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Decodes the same SSDDGoodMode001 that updateOperationModel parses. A change to
                // that model affects both calls.
                JsonResult<SSDDGoodMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDGoodMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDGoodMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * POSTs paraMap to /SSMBB on the SAAS base and relays the created or returned
     * SSDDoperationMode001.
     */
    public static void addOperationModel(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SSMBB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Only a zero code yields the model. Any other code forwards the server's message
                // so the caller can show it.
                JsonResult<SSDDoperationMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDoperationMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDoperationMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * The only call that uses AUTHORIZATION_DOMAIN, PUT and requestRaWithMethodWithUrlWithParams.
     * The id is spliced into the path, so id "15" gives AUTHORIZATION_DOMAIN +
     * "/authorization/15/updateTypeTemplet".
     */
    public static void updateOperationModel(Map paraMap, String id, final ABSHttpCallback httpCallback) {
        String Url =  AUTHORIZATION_DOMAIN + "/authorization/" + id + "/updateTypeTemplet";
        HttpsManager.getInstance().requestRaWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                JsonResult<SSDDGoodMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDGoodMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    // As in bhcgRepeal, the caller receives the code, which is 0 in this branch,
                    // rather than the decoded SSDDGoodMode001.
                    httpCallback.onSuccess(result.getCode());
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * GETs /SSBWB on the SAAS base, sending paraMap as the filter parameters. It relays an
     * SSDDbuweiMode001 and forwards all three outcomes.
     */
    public static void operationPart(Map paraMap, String id, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SSBWB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Parsing follows the shared pattern: the TypeToken for
                // JsonResult<SSDDbuweiMode001>, then the code check.
                JsonResult<SSDDbuweiMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDbuweiMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDbuweiMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * GETs /SSRLB with paraMap as parameters and relays an SSDDruluMode001. It has the same
     * callback structure as operationPart, including the onFailure pass-through.
     */
    public static void operationRuLu(Map paraMap, String id, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SSRLB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Reads the reply into SSDDruluMode001. Unknown JSON fields are ignored by Gson's
                // default binding.
                JsonResult<SSDDruluMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDruluMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDruluMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * GETs /CPLXB/{id}/SSMCB with paraMap as parameters. For example, id "3" gives SAAS_DOMAIN +
     * "/CPLXB/3/SSMCB". It relays an SSDDoperationNameMode001.
     */
    public static void operationName(Map paraMap, String id, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + "/CPLXB/" + id + "/SSMCB";
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The reply type is specific to this path. Reusing this method for another /CPLXB
                // sub-resource would need a different TypeToken.
                JsonResult<SSDDoperationNameMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDoperationNameMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDoperationNameMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * Same POST to /SPJCXXB as goodPreload with the same SSDDgoodMode001 reply. It additionally
     * forwards HttpsManager's onFailure to the caller.
     */
    public static void goodTypePreload(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SPJCXXB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Same decoding as goodPreload, so callers of either method cast to
                // SSDDGoodMode001.
                JsonResult<SSDDGoodMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDGoodMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDGoodMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code,msg);
                httpCallback.onFailure(code, msg);
            }
        });
    }

    /**
     * Same POST to /SSFXDD and the same BHCGfinshchooseMode001 reply as chooseCreateOrder. The two
     * methods are interchangeable for a caller.
     */
    public static void chooseFinish(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = SAAS_DOMAIN + String.format("/SSFXDD");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, Url, paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Code 0 gives the finished-choice model. Other codes pass the server's message
                // through.
                JsonResult<BHCGfinshchooseMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<BHCGfinshchooseMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    BHCGfinshchooseMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }


    /**
     * PUTs patient data to /DDB/{DDID}/BR, with DDID from urlMap, and relays a NULLModel. Its
     * error handling differs from every other method here.
     */
    public static void modifyOrderPatientInfo(Map paraMap,Map urlMap, final ABSHttpCallback httpCallback) {
        // Builds a wrapper map whose only entry, BR, holds the caller's whole paraMap. The request
        // therefore carries the fields one level down, and paraMap itself is not modified.
        Map map = new HashMap();
        map.put("BR",paraMap);
        // DDID "A1" gives SAAS_DOMAIN + "/DDB/A1/BR". urlMap must be non-null.
        String Url = SAAS_DOMAIN + String.format("/DDB/%s/BR",urlMap.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.PUT, Url, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A NULLModel result is relayed on success. For an update like this, the result
                // carries little data and the success call itself is the signal.
                JsonResult<NULLModel> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<NULLModel>>() {
                }.getType());
                if (result.getCode() == 0) {
                    NULLModel model = result.getResult();
                    // The only method that tolerates a null httpCallback. Each branch checks it,
                    // so a call with no callback completes without any notification.
                    if (null != httpCallback) {
                        httpCallback.onSuccess(model);
                    }
                } else {
                    if (null != httpCallback) {
                        httpCallback.onFailure(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if(null!=httpCallback){
                    // Keeps the original code but prefixes the message. For example, code 500 with
                    // "busy" arrives as (500, "onFailure>> busy").
                    httpCallback.onFailure(code,"onFailure>> " + msg);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if(null!=httpCallback){
                    // Errors are neither logged nor mapped to 999. The caller gets code 0 and the
                    // prefixed raw text, e.g. "timeout" becomes (0, "onError>> timeout"), so code
                    // 0 in onFailure must not be read as success.
                    httpCallback.onFailure(0,"onError>> " + msg);
                }
            }
        });
    }

    /**
     * GETs /SSMBBB on the SAAS base with paraMap as parameters and relays an
     * SSDDTempletTagMode001.
     */
    public static void getOperationTempletTag(Map paraMap, String id, final ABSHttpCallback httpCallback) {

        String Url = SAAS_DOMAIN + String.format("/SSMBBB");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET, Url,paraMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The template-tag model is decoded through the usual TypeToken. Only a zero code
                // passes it on.
                JsonResult<SSDDTempletTagMode001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<SSDDTempletTagMode001>>() {
                }.getType());
                if (result.getCode() == 0) {
                    SSDDTempletTagMode001 model = result.getResult();
                    httpCallback.onSuccess(model);
                } else {
                    httpCallback.onFailure(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OkHttp3Helper.debug(msg);
                httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
            }
        });
    }

    /**
     * Requests the same /ra/authorization/types URL as chooseProductType, with the same BFF
     * arguments. It decodes into ProductDescription001, so this method and chooseProductType give
     * two typed views of one response.
     */
    public static void chooseProductDescription(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        String Url = Constants.BFF_DOMAIN + String.format("/ra/authorization/types");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap,null, true, true, true,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        // The reply is bound to ProductDescription001. Fields present only in
                        // SSDDProductTypeModel001 are not visible through this result.
                        JsonResult<ProductDescription001> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<ProductDescription001>>() {
                        }.getType());
                        if (result.getCode() == 0) {
                            ProductDescription001 model = result.getResult();
                            httpCallback.onSuccess(model);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        OkHttp3Helper.debug(msg);
                        httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                });
    }


    /**
     * 获取医院超期天数
     * @param paraMap
     * @param urlParaMap
     * @param httpCallback
     */
    public static void getHospitalOverdueDay(Map paraMap, Map urlParaMap, final ABSHttpCallback httpCallback) {
        // GETs /ra/hospitalOverdueday from the BFF base with paraMap. Unlike the other methods,
        // its result is a list.
        String Url = Constants.BFF_DOMAIN + String.format("/ra/hospitalOverdueday");
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFFWithExtra(HttpsManager.HTTPMethod.GET, Url, paraMap,null, true, true, true,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        // The TypeToken nests List<SSDDHospitalOverdueModel> inside JsonResult, so
                        // Gson builds typed list elements. onSuccess receives a List, not a single
                        // model object, and callers must cast accordingly.
                        JsonResult<List<SSDDHospitalOverdueModel>> result = new Gson().fromJson((String) object, new TypeToken<JsonResult<List<SSDDHospitalOverdueModel>>>() {
                        }.getType());
                        if (result.getCode() == 0) {
                            List<SSDDHospitalOverdueModel> model = result.getResult();
                            // An empty array from the server gives an empty list here, which is
                            // still delivered through onSuccess as a success.
                            httpCallback.onSuccess(model);
                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        OkHttp3Helper.debug(msg);
                        httpCallback.onFailure(999, mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }
                    @Override
                    public void onFailure(long code, String msg) {
                        // Transport failures are forwarded unchanged, so this call relays all
                        // three outcomes like chooseSupplier.
                        super.onFailure(code,msg);
                        httpCallback.onFailure(code, msg);
                    }
                });
    }
}
