// Stand-in for the app's backend (stubs/server): the address, price and order calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Api.d;
import static backend.Api.l;
import static backend.Api.money;
import static backend.Api.obj;
import static backend.Api.s;

/**
 * Addresses, prices and orders. An order is made unpaid (process 0, status 1) with its price
 * worked out here from the product, the days and the coupon; it holds the caregiver's dates
 * until it is cancelled. service_item and group_id: 1 nurse, 2 lactation (cuiru), 3 yuying.
 */
final class OrderArea {
    private OrderArea() {
    }

    static void register(Api api) {
        api.user("AddressAdd", c -> {
            JsonObject a = Api.pick(c.req, "nickname", "mobile", "address", "provice", "city", "town");
            a.addProperty("default", c.has("default_") ? c.num("default_") : c.num("default"));
            a.addProperty("user_id", c.uid());
            return obj("id", l(c.store.insert("addresses", a), "id"));
        });
        api.user("AddressLast", OrderArea::lastAddress);
        api.user("OrderCheckUnpay", c -> obj("order_unpay", mine(c).stream().filter(o -> l(o, "process") == 0).count()));
        api.user("OrderPrice", c -> {
            JsonObject cg = nurse(c);
            long level = c.has("level") ? c.num("level") : cg == null ? 1 : l(cg, "level");
            JsonObject p = obj("id", cg == null ? 0 : l(cg, "id"), "name", cg == null ? s(level(c, "levels", level), "name") : s(cg, "nickname"),
                    "group_id", 1, "level_id", level, "sum", money(nurseSum(c, cg, level, c.num("num"), c.dbl("service_days"))),
                    "service_days", c.dbl("service_days"), "price_days", c.dbl("service_days"));
            return obj("order_price", p, "coupon", usable(c, 1));
        });
        api.user("OrderPriceYuying", c -> {
            JsonObject cg = YuesaoArea.caregiver(c, c.num("skiller_id"));
            double[] fee = yuyingFee(cg, c.num("num"));
            JsonObject p = obj("id", l(cg, "id"), "name", s(cg, "nickname"), "group_id", 3, "level_id", l(cg, "level"),
                    "sum", money(fee[2]), "one_price", money(d(cg, "price")), "two_price", money(d(cg, "price") * 1.5),
                    "charge_fee", money(fee[0]), "charge_insurance", money(fee[1]),
                    "service_days", c.dbl("service_days"), "price_days", c.dbl("service_days"));
            return obj("order_price", p, "coupon", usable(c, 3));
        });
        api.user("OrderPriceCuiru", c -> {
            JsonObject lv = level(c, "cuiru_levels", c.num("level_id"));
            return obj("order_price", obj("id", c.num("level_id"), "group_id", 2, "name", s(lv, "name"), "level_id", c.num("level_id"),
                    "sum", money(d(lv, "price") * Math.max(1, c.num("num")))), "coupon", usable(c, 2));
        });
        api.user("OrderInsert", c -> {
            JsonObject cg = nurse(c);
            long level = c.has("level") ? c.num("level") : cg == null ? 1 : l(cg, "level");
            JsonObject o = insert(c, 1, cg, nurseSum(c, cg, level, c.num("num"), c.dbl("service_days")), c.dbl("service_days"));
            o.addProperty("level_id", level);
            o.addProperty("refer_id", c.num("refer_id"));
            return obj("id", l(o, "id"));
        });
        api.user("OrderInsertYuying", c -> {
            JsonObject cg = YuesaoArea.caregiver(c, c.num("skiller_id"));
            double[] fee = yuyingFee(cg, c.num("num"));
            JsonObject o = insert(c, 3, cg, fee[0] + fee[1] + fee[2], c.dbl("service_days"));
            o.add("product_price", money(fee[2]));
            o.add("charge_fee", money(fee[0]));
            o.add("charge_insurance", money(fee[1]));
            long months = Math.max(1, Math.round(c.dbl("service_days") / 30));
            for (int i = 2; i <= months; i++) {
                o.getAsJsonArray("plans").add(obj("id", l(o, "id") * 100 + i, "month_number", "第" + i + "月", "create_at", s(o, "create_at"),
                        "money_topay", money(fee[2])));
            }
            return obj("id", l(o, "id"));
        });
        api.user("OrderInsertCuiru", c -> {
            JsonObject lv = level(c, "cuiru_levels", c.num("level_id"));
            JsonObject o = insert(c, 2, null, d(lv, "price") * Math.max(1, c.num("num")), 1);
            o.addProperty("level_id", c.num("level_id"));
            o.addProperty("product_name", s(lv, "name"));
            return obj("id", l(o, "id"));
        });
        // status (optional): only the orders in that pay state, e.g. 1 the unpaid ones.
        api.user("OrderIndex", c -> c.page(mine(c).stream().filter(o -> !c.has("status") || l(o, "status") == c.num("status")).sorted(Comparator.comparing(o -> -l(o, "id"))).map(o -> obj(
                "info_order", Api.pick(o, "id", "status", "process", "service_item", "num", "pay_money", "total_money",
                        "coupon_momey", "create_at", "schedule_date"),
                "info_caregiver", caregiverInfo(c, o), "info_product", obj("group_id", l(o, "group_id"), "name", s(o, "product_name")),
                "charge_extra", obj("data", o.get("extras")))).collect(Collectors.toList())));
        api.user("OrderInfo", c -> {
            JsonObject o = own(c, c.num("order_id"));
            JsonObject info = Api.pick(o, "id", "caregiver_id", "title", "order_no", "process", "total_money", "pay_money", "status",
                    "create_at", "service_start", "service_end", "address", "username", "phone", "num", "province", "city", "area",
                    "service_item", "coupon_momey", "remark", "schedule_date");
            info.add("product_days", o.get("service_days"));
            JsonArray server = new JsonArray();
            if (l(o, "caregiver_id") != 0) {
                server.add(obj("caregiver_id", l(o, "caregiver_id"), "info_caregiver", caregiverInfo(c, o),
                        "service_start", s(o, "service_start"), "service_end", s(o, "service_end")));
            }
            // What the first payment is made of: 1 the product (a yuying's first month), 2 the agency fee, 3 the insurance.
            JsonArray plan = Api.arr(List.of(obj("pay_item", 1, "money_topay", o.get("product_price")),
                    obj("pay_item", 2, "money_topay", o.get("charge_fee")), obj("pay_item", 3, "money_topay", o.get("charge_insurance"))));
            return obj("info_order", info, "info_product", obj("name", s(o, "product_name")), "info_caregiver", caregiverInfo(c, o),
                    "caregiver_server", server, "order_plan", plan, "charge_extra", obj("data", o.get("extras")));
        });
        api.user("OrderWater", c -> obj("water_list", own(c, c.num("order_id")).get("water")));
        api.user("OrderPayCancel", c -> {
            JsonObject o = own(c, c.num("order_id"));
            long process = l(o, "process");
            if (process != 0 && process != 1) {
                throw Api.fail("订单状态不允许取消");
            }
            o.addProperty("process", process == 0 ? 8 : 9);
            o.addProperty("status", 0);
            if (l(o, "caregiver_id") != 0) {
                JsonArray schedule = YuesaoArea.caregiver(c, l(o, "caregiver_id")).getAsJsonArray("schedule");
                schedule.asList().removeIf(b -> l(b.getAsJsonObject(), "order_id") == l(o, "id"));
            }
            JsonObject coupon = c.store.find("coupons", l(o, "coupon_id_user"));
            if (coupon != null) {
                coupon.addProperty("status", 1);
            }
            step(o, process == 0 ? "订单已取消" : "退款处理中", "");
            return new JsonObject();
        });
    }

    static List<JsonObject> mine(Api.Call c) {
        long uid = c.uid();
        return c.store.where("orders", o -> l(o, "user_id") == uid);
    }

    /** One of the caller's orders. */
    static JsonObject own(Api.Call c, long id) {
        JsonObject o = c.store.find("orders", id);
        if (o == null || l(o, "user_id") != c.uid()) {
            throw Api.fail("订单不存在");
        }
        return o;
    }

    static void step(JsonObject order, String title, String detail) {
        JsonArray water = order.getAsJsonArray("water");
        water.add(obj("step", water.size() + 1, "title", title, "status", 1, "detail", detail, "time", Store.now()));
    }

    private static JsonObject lastAddress(Api.Call c) {
        List<JsonObject> all = c.store.where("addresses", a -> l(a, "user_id") == c.uid());
        all.sort(Comparator.comparing(a -> -l(a, "id")));
        if (all.isEmpty()) {
            return obj("id", 0, "nickname", "", "mobile", "", "address", "", "provice", 0, "city", 0, "town", 0, "default", 0);
        }
        JsonObject a = all.get(0).deepCopy();
        a.add("default_", a.get("default"));
        return a;
    }

    static JsonObject level(Api.Call c, String table, long id) {
        for (JsonElement e : c.store.seedArray(table)) {
            if (l(e.getAsJsonObject(), "level_id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw Api.fail("没有该级别");
    }

    /** The nurse asked for, or the one of the order being renewed; null when only a level is chosen. */
    private static JsonObject nurse(Api.Call c) {
        if (c.has("yuesao_id") && c.num("yuesao_id") != 0) {
            return YuesaoArea.caregiver(c, c.num("yuesao_id"));
        }
        if (c.has("refer_id") && c.num("refer_id") != 0) {
            long id = l(own(c, c.num("refer_id")), "caregiver_id");
            return id == 0 ? null : YuesaoArea.caregiver(c, id);
        }
        return null;
    }

    /** A nurse's day price (a level's without one) times the days; twins cost the level's two_price or half again. */
    private static double nurseSum(Api.Call c, JsonObject cg, long level, long num, double days) {
        JsonObject lv = level(c, "levels", level);
        double day = cg == null ? d(lv, num >= 2 ? "two_price" : "one_price") : d(cg, "price") * (num >= 2 ? 1.5 : 1);
        return day * days;
    }

    /**
     * A yuying order pays the agency fee (half a month), the insurance and the first month's wage
     * (the "sum"); the later months are paid one by one (OrderPayPlanList).
     */
    private static double[] yuyingFee(JsonObject cg, long num) {
        double month = d(cg, "price") * (num >= 2 ? 1.5 : 1);
        return new double[]{month / 2, 100, month};
    }

    private static JsonArray usable(Api.Call c, long group) {
        return Api.arr(MineArea.coupons(c).stream().filter(k -> MineArea.state(k) == 1 && MineArea.groups(c.store, k).contains(group))
                .map(k -> obj("id", l(k, "id"), "start_time", s(k, "create_at"), "end_time", s(k, "end_time"), "money", money(d(k, "money"))))
                .collect(Collectors.toList()));
    }

    static JsonObject caregiverInfo(Api.Call c, JsonObject order) {
        JsonObject cg = c.store.find("caregivers", l(order, "caregiver_id"));
        if (cg == null) {
            return obj("id", 0, "name", "", "icon", "", "level", l(order, "level_id"), "is_credit", 0, "phone", "");
        }
        return obj("id", l(cg, "id"), "name", s(cg, "nickname"), "icon", s(cg, "headphoto"), "level", l(cg, "level"),
                "is_credit", l(cg, "is_credit"), "phone", s(cg, "phone"));
    }

    /** Makes the unpaid order: address copied in, dates held, coupon taken off the price. */
    private static JsonObject insert(Api.Call c, int item, JsonObject cg, double sum, double days) {
        JsonObject a = c.store.find("addresses", c.num("address_id"));
        if (a == null || l(a, "user_id") != c.uid()) {
            throw Api.fail("请填写服务地址");
        }
        String start = c.has("predict_day") ? c.date("predict_day") : Store.now();
        if (cg != null && !YuesaoArea.free(cg, start, days)) {
            throw Api.fail("该日期已被预约，请另选日期");
        }
        double coupon = MineArea.use(c, c.opt("coupon_id_user"), item);
        String name = cg != null ? s(cg, "nickname") : "";
        JsonObject o = c.store.insert("orders", obj("user_id", c.uid(), "service_item", item, "group_id", item,
                "caregiver_id", cg == null ? 0 : l(cg, "id"), "title", name, "product_name",
                s(c.store.seedArray("service_group").get(item - 1).getAsJsonObject(), "name"), "num", Math.max(1, c.num("num")),
                "service_days", days, "remark", c.str("remark"), "address", s(a, "address"), "username", s(a, "nickname"),
                "phone", s(a, "mobile"), "province", l(a, "provice"), "city", l(a, "city"), "area", l(a, "town"),
                "total_money", money(Math.max(0, sum - coupon)), "product_price", money(sum), "pay_money", money(0),
                "charge_fee", money(0), "charge_insurance", money(0),
                "coupon_momey", money(coupon), "coupon_id_user", c.opt("coupon_id_user"), "status", 1, "process", 0,
                "create_at", Store.now(), "schedule_date", start, "service_start", start, "service_end", Store.plusDays(start, days),
                "extras", new JsonArray(), "water", new JsonArray(), "plans", new JsonArray(), "charges", new JsonArray()));
        o.addProperty("order_no", "SZ" + s(o, "create_at").replaceAll("\\D", "").substring(0, 8) + l(o, "id"));
        if (cg != null) {
            cg.getAsJsonArray("schedule").add(obj("start_time", start, "end_time", s(o, "service_end"), "status", 1, "order_id", l(o, "id")));
        }
        if (item == 1) {
            holidayExtras(o, sum / Math.max(1, days));
        }
        step(o, "订单已提交", "请尽快付款");
        return o;
    }

    /**
     * A nurse working on statutory holidays (New Year's Day, 1-3 May, 1-7 October) is paid a day's
     * fee more for each: one holiday extra per holiday in the service period, paid apart.
     */
    private static void holidayExtras(JsonObject o, double dayFee) {
        java.util.Map<String, Integer> days = new java.util.LinkedHashMap<>();
        String day = s(o, "service_start").substring(0, 10) + " 00:00:00";
        for (; day.compareTo(s(o, "service_end")) < 0; day = Store.plusDays(day, 1)) {
            String md = day.substring(5, 10);
            String name = md.equals("01-01") ? "元旦" : md.compareTo("05-01") >= 0 && md.compareTo("05-03") <= 0 ? "劳动节"
                    : md.compareTo("10-01") >= 0 && md.compareTo("10-07") <= 0 ? "国庆节" : null;
            if (name != null) {
                days.merge(day.substring(0, 4) + name, 1, Integer::sum);
            }
        }
        JsonArray extras = o.getAsJsonArray("extras");
        days.forEach((name, n) -> extras.add(obj("id", l(o, "id") * 10 + extras.size() + 1, "title", name.substring(4) + "服务费",
                "desc", n + "天", "total_money", money(dayFee * n), "status", 1)));
    }
}
