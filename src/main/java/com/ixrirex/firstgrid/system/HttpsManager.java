/*
 * Turns an HTTP verb, a URL and a parameter map into a call on OkHttp3Helper, after appending a
 * suffix to the URL. Util builds that suffix from the common API parameters and, in some variants,
 * the serialized parameters. Each public method wraps the caller's ABSHttpCallback in an anonymous
 * ABSHttpCallback that runs the base class handler first and then forwards onStart, onSuccess,
 * onFailure and onError unchanged. The variants differ in packaging: parameters go out as JSON
 * under a "Body" or "payload" key, as the raw map, or split between the two map arguments of the
 * *WithQuery helpers, and paging fields or extra entries can be added to the common parameters
 * first. Several variants, on API 23 and above, check the INTERNET permission and ask for it from
 * the last entry of Constants.mainChain without waiting for the answer, and the only state kept is
 * the lazily created singleton.
 */
package com.ixrirex.firstgrid.system;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request fields: each method builds its own maps, URL suffix and wrapper callback on
 * every call, so one request's parameters never reach the next through this class.
 */
public class HttpsManager {

    /**
     * Created on the first getInstance call and kept for the life of the process; no other code
     * here assigns it.
     */
    private static HttpsManager instance;
    /**
     * Synchronized so that two threads calling this for the first time at once cannot each create
     * an instance; later calls take the lock but only read the field.
     */
    public static synchronized HttpsManager getInstance() {
        if(instance == null) {
            instance = new HttpsManager();
        }
        return instance;
    }
    /**
     * Chooses the OkHttp3Helper method in each switch below. Every switch has a case for all five
     * constants and no default, so a constant added here sends nothing until each switch gets a
     * case, and a null method throws a NullPointerException at the switch.
     */
    public enum HTTPMethod{
        GET,
        POST,
        PUT,
        DELETE,
        PATCH;
    }

    /**
     * Log tag for the URL. Most methods log the URL as the caller gave it, before the suffix is
     * appended. The two upload methods log it with the suffix, and the Tools variant also logs the
     * parameter JSON under this tag.
     */
    private static final String LOGTAG= "请求URL";

    /**
     * Sends param as one JSON string under the key "Body" for every verb; for GET it also adds one
     * entry per parameter so the helper has them individually. Example: GET with param {"id": 7,
     * "tag": "a"} gives map {"Body": toJsonString(whole map), "id": toJsonString(7), "tag":
     * toJsonString("a")}; POST with the same param gives only {"Body": ...}.
     */
    public void requestWithMethodWithUrlWithParams(HTTPMethod method, String url, Map param, final ABSHttpCallback httpCallback){
        // Serialized once and reused for the Body entry, the log line and the URL suffix, so all
        // three describe the same parameters.
        String params = Util.toJsonString(param);
        Map<String, String> map = new HashMap<>();
        map.put("Body", params);
        // The null check only guards the copy loop; param has already been handed to
        // Util.toJsonString above whatever its value.
        if(method == HTTPMethod.GET && param!=null){
            for (Object key : param.keySet()) {
                // Each value is serialized on its own, so a nested map or list becomes one JSON
                // string value in this String-to-String map rather than being flattened into
                // several entries.
                map.put(key.toString(), Util.toJsonString(param.get(key.toString())));
            }
        }
        // Logs the caller's URL directly followed by the JSON, at error level, before the suffix
        // is added.
        Log.e("--request--urlBody",url + params);
        // Kept so the log below shows the endpoint without the common-parameter suffix that the
        // next line appends.
        String baseUrl = url;
        // The suffix is built from Util.getApiCommonParams() together with the same JSON that goes
        // into Body, so any change to how params is built must happen before this line to reach
        // both the URL and the body.
        url += Util.combineApiCommonParamsWithCommonParam(Util.getApiCommonParams(), params);
        Log.d(LOGTAG, baseUrl);
        // The five cases differ only in the OkHttp3Helper method called; url, map and the relaying
        // callback are identical in each.
        switch (method) {
            case GET:
                // An anonymous subclass is needed because the helper takes an ABSHttpCallback.
                // Each override first lets the base class run its own handling, then passes the
                // same arguments to the caller's callback, which must be non-null or the first
                // relayed event throws a NullPointerException.
                OkHttp3Helper.getInstance().get(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs after super, so whatever the base class does for onStart has
                        // finished before the caller's onStart is entered.
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // data is forwarded exactly as the helper delivered it; no parsing or
                        // conversion happens in this layer.
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                // POST sends the same map as GET minus the per-parameter entries, since the copy
                // loop above runs only for GET.
                OkHttp3Helper.getInstance().post(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                // PUT, DELETE and PATCH also get only the Body entry and use the helper's put,
                // delete and patch rather than the *Body methods used by the Tools variants.
                OkHttp3Helper.getInstance().put(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                OkHttp3Helper.getInstance().delete(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                OkHttp3Helper.getInstance().patch(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }

    /**
     * Same Body packaging as the first overload but without the per-parameter GET entries. It
     * takes a second map, str_value, whose pairs are appended to the finished URL as key=value
     * text. Example: url "/orders", suffix S and str_value {"status": "open"} give "/orders" + S +
     * "&status=open", and the map sent holds only {"Body": json}.
     */
    public void requestWithMethodWithUrlWithParams(HTTPMethod method, String url, Map param, Map str_value, final ABSHttpCallback httpCallback){
        String params = Util.toJsonString(param);
        Map<String, String> map = new HashMap<>();
        // Body holds the whole parameter map as one JSON string, so the helper sees a single entry
        // however many parameters there are.
        map.put("Body", params);
        Log.e("Body",url + params);
        String baseUrl = url;
        // Built before the str_value loop, so the extra pairs always land after the
        // common-parameter suffix.
        url += Util.combineApiCommonParamsWithCommonParam(Util.getApiCommonParams(), params);
        // A null str_value leaves the URL exactly as combined on the line above.
        if(str_value != null){
            StringBuilder ulr_buffer = new StringBuilder(url);
            // Each pair is prefixed with '&' and nothing here adds '?' or encodes the text, so
            // keys and values are written exactly as String.valueOf renders them. A null value is
            // appended as the text "null" by StringBuilder.
            for (Object key : str_value.keySet()){
                ulr_buffer.append("&");
                ulr_buffer.append(String.valueOf(key));
                ulr_buffer.append("=");
                ulr_buffer.append(str_value.get(String.valueOf(key)));
            }
            url = ulr_buffer.toString();
        }
        // Logs the caller's URL, so neither the suffix nor the str_value pairs appear in this
        // line.
        Log.d(LOGTAG, baseUrl);
        // Dispatch matches the first overload, but GET receives only the Body entry because no
        // per-parameter copy is made in this method.
        switch (method) {
            case GET:
                OkHttp3Helper.getInstance().get(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                OkHttp3Helper.getInstance().post(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                OkHttp3Helper.getInstance().put(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                OkHttp3Helper.getInstance().delete(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                OkHttp3Helper.getInstance().patch(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }

    /**
     * Like the first overload except that GET also sends only Body, and when needPaging is true
     * four paging fields are added to the common parameters before the suffix is built. needPaging
     * is a Boolean, so null throws a NullPointerException when it is unboxed at the if.
     * pagingParam is read only when needPaging is true and must then be non-null.
     */
    public void requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HTTPMethod method, String url, Map param,
                                                                             Map<String,String> pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback){
        // Serialized once for the Body entry, the log line and the suffix, as in the first
        // overload.
        String params = Util.toJsonString(param);
        Map<String, String> map = new HashMap<>();
        map.put("Body", params);
        Log.e("Body", params);
        // Paging values go into this map, not into Body, so they reach the server only through the
        // URL suffix.
        Map commonPrams = Util.getApiCommonParams();
        if (needPaging) {
            // A key missing from pagingParam is stored as a null value. Example: pagingParam
            // {"PageSize": "20", "Page": "1"} adds PageSize=20, Page=1, SortBy=null and
            // SortOrder=null. How a null is rendered is decided by
            // Util.combineApiCommonParamsWithCommonParam.
            commonPrams.put("PageSize", pagingParam.get("PageSize"));
            commonPrams.put("Page", pagingParam.get("Page"));
            commonPrams.put("SortBy", pagingParam.get("SortBy"));
            commonPrams.put("SortOrder", pagingParam.get("SortOrder"));
        }

        String baseUrl = url;
        // Uses the common-parameter map, extended with the paging fields when requested, plus the
        // body JSON.
        url += Util.combineApiCommonParamsWithCommonParam(commonPrams, params);
        Log.i(LOGTAG, baseUrl);
        // Same helper calls as the first overload; every verb sends the single-entry Body map.
        switch (method) {
            case GET:
                OkHttp3Helper.getInstance().get(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                OkHttp3Helper.getInstance().post(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                OkHttp3Helper.getInstance().put(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                OkHttp3Helper.getInstance().delete(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                OkHttp3Helper.getInstance().patch(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }

    /**
     * Uploads a file with param serialized as JSON under "payload". The suffix comes from the BFF
     * builder with an empty second argument, so it does not depend on the payload. Unlike
     * uploadFile below, this method checks none of its inputs before handing them to
     * OkHttp3Helper.uploadFile.
     */
    public void uploadImageWithImageWithNameWithUrlWithParams(String imageUrl, String imageName, String url, Map param, final ABSHttpCallback httpCallback){
        String payload = Util.toJsonString(param);
        Map<String, String> map = new HashMap<>();
        map.put("payload", payload);
        // Appended before the log line, so the logged URL includes the suffix, unlike the request
        // methods that log the bare URL.
        url += Util.combineApiCommonParamsWithCommonParamBFF(Util.getApiCommonParams(), "");
        Log.i(LOGTAG, url);
        // imageUrl and imageName pass straight through; the payload map is the only other content
        // besides the URL.
        OkHttp3Helper.getInstance().uploadFile(imageUrl, imageName, url, map, new ABSHttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                httpCallback.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                httpCallback.onSuccess(data);
            }

            @Override
            public void onFailure(long remoteContainerId, String msg) {
                super.onFailure(remoteContainerId, msg);
                httpCallback.onFailure(remoteContainerId, msg);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                httpCallback.onError(msg);
            }
        });
    }

    /**
     * Passes param to the helper as the raw map rather than wrapping it as JSON, and builds the
     * suffix from the common parameters alone. The permission step runs first on API 23 and later
     * but does not block: the request is sent in the same call whatever the user answers.
     */
    public void requestRaWithMethodWithUrlWithParams(HTTPMethod method, String url, Map param, final ABSHttpCallback httpCallback){
        // Below API 23 there is no runtime permission check, so the whole block is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Holds the result for INTERNET, whatever the variable name says. Constants.mContext
            // is read here, so it must already be set before any call on a device at API 23 or
            // above.
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(Constants.mContext,
                    Manifest.permission.INTERNET);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                // The permission dialog is attached to the last entry of Constants.mainChain; with
                // an empty list the index computed here is -1. Request code 123 is what the
                // activity's onRequestPermissionsResult receives to identify this request.
                ActivityCompat.requestPermissions(Constants.mainChain.get(Constants.mainChain.size()-1),
                        new String[]{Manifest.permission.INTERNET},
                        123);
            }
        }
        String baseUrl = url;
        // An empty string goes in place of the body, so the suffix depends only on the common
        // parameters.
        url += Util.combineApiCommonParamsWithCommonParam(Util.getApiCommonParams(), "");
        Log.i(LOGTAG, baseUrl);
        switch (method) {
            case GET:
                // GET receives the caller's map object itself, so its keys and values reach the
                // helper without JSON wrapping.
                OkHttp3Helper.getInstance().get(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                // POST, PUT, DELETE and PATCH also receive the raw map, through the same helper
                // methods the Body-wrapping variants use.
                OkHttp3Helper.getInstance().post(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                OkHttp3Helper.getInstance().put(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                OkHttp3Helper.getInstance().delete(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                OkHttp3Helper.getInstance().patch(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }

    /**
     * Serializes param only to log it and to build the suffix; the helper receives the raw map.
     * POST, PUT, DELETE and PATCH go to the *Body helper methods, while GET uses the same get as
     * the other variants.
     */
    public void requestWithMethodWithUrlWithParamsTools(HTTPMethod method, String url, Map param, final ABSHttpCallback httpCallback){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(Constants.mContext,
                    Manifest.permission.INTERNET);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Constants.mainChain.get(Constants.mainChain.size()-1),
                        new String[]{Manifest.permission.INTERNET},
                        123);
            }
        }
        String params = Util.toJsonString(param);
        // The JSON is logged under the same tag as the URL, so each call writes two LOGTAG lines:
        // the parameters, then the base URL.
        Log.i(LOGTAG, params);
        String baseUrl = url;
        // The JSON feeds the suffix although it is not sent as a map entry, so the suffix and the
        // raw map are both derived from the same param.
        url += Util.combineApiCommonParamsWithCommonParam(Util.getApiCommonParams(), params);
        Log.i(LOGTAG, baseUrl);
        switch (method) {
            case GET:
                OkHttp3Helper.getInstance().get(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                // postBody instead of post: the same raw map as GET, but a different helper
                // method; putBody, deleteBody and patchBody follow the same pattern below.
                OkHttp3Helper.getInstance().postBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                OkHttp3Helper.getInstance().putBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                OkHttp3Helper.getInstance().deleteBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                OkHttp3Helper.getInstance().patchBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }



    /**
     * Same as requestWithMethodWithUrlWithParamsTools except that the suffix is built with an
     * empty string instead of the parameter JSON, and param is never serialized here.
     */
    public void requestWithMethodWithUrlWithParamsTools2(HTTPMethod method, String url, Map param, final ABSHttpCallback httpCallback){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(Constants.mContext,
                    Manifest.permission.INTERNET);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Constants.mainChain.get(Constants.mainChain.size()-1),
                        new String[]{Manifest.permission.INTERNET},
                        123);
            }
        }
        String baseUrl = url;
        // Nothing from param enters the URL, so two calls with different parameters get the same
        // suffix unless the common parameters themselves change between them.
        url += Util.combineApiCommonParamsWithCommonParam(Util.getApiCommonParams(), "");
        Log.i(LOGTAG, baseUrl);
        switch (method) {
            case GET:
                OkHttp3Helper.getInstance().get(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                // Non-GET verbs use the *Body helpers with the raw map, matching the Tools
                // variant.
                OkHttp3Helper.getInstance().postBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                OkHttp3Helper.getInstance().putBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                OkHttp3Helper.getInstance().deleteBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                OkHttp3Helper.getInstance().patchBody(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }

    /**
     * Combines the paging extension of the non-Tools paging method with the *Body helpers: every
     * verb sends {"Body": json}, and POST, PUT, DELETE and PATCH go through postBody, putBody,
     * deleteBody and patchBody. The suffix gets an empty string rather than the JSON. needPaging
     * must be non-null, and pagingParam must be non-null when needPaging is true.
     */
    public void requestWithMethodWithUrlWithParamsWithPagingParamsNeedPagingTools(HTTPMethod method, String url, Map param,
                                                                                  Map<String,String> pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback){
        // Serialized only for the Body entry and the log line; unlike the non-Tools paging method,
        // the suffix does not receive it.
        String params = Util.toJsonString(param);
        Map<String, String> map = new HashMap<>();
        map.put("Body", params);
        Log.e("Body", params);
        Map commonPrams = Util.getApiCommonParams();
        // Paging keys are added exactly as in the non-Tools paging method; a key absent from
        // pagingParam is stored as null.
        if (needPaging) {
            commonPrams.put("PageSize", pagingParam.get("PageSize"));
            commonPrams.put("Page", pagingParam.get("Page"));
            commonPrams.put("SortBy", pagingParam.get("SortBy"));
            commonPrams.put("SortOrder", pagingParam.get("SortOrder"));
        }

        String baseUrl = url;
        // Only the common and paging parameters shape the suffix; the JSON travels solely in the
        // Body entry.
        url += Util.combineApiCommonParamsWithCommonParam(commonPrams, "");
        Log.i(LOGTAG, baseUrl);
        switch (method) {
            case GET:
                // GET uses the plain get with the Body map, the only verb here not routed to a
                // *Body helper.
                OkHttp3Helper.getInstance().get(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                OkHttp3Helper.getInstance().postBody(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                OkHttp3Helper.getInstance().putBody(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                OkHttp3Helper.getInstance().deleteBody(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                OkHttp3Helper.getInstance().patchBody(url, map, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }

    /**
     * Shortcut with no extra common parameters; the three flags keep their meaning from the method
     * it calls.
     */
    public void requestWithMethodWithUrlWithParamsBFF(HTTPMethod method, String url, Map param, boolean bodyEnable, boolean signatureEnable, boolean paramsEnable, final ABSHttpCallback httpCallback){
        requestWithMethodWithUrlWithParamsBFFWithExtra(method, url, param, null, bodyEnable, signatureEnable, paramsEnable, httpCallback);
    }

    /**
     * Builds the suffix from the common parameters plus any extra entries, and from the payload
     * JSON only when signatureEnable is set. bodyEnable decides whether the parameters travel as
     * {"payload": json} or as the raw map. paramsEnable decides whether they fill the helper's
     * first map argument, and each verb resolves the two flags differently, as traced in its case.
     */
    public void requestWithMethodWithUrlWithParamsBFFWithExtra(HTTPMethod method, String url, Map param, Map<String, String> extra,
                                                               boolean bodyEnable, boolean signatureEnable, boolean paramsEnable, final ABSHttpCallback httpCallback){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(Constants.mContext,
                    Manifest.permission.INTERNET);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Constants.mainChain.get(Constants.mainChain.size()-1),
                        new String[]{Manifest.permission.INTERNET},
                        123);
            }
        }
        // Uses a different Util serializer than the other methods. It runs whether or not
        // bodyEnable is set, because the log line and, with signatureEnable, the suffix need it.
        String params = Util.toJsonStringWithoutPoint(param);
        // Both start null: map is used only by DELETE and PATCH, and map2 holds the payload map
        // when bodyEnable is set and is reused by POST and PUT.
        Map map = null, map2 = null;
        // map2 exists only with bodyEnable; otherwise it stays null until a POST or PUT case sets
        // it to the raw map.
        if (bodyEnable) {
            map2 = new HashMap<>();
            map2.put("payload", params);
        }
        Log.e("payload", params);
        Map commonPrams = Util.getApiCommonParams();
        // putAll lets extra override a common parameter of the same name. Example: common
        // parameters with Page=1 and extra {"Page": "3"} build the suffix with Page=3.
        if (extra != null){
            commonPrams.putAll(extra);
        }
        String baseUrl = url;
        // With signatureEnable false the builder gets an empty string, so the suffix ignores the
        // parameters entirely.
        url += Util.combineApiCommonParamsWithCommonParamBFF(commonPrams, signatureEnable ? params:"");
        Log.i(LOGTAG, baseUrl);
        switch (method) {
            case GET:
                // GET resolves to a single map. bodyEnable=true with paramsEnable=true sends
                // {"payload": json}, and bodyEnable=true with paramsEnable=false sends null.
                // bodyEnable=false with paramsEnable=true sends the raw map, and both false sends
                // null.
                if (bodyEnable) {
                    if (paramsEnable) {
                        param = map2;
                    }
                    else {
                        param = null;
                    }
                }
                else {
                    if (!paramsEnable) {
                        param = null;
                    }
                }
                // get2 rather than get is used only in this method; it receives the map resolved
                // above, or null.
                OkHttp3Helper.getInstance().get2(url, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case POST:
                // With bodyEnable, the second argument becomes the payload map or null, while
                // map2, still the payload map, is the third. Example: bodyEnable=true,
                // paramsEnable=false gives postBodyWithQuery(url, null, {"payload": json}).
                if (bodyEnable){
                    if (paramsEnable){
                        param = map2;
                    }
                    else{
                        param = null;
                    }
                }
                else{
                    // Without bodyEnable the raw param map is the third argument whatever
                    // paramsEnable is, and only the second argument is cleared. Example:
                    // bodyEnable=false, paramsEnable=true gives postBodyWithQuery(url, param, param). With
                    // paramsEnable=false it gives postBodyWithQuery(url, null, param).
                    map2 = param;
                    if (!paramsEnable){
                        param = null;
                    }
                }
                // The third argument here is the payload map with bodyEnable and the caller's
                // param without it.
                OkHttp3Helper.getInstance().postBodyWithQuery(url, param, map2, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case PUT:
                // Same resolution as the POST branch, passed to putBodyWithQuery.
                if (bodyEnable){
                    if (paramsEnable){
                        param = map2;
                    }
                    else{
                        param = null;
                    }
                }
                else{
                    map2 = param;
                    if (!paramsEnable){
                        param = null;
                    }
                }
                // Arguments resolve exactly as for POST; only the helper method differs.
                OkHttp3Helper.getInstance().putBodyWithQuery(url, param, map2, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
            case DELETE:
                // DELETE fills the slots differently from POST and PUT. The second argument is set
                // only when paramsEnable is set: the payload map with bodyEnable, the raw map
                // without it. The third argument is always the raw param map, even with
                // bodyEnable. Example: bodyEnable=true, paramsEnable=false gives deleteBodyWithQuery(url,
                // null, param).
                if (bodyEnable){
                    if (paramsEnable){
                        map = map2;
                    }
                }
                else{
                    if (paramsEnable){
                        map = param;
                    }
                }
                // map is null unless paramsEnable was set; unlike POST and PUT, this case never
                // reassigns param itself.
                OkHttp3Helper.getInstance().deleteBodyWithQuery(url, map, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;

            case PATCH:
                // Same resolution as the DELETE branch, passed to patchBodyWithQuery.
                if (bodyEnable){
                    if (paramsEnable){
                        map = map2;
                    }
                }
                else{
                    if (paramsEnable){
                        map = param;
                    }
                }
                // Passes map and param in the same slots as DELETE.
                OkHttp3Helper.getInstance().patchBodyWithQuery(url, map, param, new ABSHttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        httpCallback.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(long remoteContainerId, String msg) {
                        super.onFailure(remoteContainerId, msg);
                        httpCallback.onFailure(remoteContainerId, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        httpCallback.onError(msg);
                    }
                });
                break;
        }
    }


    /**
     * Validates its inputs before uploading. An empty or null url, imageUrl or imageName, or a
     * path that does not exist, ends the call with onFailure code -2020317L and a message naming
     * the failed check, with no onStart and no network call. Those early checks tolerate a null
     * httpCallback, but once they pass, the relaying callback calls it without a guard.
     */
    public void uploadFile(String imageUrl, String imageName, String url, Map param, final ABSHttpCallback httpCallback){
        // Checked first, so a call with every input empty reports only the URL message.
        if (TextUtils.isEmpty(url)){
            if (httpCallback != null){
                httpCallback.onFailure(-2020317L, "URL为空");
            }
            return;
        }
        // TextUtils.isEmpty is true for both null and a zero-length string, so either value stops
        // the upload here.
        if (TextUtils.isEmpty(imageUrl)){
            if (httpCallback != null){
                httpCallback.onFailure(-2020317L, "文件路径为空");
            }
            return;
        }
        // The name is validated separately from the path, because both are handed to the helper as
        // distinct arguments.
        if (TextUtils.isEmpty(imageName)){
            if (httpCallback != null){
                httpCallback.onFailure(-2020317L, "文件名为空");
            }
            return;
        }
        // imageUrl is treated as a local file path, so only a path on the device passes the
        // existence check that follows.
        File file = new File(imageUrl);
        if (!file.exists()){
            if (httpCallback != null){
                httpCallback.onFailure(-2020317L, "该文件不存在");
            }
            return;
        }
        // Packaged like the image upload method: param as JSON under "payload", and the suffix
        // built with an empty string.
        String payload = Util.toJsonString(param);
        Map<String, String> map = new HashMap<>();
        map.put("payload", payload);
        url += Util.combineApiCommonParamsWithCommonParamBFF(Util.getApiCommonParams(), "");
        Log.i(LOGTAG, url);
        // uploadAllFile is used here, where the image upload method calls uploadFile; the
        // arguments have the same shape.
        OkHttp3Helper.getInstance().uploadAllFile(imageUrl, imageName, url, map, new ABSHttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                httpCallback.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                httpCallback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                httpCallback.onError(msg);
            }

            @Override
            public void onFailure(long remoteContainerId, String msg) {
                super.onFailure(remoteContainerId, msg);
                httpCallback.onFailure(remoteContainerId, msg);
            }
        });
    }

}
