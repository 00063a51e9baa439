// Stand-in for the app's servers (every domain in commontools.Constants, system.AppConfig and im.Constants.BFF_DOMAIN): one plain HTTP server on 127.0.0.1 that keeps JSON per request path in memory.
package com.ixrirex.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every request the way model.JsonResult reads it: {"Code":0,"Message":"","Result":...}.
 * <ul>
 * <li>POST/PUT/PATCH store what the app sent under the request path (its "Body" or "payload" form
 * or JSON field, read as JSON when it is JSON, else its JSON body, else its form fields) and
 * answer it.</li>
 * <li>GET answers what is stored under the path (Result null when nothing is).</li>
 * <li>DELETE removes what is stored under the path and answers it.</li>
 * <li>A multipart upload stores the file under path/n and answers where it can be read
 * ("GUID", "path", "url", "name", "size", next to the other fields it sent); a GET of that place
 * returns the bytes.</li>
 * </ul>
 * A seeded answer for a method and path (see {@link #seed}) comes before the stored value; the
 * request is still stored. A path that ends in "*" seeds every path starting with what comes
 * before it. Every request is kept ({@link #requests()}).
 */
public class StubServer {

    /** One request as the app sent it. */
    public static class Recorded {
        public final String method;
        public final String path;
        /** The raw query (may be null). */
        public final String query;
        /** The raw body as text. */
        public final String body;
        public final String contentType;
        /** Query and form fields, decoded. */
        public final Map<String, String> params;
        /** What the request carried, as stored (null for GET and DELETE). */
        public final JsonElement data;

        Recorded(String method, String path, String query, String body, String contentType,
                 Map<String, String> params, JsonElement data) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.contentType = contentType;
            this.params = params;
            this.data = data;
        }

        public String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + (query != null ? "?" + query : "") + (data != null ? " " + data : "");
        }
    }

    private static class Answer {
        final long code;
        final String message;
        final JsonElement result;

        Answer(long code, String message, JsonElement result) {
            this.code = code;
            this.message = message;
            this.result = result;
        }
    }

    private static class StoredFile {
        final String name;
        final String type;
        final byte[] bytes;

        StoredFile(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, JsonElement> store = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, Answer> seeds = new LinkedHashMap<>();
    private final List<Recorded> requests = new ArrayList<>();
    private HttpServer server;
    private long nextFileId = 1;

    /** Starts on a free port of 127.0.0.1. */
    public synchronized StubServer start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }
        return this;
    }

    /** Stops outside the lock, since a request still being handled waits for it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for OkHttp3Helper's server setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    // ---- seeding ----

    /** Answers method+path with code 0 and this result (a JSON text or any object Gson can write). */
    public synchronized StubServer seed(String method, String path, Object result) {
        return seed(method, path, 0, "", result);
    }

    /** Answers method+path with this code, message and result (null for none). */
    public synchronized StubServer seed(String method, String path, long code, String message, Object result) {
        seeds.put(key(method, path), new Answer(code, message, toJson(result)));
        return this;
    }

    /** Answers method+path with a refusal: this code and message, no result. */
    public synchronized StubServer refuse(String method, String path, long code, String message) {
        return seed(method, path, code, message, null);
    }

    public synchronized void clearSeed(String method, String path) {
        seeds.remove(key(method, path));
    }

    /** Stores a value under a path, as if the app had written it. */
    public synchronized StubServer put(String path, Object value) {
        store.put(path, toJson(value));
        return this;
    }

    /** What is stored under a path (null when nothing is). */
    public synchronized JsonElement get(String path) {
        return store.get(path);
    }

    /** Forgets stored values, files, seeds and requests. */
    public synchronized void reset() {
        store.clear();
        files.clear();
        seeds.clear();
        requests.clear();
    }

    // ---- what the app sent ----

    public synchronized List<Recorded> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    public synchronized List<Recorded> requests(String method, String path) {
        List<Recorded> list = new ArrayList<>();
        for (Recorded r : requests) {
            if (r.method.equalsIgnoreCase(method) && r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The last request for method+path, or null. */
    public synchronized Recorded lastRequest(String method, String path) {
        List<Recorded> list = requests(method, path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    // ---- serving ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readAll(exchange.getRequestBody());

            Map<String, String> params = new LinkedHashMap<>();
            parseForm(query, params);
            JsonElement data = null;
            StoredFile upload = null;
            String ct = contentType == null ? "" : contentType.toLowerCase();
            if (ct.startsWith("multipart/form-data")) {
                upload = parseMultipart(raw, contentType, params);
                data = sentData(params, null);
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(new String(raw, StandardCharsets.UTF_8), form);
                params.putAll(form);
                data = sentData(form, null);
            } else if (raw.length > 0) {
                data = sentData(Collections.<String, String>emptyMap(), new String(raw, StandardCharsets.UTF_8));
            }

            byte[] fileBytes = null;
            String fileType = null;
            JsonElement result;
            Answer seeded;
            synchronized (this) {
                requests.add(new Recorded(method, path, query, new String(raw, StandardCharsets.UTF_8),
                        contentType, params, method.equals("GET") || method.equals("DELETE") ? null : data));
                seeded = findSeed(method, path);
                if (upload != null) {
                    String place = path + "/" + (nextFileId++);
                    files.put(place, upload);
                    JsonObject info = data != null && data.isJsonObject() ? data.getAsJsonObject().deepCopy() : new JsonObject();
                    // A payload that is one model under its name ({"WDB":{...}}) gets the file
                    // details inside that model too.
                    if (info.size() == 1) {
                        JsonElement only = info.entrySet().iterator().next().getValue();
                        if (only.isJsonObject()) {
                            addFileInfo(only.getAsJsonObject(), place, upload, exchange);
                        }
                    }
                    addFileInfo(info, place, upload, exchange);
                    result = info;
                } else if (method.equals("GET") && files.containsKey(path)) {
                    StoredFile f = files.get(path);
                    fileBytes = f.bytes;
                    fileType = f.type;
                    result = null;
                } else if (method.equals("GET")) {
                    result = store.get(path);
                } else if (method.equals("DELETE")) {
                    result = store.remove(path);
                    files.remove(path);
                } else {
                    if (data == null) {
                        data = JsonNull.INSTANCE;
                    }
                    store.put(path, data);
                    result = data;
                }
            }
            if (fileBytes != null && seeded == null) {
                send(exchange, 200, fileType, fileBytes);
                return;
            }
            JsonObject answer = new JsonObject();
            if (seeded != null) {
                answer.addProperty("Code", seeded.code);
                answer.addProperty("Message", seeded.message);
                answer.add("Result", seeded.result == null ? JsonNull.INSTANCE : seeded.result);
            } else {
                answer.addProperty("Code", 0);
                answer.addProperty("Message", "");
                answer.add("Result", result == null ? JsonNull.INSTANCE : result);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void addFileInfo(JsonObject info, String place, StoredFile file, HttpExchange exchange) {
        String host = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
        info.addProperty("GUID", Long.parseLong(place.substring(place.lastIndexOf('/') + 1)));
        info.addProperty("path", place);
        info.addProperty("url", host + place);
        info.addProperty("name", file.name);
        info.addProperty("size", file.bytes.length);
    }

    private Answer findSeed(String method, String path) {
        Answer exact = seeds.get(key(method, path));
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, Answer> e : seeds.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && key(method, path).startsWith(k.substring(0, k.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * The data of a write: its "Body" or "payload" field (form or JSON), read as JSON when it is
     * JSON; else the JSON body itself; else the form fields as an object.
     */
    private JsonElement sentData(Map<String, String> form, String body) {
        String field = form.containsKey("Body") ? form.get("Body") : form.get("payload");
        if (field != null) {
            return parseOrText(field);
        }
        if (body != null) {
            JsonElement json = parseOrText(body);
            if (json.isJsonObject()) {
                JsonObject o = json.getAsJsonObject();
                for (String name : new String[]{"Body", "payload"}) {
                    if (o.size() == 1 && o.has(name)) {
                        JsonElement inner = o.get(name);
                        return inner.isJsonPrimitive() && inner.getAsJsonPrimitive().isString()
                                ? parseOrText(inner.getAsString()) : inner;
                    }
                }
            }
            return json;
        }
        if (form.isEmpty()) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonElement parseOrText(String text) {
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    private JsonElement toJson(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return parseOrText((String) value);
        }
        return gson.toJsonTree(value);
    }

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + path;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Reads the fields into params and returns the (first) file part, or null. */
    private static StoredFile parseMultipart(byte[] raw, String contentType, Map<String, String> params) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return null;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        StoredFile file = null;
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(raw, contentStart, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                if (file == null) {
                    String type = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            type = line.substring("content-type:".length()).trim();
                        }
                    }
                    file = new StoredFile(fileName, type, content);
                }
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return file;
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(param + "=")) {
                    return piece.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
