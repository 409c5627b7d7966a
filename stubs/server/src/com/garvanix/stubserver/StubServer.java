// Stand-in for the app's own server (which can't be had here): plain Java on 127.0.0.1 with the
// JDK's HTTP server and Gson, an in-memory store loaded from stubs/server/seed.json, and one handler
// for each endpoint that the app's jobs call, replying in the JSON shape that com.garvanix.bean.Model
// reads: {"header": {"code": 0, "message": "ok"}, "data": ...}, code 0 for success.
package com.garvanix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handler answers with the reply's data, or throws Fail for an unsuccessful reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An unsuccessful reply with the message the app shows. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(500, message);
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger received = new AtomicInteger();
    private final AtomicInteger answered = new AtomicInteger();

    private StubServer(int port, String seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The seed names this server's own address as {base}, so its image addresses are absolute.
        store = new Store(seed.replace("{base}", url()));
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", exchange -> {
            received.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                answered.incrementAndGet();
            }
        });
        Endpoints.register(this);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) with the seed data file. */
    public static StubServer start(int port) throws IOException {
        String seed = System.getProperty("garvanix.seed", "stubs/server/seed.json");
        StubServer server = new StubServer(port, Files.readString(Paths.get(seed)));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** How many requests have come in so far, for tests to see whether new ones came. */
    public int received() {
        return received.get();
    }

    /** Whether every request that came in has been answered. */
    public boolean answeredAll() {
        return answered.get() == received.get();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for "METHOD path", path without the leading slash. */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        byte[] body;
        try {
            Request request = new Request(exchange, path);
            if (path.startsWith("files/")) {
                sendBytes(exchange, 200, store.file(path.substring(6)), "application/octet-stream");
                return;
            }
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) throw new Fail(404, "no endpoint " + exchange.getRequestMethod() + " " + path);
            reply.put("data", handler.handle(request));
            reply.put("header", header(0, "ok"));
        } catch (Fail fail) {
            reply.put("header", header(fail.code, fail.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("header", header(500, String.valueOf(e)));
        }
        body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        sendBytes(exchange, 200, body, "application/json; charset=utf-8");
    }

    private static Map<String, Object> header(int code, String message) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("code", code);
        header.put("message", message);
        return header;
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its query and form parameters, its JSON body, its multipart parts and token. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final JsonObject json;
        public final String token;
        final byte[] raw;

        Request(HttpExchange exchange, String path) throws IOException {
            this.path = path;
            parseForm(exchange.getRequestURI().getRawQuery());
            raw = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject parsed = null;
            if (type.startsWith("application/json") && raw.length > 0) {
                JsonElement element = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                Multipart.parse(raw, type, params, files);
            }
            json = parsed;
            String header = exchange.getRequestHeaders().getFirst("token");
            token = header != null ? header : params.get("token");
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new Fail(400, "缺少参数 " + name);
            return value;
        }

        public long getLong(String name, long fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public int getInt(String name, int fallback) {
            return (int) getLong(name, fallback);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }
}
