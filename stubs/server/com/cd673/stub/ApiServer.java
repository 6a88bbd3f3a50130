/*
 * Replacement API server: stands in for the app's HTTP APIs on the *.example hosts, which can't be reached here.
 * Plain JDK HTTP server on loopback, in-memory state seeded from stubs/server/seed.json, routing by path (hosts ignored),
 * replies {"code":0,"msg":"ok","data":...} as http/ResponseHandler reads them.
 */
package com.cd673.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {
    private static ApiServer instance;

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Part> parts = new LinkedHashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    public JSONObject seed;
    public Users users;

    public static synchronized ApiServer get() {
        if (instance == null) {
            try {
                instance = new ApiServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        reset();
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    /** Drops all state and installs every part again from the seed. */
    public synchronized void reset() {
        seed = loadSeed();
        users = new Users(seed.getJSONArray("users"));
        routes.clear();
        parts.clear();
        for (Part part : new Part[]{new LoginRoutes(), new ShopRoutes(), new DemandRoutes(), new OrderRoutes(), new PcRoutes(),
                new SettingRoutes()}) {
            parts.put(part.getClass(), part);
            part.install(this);
        }
    }

    private static JSONObject loadSeed() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8),
                    Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An installed part, for the parts that share another's state. */
    public <T extends Part> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The last SMS code made for the phone: a test's own call. */
    public static String smsCode(String tel) {
        return get().users.smsCodes.get(tel);
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = read(exchange.getRequestBody());
            String token = exchange.getRequestHeaders().getFirst("token");
            Req req = new Req(path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body, token, users);
            JSONObject reply = new JSONObject(true);
            Route route = routes.get(path);
            int status = 200;
            if (route == null) {
                status = 404;
                reply.put("code", 404);
                reply.put("msg", "no such api: " + path);
            } else {
                try {
                    Object data;
                    synchronized (this) {
                        data = route.handle(req);
                    }
                    reply.put("code", 0);
                    reply.put("msg", "ok");
                    reply.put("data", data);
                } catch (ApiError e) {
                    reply.put("code", e.code);
                    reply.put("msg", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply.put("code", 500);
                    reply.put("msg", String.valueOf(e));
                }
            }
            System.out.println("[api] " + exchange.getRequestMethod() + " " + path + " " + req.params + " -> " + reply.get("code"));
            byte[] out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
