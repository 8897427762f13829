// Stand-in for the app's backend (stubs/server): the web pages the app opens.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The web pages the app opens relative to the server base: fixed pages from the seed's "pages",
 * and pages made from the state (articles, a caregiver's certificates, a level's service).
 */
final class Pages {
    private Pages() {
    }

    static void serve(HttpExchange ex, Store store) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String html;
        synchronized (store) {
            html = page(path, q, store);
        }
        if (html == null) {
            BackendServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String page(String path, Map<String, String> q, Store store) {
        String name = path.replaceAll("\\.html$", "");
        if (name.startsWith("a/ArticleShow/")) {
            JsonObject a = store.find("articles", num(name.substring(14)));
            return a == null ? null : html(Api.s(a, "title"), "<p>" + Api.s(a, "desp") + "</p>" + Api.s(a, "body"));
        }
        if (name.startsWith("a/category/")) {
            StringBuilder b = new StringBuilder("<ul>");
            long id = num(name.substring(11));
            for (JsonObject a : store.where("articles", a -> Api.l(a, "category_id") == id)) {
                b.append("<li><a href=\"").append(store.base).append("a/ArticleShow/").append(Api.l(a, "id"))
                        .append(".html\">").append(Api.s(a, "title")).append("</a></li>");
            }
            return html("", b.append("</ul>").toString());
        }
        if (name.equals("html/approveinfo") || name.equals("html/yuyin_approveinfo")) {
            JsonObject c = store.find("caregivers", num(q.getOrDefault(name.contains("yuyin") ? "skiller_id" : "yuesao_id", "0")));
            if (c == null) {
                return null;
            }
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : c.getAsJsonObject("credit").getAsJsonArray("certificate")) {
                b.append("<li>").append(Api.s(e.getAsJsonObject(), "title")).append("</li>");
            }
            return html(Api.s(c, "nickname"), b.append("</ul>").toString());
        }
        if (name.equals("html/serviceinfo") || name.equals("html/yuyin_serviceinfo")) {
            for (JsonElement e : store.seedArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                if (String.valueOf(Api.l(l, "level_id")).equals(q.get("level"))) {
                    return html(Api.s(l, "name"), "<p>" + Api.s(l, "service") + "</p>");
                }
            }
            return null;
        }
        JsonObject p = store.seed.getAsJsonObject("pages").getAsJsonObject(name);
        return p == null ? null : html(Api.s(p, "title"), Api.s(p, "body"));
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
