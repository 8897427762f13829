// Stand-in for the app's backend (stubs/server): the home page, configuration and booking calls.
package backend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Api.l;
import static backend.Api.obj;
import static backend.Api.s;

/** The home page, configuration (cities, provinces, days, product levels) and bookings. */
final class HomeArea {
    private HomeArea() {
    }

    static void register(Api api) {
        api.open("YuesaoHome", c -> {
            // The cards' prices start at the cheapest: a nurse for the first package's days, a
            // childcare worker's month, a lactation level.
            JsonObject home = c.store.seed.getAsJsonObject("home").deepCopy();
            home.getAsJsonObject("yuesao").addProperty("price", whole(lowest(role(c, 1)) * c.store.seedArray("service_day").get(0).getAsLong()) + "起");
            home.getAsJsonObject("yuying").addProperty("price", whole(lowest(role(c, 2))) + "/月起");
            home.getAsJsonObject("cuiru").addProperty("price", whole(lowest(c.store.table("cuiru_levels"))) + "起");
            return home;
        });
        api.open("ConfigCity", c -> obj("data", c.store.seed.get("cities")));
        api.open("AddressYuesao", c -> obj("areainfo", c.store.seed.get("provinces")));
        api.open("ConfigServiceDay", c -> obj("service_day", c.store.seed.get("service_day")));
        api.open("ConfigReorder", c -> obj("service_days", c.store.seed.get("reorder_days")));
        api.open("ConfigProduct", c -> obj("products", Api.arr(c.store.table("levels").stream()
                .map(x -> obj("level_id", l(x, "level_id"), "one_price", Api.money(Api.d(x, "one_price")),
                        "two_price", Api.money(Api.d(x, "two_price")))).collect(Collectors.toList()))));
        api.open("ConfigProductCuiru", c -> obj("products", Api.arr(c.store.table("cuiru_levels").stream()
                .map(x -> Api.pick(x, "level_id", "name")).collect(Collectors.toList()))));
        api.open("AdvertBook", c -> {
            if (c.str("username").trim().isEmpty() || !c.str("phone").matches("1\\d{10}")) {
                throw Api.fail("请填写姓名和正确的手机号");
            }
            JsonObject b = Api.pick(c.req, "username", "phone", "settle_date", "origin_id", "remark", "role");
            b.addProperty("user_id", c.guestOrUid());
            b.addProperty("create_at", Store.now());
            c.store.insert("bookings", b);
            return new JsonObject();
        });
        api.open("AdvertBookMsg", c -> {
            List<JsonObject> mine = c.store.where("bookings", b -> l(b, "origin_id") == c.num("type"));
            mine.sort(Comparator.comparing(b -> s(b, "create_at"), Comparator.reverseOrder()));
            return obj("data", Api.arr(mine.stream().limit(10).map(b -> obj("sex", "",
                    "time", s(b, "create_at"), "title", s(b, "username").substring(0, 1) + "**预约了"
                            + (l(b, "role") == 2 ? "育婴师" : "月嫂") + "试工")).collect(Collectors.toList())),
                    "count", mine.size(), "count_yuesao", mine.stream().filter(b -> l(b, "role") == 1).count());
        });
    }

    /** A role's caregivers. */
    private static List<JsonObject> role(Api.Call c, int role) {
        return c.store.where("caregivers", x -> l(x, "role") == role);
    }

    /** The lowest price of these rows (a nurse's day, a childcare worker's month, a lactation level). */
    private static double lowest(List<JsonObject> rows) {
        return rows.stream().mapToDouble(x -> Api.d(x, "price")).min().orElse(0);
    }

    private static String whole(double yuan) {
        return BigDecimal.valueOf(yuan).stripTrailingZeros().toPlainString();
    }

}
