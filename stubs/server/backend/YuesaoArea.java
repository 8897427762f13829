// Stand-in for the app's backend (stubs/server): the maternity nurse calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Api.d;
import static backend.Api.l;
import static backend.Api.obj;
import static backend.Api.s;

/**
 * Maternity nurses (role 1): list with filters, sorting and search, detail, photos, videos,
 * schedule, favourites and reviews. The caregiver logic here serves the yuying area (role 2) too.
 */
final class YuesaoArea {
    private YuesaoArea() {
    }

    static void register(Api api) {
        api.open("YuesaoIndex", c -> list(c, 1, c.has("day_buy") ? c.num("day_buy") : 26));
        api.open("YuesaoView", c -> detail(c, c.num("yuesao_id"), 1, c.has("day_buy") ? c.num("day_buy") : 26));
        api.open("YuesaoShowList", c -> c.page(caregiver(c, c.num("yuesao_id")).getAsJsonArray("shows").asList().stream()
                .map(u -> obj("url", u)).collect(Collectors.toList())));
        api.open("YuesaoVideo", c -> obj("list", caregiver(c, c.num("yuesao_id")).get("videos")));
        api.open("YuesaoSchedule", c -> obj("schedule", caregiver(c, c.num("yuesao_id")).get("schedule")));
        api.typed("YuesaoSchedulePie", c -> pie(caregiver(c, c.num("yuesao_id"))));
        api.user("YuesaoCollectInsert", c -> {
            JsonObject cg = caregiver(c, c.num("yuesao_id"));
            if (favourite(c, l(cg, "id")) == null) {
                c.store.insert("favourites", obj("owner_id", c.uid(), "refer_id", l(cg, "id"), "type", l(cg, "role"), "create_at", Store.now()));
            }
            return new JsonObject();
        });
        api.user("YuesaoCollectCancel", c -> {
            c.store.table("favourites").remove(favourite(c, c.num("yuesao_id")));
            return new JsonObject();
        });
        api.user("YuesaoCollectList", c -> c.page(c.store.where("favourites", f -> l(f, "owner_id") == c.uid()
                && l(f, "type") == c.num("role")).stream().sorted(Comparator.comparing(f -> -l(f, "id"))).map(f -> {
                    JsonObject o = Api.pick(f, "id", "create_at", "refer_id", "type", "owner_id");
                    o.add("info", listItem(caregiver(c, l(f, "refer_id")), l(f, "type") == 1 ? 26 : 365));
                    return o;
                }).collect(Collectors.toList())));
        api.open("YuesaoCommentList", YuesaoArea::comments);
        api.user("YuesaoCommentInsert", YuesaoArea::addComment);
    }

    static JsonObject caregiver(Api.Call c, long id) {
        return c.store.get("caregivers", id, "找不到该服务人员");
    }

    /** Price of a list item: a nurse's day price for the package days; a yuying's month price. */
    static double price(JsonObject cg, long dayBuy) {
        return l(cg, "role") == 1 ? d(cg, "price") * dayBuy : d(cg, "price");
    }

    static JsonObject listItem(JsonObject cg, long dayBuy) {
        JsonObject o = Api.pick(cg, "id", "headphoto", "desc", "is_credit", "service", "nickname", "level", "comment_score");
        o.add("price", Api.money(price(cg, dayBuy)));
        return o;
    }

    /** Age in whole years today. */
    static int age(JsonObject cg) {
        Calendar b = Calendar.getInstance();
        b.setTime(Store.parse(s(cg, "birthday")));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    /** The filter's age band (the age radio tags): 1 under 30, 2 from 30 to 40, 3 over 40. */
    static int ageBand(JsonObject cg) {
        int age = age(cg);
        return age < 30 ? 1 : age <= 40 ? 2 : 3;
    }

    /** True when nothing booked overlaps [start, start + days). */
    static boolean free(JsonObject cg, String start, double days) {
        long from = Store.parse(start).getTime();
        long to = Store.parse(Store.plusDays(start, days)).getTime();
        for (JsonElement e : cg.getAsJsonArray("schedule")) {
            JsonObject b = e.getAsJsonObject();
            if (l(b, "status") != 0 && Store.parse(s(b, "start_time")).getTime() < to
                    && Store.parse(s(b, "end_time")).getTime() > from) {
                return false;
            }
        }
        return true;
    }

    /**
     * The list of one role. Filters: name (search), level, year (age band, see ageBand),
     * region (native province, 0 for all), predict_day (free for the package days). list_order: 1 general
     * (most services), 2 price, 3 rating; force_desc 1 descending, 0 ascending, otherwise price
     * goes up and the others go down.
     */
    static JsonObject list(Api.Call c, int role, long dayBuy) {
        List<JsonObject> all = c.store.where("caregivers", cg -> l(cg, "role") == role
                && (!c.has("name") || s(cg, "nickname").contains(c.str("name")))
                && (!c.has("level") || l(cg, "level") == c.num("level"))
                && (!c.has("year") || ageBand(cg) == c.num("year"))
                && (!c.has("region") || c.num("region") == 0 || l(cg, "province") == c.num("region"))
                && (!c.has("predict_day") || free(cg, c.date("predict_day"), dayBuy)));
        long order = c.has("list_order") ? c.num("list_order") : 1;
        Comparator<JsonObject> by = Comparator.comparingDouble(cg -> order == 2 ? d(cg, "price") : order == 3 ? d(cg, "comment_score") : d(cg, "service"));
        long desc = c.has("force_desc") ? c.num("force_desc") : -1;
        if (desc == 1 || desc != 0 && order != 2) {
            by = by.reversed();
        }
        return c.page(all.stream().sorted(by.thenComparing(cg -> l(cg, "id"))).map(cg -> listItem(cg, dayBuy)).collect(Collectors.toList()));
    }

    static JsonObject detail(Api.Call c, long id, int role, long dayBuy) {
        JsonObject cg = caregiver(c, id);
        if (l(cg, "role") != role) {
            throw Api.fail("找不到该服务人员");
        }
        JsonObject profile = Api.pick(cg, "service", "image", "comment_score", "introduce", "level", "headphoto",
                "province", "nickname", "birthday", "label");
        profile.add("credit", cg.get("is_credit"));
        profile.add("price", Api.money(price(cg, dayBuy)));
        profile.addProperty("collection_count", c.store.where("favourites", f -> l(f, "refer_id") == id).size());
        long uid = c.guestOrUid();
        boolean collected = !c.store.where("favourites", f -> l(f, "refer_id") == id && l(f, "owner_id") == uid).isEmpty();
        return obj("is_collect", collected ? 1 : 0, "profile", profile, "credit", cg.get("credit"),
                "college", cg.get("college"), "album_work", cg.get("album_work"));
    }

    /** Booked days for the next twelve months: {year: {"MM": {day: "1"}}}, the reply's data itself. */
    static JsonObject pie(JsonObject cg) {
        JsonObject years = new JsonObject();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 12);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 12);
        for (; day.before(end); day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (!free(cg, Store.fmt(day.getTime()), 1.0 / 24)) {
                String y = String.valueOf(day.get(Calendar.YEAR));
                String m = String.format("%02d", day.get(Calendar.MONTH) + 1);
                if (!years.has(y)) {
                    years.add(y, new JsonObject());
                }
                if (!years.getAsJsonObject(y).has(m)) {
                    years.getAsJsonObject(y).add(m, new JsonObject());
                }
                years.getAsJsonObject(y).getAsJsonObject(m).addProperty(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), "1");
            }
        }
        return years;
    }

    static JsonObject favourite(Api.Call c, long caregiverId) {
        List<JsonObject> f = c.store.where("favourites", x -> l(x, "owner_id") == c.uid() && l(x, "refer_id") == caregiverId);
        return f.isEmpty() ? null : f.get(0);
    }

    private static final String[] PARTS = {"nurse", "advice", "communication", "diet", "education", "patience"};

    static JsonObject comments(Api.Call c) {
        long id = c.num("yuesao_id");
        List<JsonObject> all = c.store.where("comments", k -> l(k, "caregiver_id") == id);
        JsonObject detail = new JsonObject();
        for (int i = 0; i < PARTS.length; i++) {
            final int p = i;
            detail.addProperty(PARTS[i], all.stream().mapToDouble(k -> k.getAsJsonArray("score_extend").get(p).getAsDouble()).average().orElse(0));
        }
        JsonObject score = obj("score_avg", all.stream().mapToDouble(k -> d(k, "score")).average().orElse(0), "score_detail", detail);
        Long ref = c.opt("ref_user_id");
        JsonObject page = c.page(all.stream().filter(k -> ref == null || l(k, "user_id") == ref)
                .sorted(Comparator.comparing(k -> -Store.parse(s(k, "time")).getTime())).map(k -> {
                    JsonObject u = c.store.find("users", l(k, "user_id"));
                    JsonObject o = Api.pick(k, "score", "detail", "image", "product_days", "user_id", "time");
                    o.add("comment_id", k.get("id"));
                    // This customer's other comments on the caregiver (the app then offers "以往评价").
                    o.addProperty("more_comment", all.stream().filter(x -> l(x, "user_id") == l(k, "user_id")).count() - 1);
                    o.addProperty("nickname", u == null ? "" : s(u, "nickname"));
                    o.addProperty("username", u == null ? "" : s(u, "nickname"));
                    o.addProperty("headphoto", u == null ? "" : s(u, "headphoto"));
                    return o;
                }).collect(Collectors.toList()));
        page.add("score", score);
        return page;
    }

    /** The review's photos as addresses: the app sends the keys it uploaded them under. */
    private static JsonArray uploaded(Api.Call c) {
        JsonArray urls = new JsonArray();
        if (c.has("image")) {
            c.req.getAsJsonArray("image").forEach(k -> urls.add(k.getAsString().startsWith("http") ? k.getAsString() : c.store.base + "upload/" + k.getAsString()));
        }
        return urls;
    }

    /** A review of an order of this user's with this caregiver, once the order is under way. */
    static JsonObject addComment(Api.Call c) {
        JsonObject order = OrderArea.own(c, c.num("order_id"));
        long process = l(order, "process");
        if (l(order, "caregiver_id") != c.num("yuesao_id") || process < 1 || process >= 5) {
            throw Api.fail("该订单暂不能评价");
        }
        String[] parts = c.str("score_extend").split(",");
        JsonArray ext = new JsonArray();
        for (int i = 0; i < PARTS.length; i++) {
            ext.add(i < parts.length && !parts[i].trim().isEmpty() ? Double.parseDouble(parts[i].trim()) : c.num("score"));
        }
        c.store.insert("comments", obj("caregiver_id", c.num("yuesao_id"), "role", c.num("role"), "user_id", c.uid(),
                "order_id", l(order, "id"), "score", c.num("score"), "score_extend", ext, "detail", c.str("content"),
                "image", uploaded(c),
                "product_days", String.valueOf((long) d(order, "service_days")), "time", Store.now()));
        JsonObject cg = caregiver(c, c.num("yuesao_id"));
        cg.addProperty("comment_score", c.store.where("comments", k -> l(k, "caregiver_id") == l(cg, "id"))
                .stream().mapToDouble(k -> d(k, "score")).average().orElse(0));
        order.addProperty("process", 5);
        OrderArea.step(order, "已评价", "感谢您的评价");
        return new JsonObject();
    }
}
