// Stand-in for the app's backend (stubs/server): the HTTP server on localhost.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, which cannot be had: a small HTTP server on localhost with its
 * state in memory. POST {base}api takes the form field "param" (the request's JSON, see
 * unnamed.Endpoint) and answers with the envelope {code,msg,version,timestamp,data}; the request's
 * methodName picks the handler (one class per area, see areas()). It also serves the web pages
 * the app opens ({base}html/..., {base}a/...), photo uploads ({base}upload/KEY) and seed images.
 */
public final class BackendServer {
    private final HttpServer http;
    private final Store store;
    private final Api api = new Api();
    /** The server start() made last; save() writes its state. */
    private static BackendServer last;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(base);
        areas(api);
        http.createContext("/api", this::rpc);
        http.createContext("/upload/", this::upload);
        http.createContext("/img/", this::image);
        http.createContext("/", ex -> Pages.serve(ex, store));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Every area registers its methods here: a new area is a new class and one line. */
    static void areas(Api api) {
        HomeArea.register(api);
        YuesaoArea.register(api);
        YuyingArea.register(api);
        OrderArea.register(api);
        PayArea.register(api);
        QuestionArea.register(api);
        ArticleArea.register(api);
        MineArea.register(api);
        ShareArea.register(api);
    }

    /** Starts a server on a free localhost port; returns its base URL (ends with "/"). */
    public static String start() {
        try {
            last = new BackendServer(0);
            return last.store.base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the state of the server start() made last as a seed file: started with the system
     * property backend.seed naming that file, a server goes on from it (the phone stand-in keeps
     * users, tokens and orders between runs so).
     */
    public static void save(String file) throws IOException {
        synchronized (last.store) {
            Files.write(Paths.get(file), last.store.state().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs alone: the port is the first argument, 8080 (the app's default server_url) if none. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.store.base);
    }

    private void rpc(HttpExchange ex) throws IOException {
        int code = Api.OK;
        String msg = "";
        JsonElement data = new JsonObject();
        String method = "";
        try {
            String param = null;
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("param=")) {
                    param = URLDecoder.decode(pair.substring(6), "UTF-8");
                }
            }
            if (param == null) {
                throw Api.fail("缺少参数 param");
            }
            JsonObject req = JsonParser.parseString(param).getAsJsonObject();
            method = Api.s(req, "methodName");
            Api.Handler h = api.handlers.get(method);
            if (h == null) {
                throw Api.fail("未知的方法 " + method);
            }
            synchronized (store) {
                Object out = h.handle(new Api.Call(req, store));
                data = out instanceof JsonElement ? (JsonElement) out : new JsonObject();
            }
        } catch (Api.Failure f) {
            code = f.code;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = Api.FAILED;
            msg = "服务器错误: " + e;
        }
        JsonObject envelope = Api.obj("code", code, "msg", msg, "version", "2.40",
                "timestamp", System.currentTimeMillis() / 1000,
                "data", api.typed.contains(method) && code == Api.OK ? data : new JsonPrimitive(data.toString()));
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/upload/".length());
        synchronized (store) {
            if (!"GET".equals(ex.getRequestMethod())) {
                store.uploads.put(key, ex.getRequestBody().readAllBytes());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                store.uploadTypes.put(key, type == null ? "application/octet-stream" : type);
                send(ex, 200, "text/plain", (store.base + "upload/" + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] body = store.uploads.get(key);
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, store.uploadTypes.get(key), body);
        }
    }

    /** Seed pictures: a plain PNG whose colour comes from the name. */
    private void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(ex.getRequestURI().getPath().hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
