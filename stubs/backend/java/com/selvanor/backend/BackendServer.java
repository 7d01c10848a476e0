/*
 * Backend stand-in: a small HTTP server that plays the app's backend for runs and tests.
 * The real backend is not part of this project. Every ServiceApi call arrives as
 * POST /api/<methodName> (form fields named like ServiceApi's @Field names, or a multipart upload);
 * the login token comes in the "token" header. Answers are BaseBean JSON: {"CODE": int, "MSG": ...}.
 * Start: mvn -q test-compile exec:java   (port: -Dbackend.port=8090, the app's default)
 */
package com.selvanor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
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
