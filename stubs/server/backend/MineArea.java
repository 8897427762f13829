// Stand-in for the app's backend (stubs/server): the login, profile and coupon calls.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Api.l;
import static backend.Api.obj;
import static backend.Api.s;

/** Account (SMS login, profile) and coupons. */
final class MineArea {
    private MineArea() {
    }

    static void register(Api api) {
        api.open("SmsLoginUser", c -> {
            if (!c.str("mobile").matches("1\\d{10}")) {
                throw Api.fail("请输入正确的手机号");
            }
            c.store.sendCode(c.str("mobile"));
            return new JsonObject();
        });
        api.open("SmsCheckUser", MineArea::login);
        api.user("UserLoginInfo", c -> {
            c.user().add("device", Api.pick(c.req, "pkg", "os_name", "os_version"));
            return new JsonObject();
        });
        api.user("UserInfoUpdate", c -> {
            JsonObject u = c.user();
            if (c.has("nickname")) {
                u.addProperty("nickname", c.str("nickname"));
            }
            if (c.has("headphoto")) {
                String key = c.str("headphoto");
                u.addProperty("headphoto", key.startsWith("http") ? key : c.store.base + "upload/" + key);
            }
            if (c.has("predict_at")) {
                u.addProperty("predict_day", c.date("predict_at"));
            }
            u.addProperty("gender", c.num("gender"));
            return obj("id", c.uid());
        });
        api.user("CouponList", c -> {
            long type = c.num("type");
            return c.page(coupons(c).stream().filter(k -> state(k) == type).map(MineArea::item).collect(Collectors.toList()));
        });
        api.user("CouponFirsttime", c -> {
            List<JsonObject> first = coupons(c).stream().filter(k -> k.has("welcome")).collect(Collectors.toList());
            first.forEach(k -> k.remove("welcome"));
            return obj("coupon_first", Api.arr(first.stream().map(MineArea::item).collect(Collectors.toList())));
        });
        api.user("CouponPwChange", c -> {
            JsonElement tpl = c.store.seed.getAsJsonObject("redeem_codes").get(c.str("code").trim().toUpperCase());
            if (tpl == null) {
                throw Api.fail("兑换码无效");
            }
            // A code redeems once, for whoever comes first.
            if (c.store.table("coupons").stream().anyMatch(k -> c.str("code").trim().equalsIgnoreCase(s(k, "code")))) {
                throw Api.fail("该兑换码已兑换过");
            }
            give(c.store, c.uid(), tpl.getAsLong()).addProperty("code", c.str("code").trim());
            return new JsonObject();
        });
        api.user("CouponUserActive", c -> {
            Long orderId = c.opt("order_id");
            JsonObject order = orderId == null ? null : c.store.find("orders", orderId);
            List<JsonObject> list = coupons(c).stream().filter(k -> state(k) == 1)
                    .filter(k -> order == null || groups(c.store, k).contains(l(order, "group_id")))
                    .map(k -> {
                        JsonObject i = item(k);
                        i.add("coupon_service_group", template(c.store, k).get("groups"));
                        return i;
                    }).collect(Collectors.toList());
            return obj("CouponUserActive", Api.arr(list));
        });
    }

    private static JsonObject login(Api.Call c) {
        if (!c.store.checkCode(c.str("mobile"), c.str("code"))) {
            throw Api.fail("验证码错误");
        }
        List<JsonObject> found = c.store.where("users", u -> c.str("mobile").equals(s(u, "mobile")));
        JsonObject u;
        if (found.isEmpty()) {
            String m = c.str("mobile");
            u = c.store.insert("users", obj("mobile", m, "nickname", "用户" + m.substring(m.length() - 4),
                    "headphoto", "", "status", 1, "firsttime", 1, "create_at", Store.now()));
            give(c.store, l(u, "id"), c.store.seed.get("welcome_coupon").getAsLong()).addProperty("welcome", true);
        } else {
            u = found.get(0);
            u.addProperty("firsttime", 0);
        }
        u.addProperty("token", Store.newToken());
        JsonObject out = Api.pick(u, "token", "status", "headphoto", "firsttime", "predict_day", "nickname");
        out.addProperty("user_id", l(u, "id"));
        return out;
    }

    /** Gives the user a coupon made from a template; it runs for the template's days. */
    static JsonObject give(Store store, long userId, long templateId) {
        JsonObject t = store.get("coupon_templates", templateId, "优惠券不存在");
        return store.insert("coupons", obj("user_id", userId, "template_id", templateId, "status", 1,
                "money", t.get("money"), "title", s(t, "title"), "notes", s(t, "notes"), "end_time", Store.plusDays(Store.now(), Api.d(t, "days")), "create_at", Store.now()));
    }

    static List<JsonObject> coupons(Api.Call c) {
        long uid = c.uid();
        return c.store.where("coupons", k -> l(k, "user_id") == uid);
    }

    static JsonObject template(Store store, JsonObject coupon) {
        return store.find("coupon_templates", l(coupon, "template_id"));
    }

    static List<Long> groups(Store store, JsonObject coupon) {
        return template(store, coupon).getAsJsonArray("groups").asList().stream().map(JsonElement::getAsLong).collect(Collectors.toList());
    }

    /** CouponList's type: 1 usable, 0 used, -1 expired. */
    static long state(JsonObject coupon) {
        if (l(coupon, "status") == 0) {
            return 0;
        }
        return Store.parse(s(coupon, "end_time")).getTime() < System.currentTimeMillis() ? -1 : 1;
    }

    /** A coupon as the replies carry it (CouponListResponse.CouponItem). */
    static JsonObject item(JsonObject coupon) {
        return obj("id", l(coupon, "id"), "status", state(coupon), "end_time", s(coupon, "end_time"),
                "money", Api.money(Api.d(coupon, "money")), "coupon_info", Api.pick(coupon, "title", "notes"));
    }

    /**
     * Takes a user's coupon for an order of the product group: it must be theirs, usable and good
     * for the group. Returns its money; the coupon is marked used.
     */
    static double use(Api.Call c, Long couponId, long group) {
        if (couponId == null || couponId == 0) {
            return 0;
        }
        JsonObject k = c.store.find("coupons", couponId);
        if (k == null || l(k, "user_id") != c.uid() || state(k) != 1 || !groups(c.store, k).contains(group)) {
            throw Api.fail("优惠券不可用");
        }
        k.addProperty("status", 0);
        return Api.d(k, "money");
    }
}
