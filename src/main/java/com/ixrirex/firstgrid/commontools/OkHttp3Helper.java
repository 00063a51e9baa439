package com.ixrirex.firstgrid.commontools;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one HTTP client of the app (okhttp3). HttpsManager hands it a finished URL (with the common
 * query) and the request data; the answer body goes back as a String through the callback, on the
 * main thread: onStart before the request, then onSuccess(body) for a 2xx answer, or onError(text)
 * for a transport error or another HTTP status. Reading the JsonResult inside is left to the api
 * classes.
 *
 * Server setting: when {@link #setServerUrl(String)} was called, or the Java system property
 * {@value #SERVER_PROPERTY} is set, scheme, host and port of every request are replaced by that
 * server's, so all domains (Constants, AppConfig, im.Constants) reach it with their paths; the
 * domain fields themselves are pointed at it as well ({@link #applyServerToDomains()}).
 */
public class OkHttp3Helper {

    /** System property naming the server that takes every request, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "firstgrid.server";

    private static final String TAG = "OkHttp3Helper";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile String serverUrl;
    private static OkHttp3Helper instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private OkHttp3Helper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttp3Helper getInstance() {
        if (instance == null) {
            instance = new OkHttp3Helper();
        }
        return instance;
    }

    /**
     * Points every request at one server (scheme, host and port); null goes back to the system
     * property, or to the hosts the URLs name.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
        applyServerToDomains();
    }

    /**
     * Points the domain fields (Constants, im.Constants.BFF_DOMAIN) at the set server, keeping
     * their paths, so that URLs built outside this class (images, web pages) reach it too.
     * Nothing changes while no server is set. AppConfig.build calls it after writing the fields.
     */
    public static void applyServerToDomains() {
        Constants.SAAS_DOMAIN = rewriteDomain(Constants.SAAS_DOMAIN);
        Constants.SMS_DOMAIN = rewriteDomain(Constants.SMS_DOMAIN);
        Constants.FILE_DOMAIN = rewriteDomain(Constants.FILE_DOMAIN);
        Constants.AUTHORIZATION_DOMAIN = rewriteDomain(Constants.AUTHORIZATION_DOMAIN);
        Constants.SAAS_TOOL = rewriteDomain(Constants.SAAS_TOOL);
        Constants.TZMXB_DOMAIN = rewriteDomain(Constants.TZMXB_DOMAIN);
        Constants.WEBSOCKET_DOMAIN = rewriteDomain(Constants.WEBSOCKET_DOMAIN);
        Constants.PDB_DOMAIN = rewriteDomain(Constants.PDB_DOMAIN);
        Constants.PRICE_DOMAIN = rewriteDomain(Constants.PRICE_DOMAIN);
        Constants.REPORT_DOMAIN = rewriteDomain(Constants.REPORT_DOMAIN);
        com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN = rewriteDomain(com.ixrirex.firstgrid.im.Constants.BFF_DOMAIN);
    }

    /** rewrite() for a domain: keeps "no trailing slash" so that domain + "/path" stays one slash. */
    private static String rewriteDomain(String domain) {
        String url = rewrite(domain);
        if (domain != null && !domain.endsWith("/") && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * The URL as it is sent: with scheme, host and port of the set server, if there is one.
     */
    public static String rewrite(String url) {
        String server = serverUrl != null ? serverUrl : System.getProperty(SERVER_PROPERTY);
        if (url == null) {
            return null;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        if (target == null) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port());
        // A path sent as "//X/..." (CWDDSHNet's) would reach the set server as host X (the JDK's
        // HTTP server reads it as a network-path reference), so it goes there as "/X/...".
        if (parsed.encodedPath().startsWith("//")) {
            builder.encodedPath(parsed.encodedPath().replaceFirst("^/+", "/"));
        }
        return builder.build().toString();
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    // ---- form requests: the map's entries go as query (GET) or form fields ----

    public void get(String url, Map params, ABSHttpCallback callback) {
        HttpUrl httpUrl = withQuery(url, params, callback);
        if (httpUrl != null) {
            send(new Request.Builder().url(httpUrl).get().build(), callback);
        }
    }

    public void get2(String url, Map params, ABSHttpCallback callback) {
        get(url, params, callback);
    }

    public void post(String url, Map params, ABSHttpCallback callback) {
        request("POST", url, null, form(params), callback);
    }

    public void put(String url, Map params, ABSHttpCallback callback) {
        request("PUT", url, null, form(params), callback);
    }

    public void delete(String url, Map params, ABSHttpCallback callback) {
        request("DELETE", url, null, form(params), callback);
    }

    public void patch(String url, Map params, ABSHttpCallback callback) {
        request("PATCH", url, null, form(params), callback);
    }

    // ---- JSON requests: the map is the JSON body ----

    public void postBody(String url, Map body, ABSHttpCallback callback) {
        request("POST", url, null, json(body), callback);
    }

    public void putBody(String url, Map body, ABSHttpCallback callback) {
        request("PUT", url, null, json(body), callback);
    }

    public void deleteBody(String url, Map body, ABSHttpCallback callback) {
        request("DELETE", url, null, json(body), callback);
    }

    public void patchBody(String url, Map body, ABSHttpCallback callback) {
        request("PATCH", url, null, json(body), callback);
    }

    // ---- JSON requests with extra query entries (params, may be null) ----

    public void postBodyWithQuery(String url, Map params, Map body, ABSHttpCallback callback) {
        request("POST", url, params, json(body), callback);
    }

    public void putBodyWithQuery(String url, Map params, Map body, ABSHttpCallback callback) {
        request("PUT", url, params, json(body), callback);
    }

    public void deleteBodyWithQuery(String url, Map params, Map body, ABSHttpCallback callback) {
        request("DELETE", url, params, json(body), callback);
    }

    public void patchBodyWithQuery(String url, Map params, Map body, ABSHttpCallback callback) {
        request("PATCH", url, params, json(body), callback);
    }

    // ---- uploads: multipart with the file under "file" and the map's entries as fields ----

    public void uploadFile(String filePath, String fileName, String url, Map params, ABSHttpCallback callback) {
        upload(filePath, fileName, url, params, MediaType.parse("image/*"), callback);
    }

    public void uploadAllFile(String filePath, String fileName, String url, Map params, ABSHttpCallback callback) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        upload(filePath, fileName, url, params, MediaType.parse(type != null ? type : "application/octet-stream"), callback);
    }

    private void upload(String filePath, String fileName, String url, Map params, MediaType type, ABSHttpCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object key : params.keySet()) {
                builder.addFormDataPart(String.valueOf(key), text(params.get(key)));
            }
        }
        builder.addFormDataPart("file", fileName, RequestBody.create(type, new File(filePath)));
        request("POST", url, null, builder.build(), callback);
    }

    // ---- common ----

    private void request(String method, String url, Map query, RequestBody body, ABSHttpCallback callback) {
        HttpUrl httpUrl = withQuery(url, query, callback);
        if (httpUrl != null) {
            send(new Request.Builder().url(httpUrl).method(method, body).build(), callback);
        }
    }

    private HttpUrl withQuery(String url, Map query, ABSHttpCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(rewrite(url));
        if (httpUrl == null) {
            callback.onStart();
            callback.onError("Bad URL: " + url);
            return null;
        }
        if (query == null || query.isEmpty()) {
            return httpUrl;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Object key : query.keySet()) {
            builder.addQueryParameter(String.valueOf(key), text(query.get(key)));
        }
        return builder.build();
    }

    private RequestBody form(Map params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                builder.add(String.valueOf(key), text(params.get(key)));
            }
        }
        return builder.build();
    }

    private RequestBody json(Map body) {
        return RequestBody.create(JSON, body == null ? "{}" : gson.toJson(body));
    }

    /** Strings go as they are, anything else as its JSON. */
    private String text(Object value) {
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : gson.toJson(value);
    }

    private void send(Request request, final ABSHttpCallback callback) {
        debug(request.method() + " " + request.url());
        callback.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int status = response.code();
                String text;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    text = null;
                } finally {
                    response.close();
                }
                final String body = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (body == null) {
                            callback.onError("Reading the answer failed");
                        } else if (status >= 200 && status < 300) {
                            callback.onSuccess(body);
                        } else {
                            callback.onError("HTTP " + status);
                        }
                    }
                });
            }
        });
    }
}
