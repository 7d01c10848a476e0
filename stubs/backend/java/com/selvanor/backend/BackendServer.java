/*
 * Backend stand-in: a small HTTP server that plays the app's backend for runs and tests.
 * The real backend is not part of this project. Every ServiceApi call arrives as
 * POST /api/<methodName> (form fields named like ServiceApi's @Field names, or a multipart upload);
 * the login token comes in the "token" header. Answers are BaseBean JSON: {"CODE": int, "MSG": ...}.
 * Pictures are served under /img/ (the seed's placeholders) and /upload/ (uploaded bytes). The store keeps them as
 * paths ("img/share.png"); answers name them as absolute URLs on the address the request came to, and a URL the app
 * sends back is taken as its path again.
 * Start: mvn -q test-compile exec:java   (port: -Dbackend.port=8090, the app's default)
 */
package com.selvanor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** One ServiceApi call. */
    public interface Handler {
        Object handle(Request request);
    }

    /** What a handler gets: the form fields, the logged-in user (null for open calls). */
    public static class Request {
        public final String name;
        public final Map<String, String> form;
        public final Store.User user;
        public final byte[] file;

        Request(String name, Map<String, String> form, Store.User user, byte[] file) {
            this.name = name;
            this.form = form;
            this.user = user;
            this.file = file;
        }

        public String get(String key) {
            return form.get(key);
        }

        public String get(String key, String defaultValue) {
            String value = form.get(key);
            return value == null || value.isEmpty() ? defaultValue : value;
        }

        public int getInt(String key, int defaultValue) {
            String value = form.get(key);
            if (value == null || value.isEmpty()) {
                return defaultValue;
            }
            return (int) Double.parseDouble(value);
        }
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_NOT_LOGGED_IN = 1001;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Handler> rawRoutes = new HashMap<>();
    public final Store store;
    private HttpServer server;

    public BackendServer() {
        store = new Store();
        new AccountApi(this, store);
        new ShopApi(this, store);
    }

    /** Registers a call that needs a valid token (CODE 1001 otherwise). */
    public void on(String name, Handler handler) {
        routes.put(name, new Route(true, handler));
    }

    /** Registers a call that works without a token. */
    public void onOpen(String name, Handler handler) {
        routes.put(name, new Route(false, handler));
    }

    /** Registers a call whose answer is sent as it is, not wrapped in a BaseBean (getCityLocation). */
    public void onRaw(String name, Handler handler) {
        rawRoutes.put(name, handler);
    }

    public static Map<String, Object> ok(Object msg) {
        return reply(CODE_OK, msg);
    }

    public static Map<String, Object> fail(int code, Object msg) {
        return reply(code, msg);
    }

    public static Map<String, Object> fail(Object msg) {
        return reply(CODE_FAIL, msg);
    }

    private static Map<String, Object> reply(int code, Object msg) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("CODE", code);
        bean.put("MSG", msg);
        return bean;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serve);
        server.createContext("/img/", this::servePicture);
        server.createContext("/upload/", this::servePicture);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        byte[] file = null;
        if (contentType != null && contentType.startsWith("multipart/")) {
            file = Multipart.parse(contentType, body, form);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        form.replaceAll((key, value) -> value.startsWith(base) ? value.substring(base.length()) : value);
        Object answer;
        int status = 200;
        synchronized (store) {
            Handler raw = rawRoutes.get(name);
            Route route = routes.get(name);
            if (raw != null) {
                answer = raw.handle(new Request(name, form, null, file));
            } else if (route == null) {
                status = 404;
                answer = fail("no such call: " + name);
            } else {
                Store.User user = store.userByToken(exchange.getRequestHeaders().getFirst("token"));
                if (route.needsLogin && user == null) {
                    answer = fail(CODE_NOT_LOGGED_IN, "请重新登录");
                } else {
                    try {
                        answer = route.handler.handle(new Request(name, form, user, file));
                    } catch (RuntimeException e) {
                        answer = fail("参数错误: " + e.getMessage());
                    }
                }
            }
        }
        byte[] out;
        try {
            out = gson.toJson(absolute(gson.toJsonTree(answer), base)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(fail(e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Names each picture path in an answer by its URL on {@code base}. */
    private static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : object.keySet()) {
                object.add(key, absolute(object.get(key), base));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), base));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("img/") || text.startsWith("upload/")) {
                return new JsonPrimitive(base + text);
            }
        }
        return element;
    }

    /** GET /upload/... answers the uploaded bytes, /img/... a seed picture from the class path. */
    private void servePicture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] picture;
        synchronized (store) {
            picture = store.images.get(path);
        }
        InputStream seed = picture == null && path.startsWith("img/") ? BackendServer.class.getResourceAsStream("/" + path) : null;
        if (seed != null) {
            try (InputStream in = seed) {
                picture = readAll(in);
            }
        }
        if (picture == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, picture.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(picture);
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("backend.port", "8090"));
        int bound = new BackendServer().start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + bound + "/api/");
    }
}
