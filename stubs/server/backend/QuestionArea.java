// Stand-in for the app's backend (stubs/server): the expert and question calls.
package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Api.l;
import static backend.Api.obj;
import static backend.Api.s;

/**
 * Experts and questions. A question has no ask_id; its answers carry the question's id in ask_id.
 * An expert's answer is paid (stored is_pay 1): its content is shown only to those who bought it.
 * On the wire, as the app reads it: is_buy 1 = an answer to be bought, is_pay 1 = bought by the caller.
 */
final class QuestionArea {
    private QuestionArea() {
    }

    static void register(Api api) {
        api.open("ExpertList", c -> c.page(c.store.where("users", u -> u.has("expert")).stream().map(u -> {
            JsonObject o = Api.pick(u.getAsJsonObject("expert"), "title", "desp", "level", "content");
            o.addProperty("user_id", l(u, "id"));
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("headphoto", s(u, "headphoto"));
            o.addProperty("create_at", s(u, "create_at"));
            o.addProperty("count_reply", c.store.where("questions", q -> l(q, "user_id") == l(u, "id") && q.has("ask_id")).size());
            return o;
        }).collect(Collectors.toList())));
        api.open("ExpertAskList", c -> {
            Long ask = c.opt("ask_id");
            List<JsonObject> rows = c.store.where("questions", q -> ask == null ? !q.has("ask_id") : l(q, "ask_id") == ask);
            rows.sort(Comparator.comparing(q -> s(q, "update_at"), Comparator.reverseOrder()));
            return c.page(rows.stream().map(q -> item(c, q))
                    .filter(i -> !c.has("is_buy") || l(i, "is_buy") == c.num("is_buy")).collect(Collectors.toList()));
        });
        api.open("ExpertAskView", c -> {
            JsonObject q = c.store.get("questions", c.num("ask_id"), "问题不存在");
            JsonObject u = c.store.find("users", l(q, "user_id"));
            return obj("id", l(q, "id"), "user_id", l(q, "user_id"), "content", s(q, "content"), "is_expert", l(q, "is_expert"),
                    "count_comment", answers(c, l(q, "id")).size(), "headphoto", s(u, "headphoto"), "nickname", s(u, "nickname"),
                    "create_at", s(q, "create_at"));
        });
        api.user("ExpertAskAdd", c -> {
            if (c.str("content").trim().isEmpty()) {
                throw Api.fail("请输入内容");
            }
            if (c.str("content").trim().length() > 150) {
                throw Api.fail("内容不能超过150字");
            }
            Long ask = c.opt("ask_id");
            int expert = c.user().has("expert") ? 1 : 0;
            JsonObject row = obj("user_id", c.uid(), "content", c.str("content").trim(), "is_expert", ask == null ? 0 : expert,
                    "is_pay", ask == null ? 0 : expert, "create_at", Store.now(), "update_at", Store.now());
            if (ask != null) {
                c.store.get("questions", ask, "问题不存在").addProperty("update_at", Store.now());
                row.addProperty("ask_id", ask);
            }
            c.store.insert("questions", row);
            return new JsonObject();
        });
    }

    static List<JsonObject> answers(Api.Call c, long ask) {
        return c.store.where("questions", a -> a.has("ask_id") && l(a, "ask_id") == ask);
    }

    /** Free, the caller's own, or paid for by the caller. */
    static boolean bought(Api.Call c, JsonObject q) {
        long uid = c.guestOrUid();
        return l(q, "is_pay") == 0 || uid != 0 && (l(q, "user_id") == uid
                || !c.store.where("purchases", p -> l(p, "user_id") == uid && l(p, "answer_id") == l(q, "id")).isEmpty());
    }

    private static JsonObject item(Api.Call c, JsonObject q) {
        JsonObject u = c.store.find("users", l(q, "user_id"));
        JsonObject expert = u != null && u.has("expert") ? u.getAsJsonObject("expert") : new JsonObject();
        boolean bought = bought(c, q);
        JsonObject o = obj("id", l(q, "id"), "expert_title", s(expert, "title"), "expert_desp", s(expert, "desp"),
                "headphoto", s(u, "headphoto"), "nickname", s(u, "nickname"), "content", bought ? s(q, "content") : "",
                "count_comment", answers(c, l(q, "id")).size(), "update_at", s(q, "update_at"), "is_pay", bought && l(q, "is_pay") == 1 ? 1 : 0,
                "is_expert", l(q, "is_expert"), "is_buy", l(q, "is_pay"), "role", l(q, "is_expert") == 1 ? "专家" : "用户",
                "user_id", l(q, "user_id"));
        if (!q.has("ask_id")) {
            o.add("reply", answers(c, l(q, "id")).stream().filter(a -> l(a, "is_expert") == 1)
                    .max(Comparator.comparing(a -> s(a, "create_at"))).<com.google.gson.JsonElement>map(a -> item(c, a)).orElse(JsonNull.INSTANCE));
        }
        return o;
    }
}
