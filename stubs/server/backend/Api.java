// Stand-in for the app's backend (stubs/server): the protocol, its handler table and JSON builders.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The protocol of the backend stand-in, in one place: the envelope codes, the handler table keyed
 * by the request's methodName, the call context (fields, token check, paging) and JSON builders.
 * The app's side of the same codes is unnamed.ApiService.
 */
public final class Api {
    public static final int OK = 0;
    /** A refused call; msg is shown to the user as it stands. */
    public static final int FAILED = 1;
    /** Missing or unknown token on a call that needs a user. */
    public static final int TOKEN_EXPIRED = 10003;

    public interface Handler {
        Object handle(Call c);
    }

    /** Thrown by handlers; becomes an envelope with this code and msg. */
    public static final class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Map<String, Handler> handlers = new HashMap<>();
    /** Methods whose whole body is read as the reply type (TypedJsonRequest): data goes as an object. */
    final Set<String> typed = new HashSet<>();

    /** A call anyone may make. */
    public void open(String method, Handler h) {
        handlers.put(method, h);
    }

    /** A call that needs a logged-in user: the token is checked before the handler runs. */
    public void user(String method, Handler h) {
        handlers.put(method, c -> {
            c.user();
            return h.handle(c);
        });
    }

    /** A call read by TypedJsonRequest: its data is sent as an object, not as a JSON string. */
    public void typed(String method, Handler h) {
        typed.add(method);
        handlers.put(method, h);
    }

    public static Failure fail(String msg) {
        return new Failure(FAILED, msg);
    }

    /** One request as the handler sees it. */
    public static final class Call {
        public final JsonObject req;
        public final Store store;
        private JsonObject user;

        Call(JsonObject req, Store store) {
            this.req = req;
            this.store = store;
        }

        public boolean has(String k) {
            return req.has(k) && !req.get(k).isJsonNull();
        }

        public String str(String k) {
            return has(k) ? req.get(k).getAsString() : "";
        }

        public long num(String k) {
            return has(k) ? req.get(k).getAsLong() : 0;
        }

        /** A boxed request field: null when the app left it out. */
        public Long opt(String k) {
            return has(k) ? req.get(k).getAsLong() : null;
        }

        public double dbl(String k) {
            return has(k) ? req.get(k).getAsDouble() : 0;
        }

        public String date(String k) {
            return has(k) ? Store.fmt(Store.parse(req.get(k).getAsString())) : null;
        }

        /** The user the token belongs to; a missing or unknown token ends the call as expired. */
        public JsonObject user() {
            if (user == null) {
                user = store.userByToken(str("token"));
                if (user == null) {
                    throw new Failure(TOKEN_EXPIRED, "登录已过期，请重新登录");
                }
            }
            return user;
        }

        public long uid() {
            return user().get("id").getAsLong();
        }

        /** The logged-in user's id, or 0 for a guest on an open call. */
        public long guestOrUid() {
            JsonObject u = store.userByToken(str("token"));
            return u == null ? 0 : u.get("id").getAsLong();
        }

        /** A page of items as the paged replies carry it: total, size and page echoed, the slice in data. */
        public JsonObject page(List<JsonObject> items) {
            int size = has("size") ? Math.max(1, req.get("size").getAsInt()) : 15;
            int page = has("page") ? Math.max(1, req.get("page").getAsInt()) : 1;
            long from = Math.min((long) (page - 1) * size, items.size());
            long to = Math.min(from + size, items.size());
            JsonArray data = new JsonArray();
            for (JsonObject o : items.subList((int) from, (int) to)) {
                data.add(o);
            }
            return obj("total", items.size(), "size", size, "page", page, "data", data);
        }
    }

    private static final Gson GSON = new Gson();

    /** Builds an object from key, value pairs; values go through Gson. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Copies the named fields of a stored object. */
    public static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    public static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Money on the wire: a number of yuan with two decimals. */
    public static JsonPrimitive money(double yuan) {
        return new JsonPrimitive(BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP));
    }

    public static double d(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    public static long l(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    public static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
