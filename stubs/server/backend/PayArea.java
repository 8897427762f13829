// Stand-in for the app's backend (stubs/server): the payment calls.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Api.d;
import static backend.Api.l;
import static backend.Api.money;
import static backend.Api.obj;
import static backend.Api.s;

/**
 * Payment: what an order still owes, and pay calls that each record and return a Ping++ charge.
 * A charge is booked (settle) only when Ping++'s webhook reports it paid, and the Ping++ stand-in
 * reports that only for a payment a test made succeed (PaymentActivity.answerNextWith).
 */
final class PayArea {
    private PayArea() {
    }

    static void register(Api api) {
        api.user("OrderPayInfo", PayArea::info);
        api.user("OrderPayInfoYuying", PayArea::info);
        api.user("OrderPayStart", c -> {
            JsonObject o = payable(c);
            if (l(o, "coupon_id_user") == 0 && c.has("coupon_id_user") && c.num("coupon_id_user") != 0) {
                double coupon = MineArea.use(c, c.opt("coupon_id_user"), l(o, "group_id"));
                o.addProperty("coupon_id_user", c.num("coupon_id_user"));
                o.add("coupon_momey", money(coupon));
                o.add("total_money", money(Math.max(0, d(o, "total_money") - coupon)));
            }
            double owed = d(o, "total_money") - d(o, "pay_money");
            // type: 1 the 20% deposit, 2 the whole price, 3 the balance, 4 one instalment (the pay limit).
            long type = c.num("type");
            double amount = type == 1 ? owed * 0.2 : type == 2 || type == 3 ? owed : type == 4 ? d(c.store.seed, "pay_limit") : 0;
            double main = amount;
            boolean extras = c.num("extra_pay") == 1;
            if (extras) {
                amount += unpaidExtras(o).stream().mapToDouble(x -> d(x, "total_money")).sum();
            }
            o.addProperty("pay_type", type);
            return charge(c, o, amount, "order", l(o, "id"), main, extras);
        });
        api.user("OrderPayYuying", c -> {
            JsonObject o = payable(c);
            return charge(c, o, d(o, "total_money") - d(o, "pay_money"), "order", l(o, "id"));
        });
        api.user("OrderPayPlanList", c -> c.page(OrderArea.own(c, c.num("order_id")).getAsJsonArray("plans").asList().stream()
                .map(JsonElement::getAsJsonObject).filter(p -> p.has("pay_at") == (c.num("type") == 2)).collect(Collectors.toList())));
        api.user("OrderPayYuyingSalay", c -> {
            JsonObject o = OrderArea.own(c, c.num("order_id"));
            List<JsonObject> months = monthsUpTo(o, c.num("plan_id"));
            if (months.isEmpty()) {
                throw Api.fail("该月工资无需支付");
            }
            return charge(c, o, months.stream().mapToDouble(p -> d(p, "money_topay")).sum(), "salary", c.num("plan_id"));
        });
        api.user("OrderPayChargeExtra", c -> {
            JsonObject o = payable(c);
            return charge(c, o, unpaidExtras(o).stream().mapToDouble(x -> d(x, "total_money")).sum(), "extra", l(o, "id"), 0, true);
        });
        api.user("OrderPayExpertAsk", c -> {
            JsonObject a = c.store.get("questions", c.num("answer_id"), "回答不存在");
            if (!a.has("ask_id") || l(a, "is_pay") == 0 || QuestionArea.bought(c, a)) {
                throw Api.fail("该回答无需购买");
            }
            return charge(c, obj("id", l(a, "id"), "order_no", "QA" + l(a, "id") + "U" + c.uid(), "title", "专家回答"),
                    d(c.store.seed, "answer_price"), "answer", l(a, "id"));
        });
    }

    private static JsonObject info(Api.Call c) {
        JsonObject o = OrderArea.own(c, c.num("order_id"));
        JsonObject info = Api.pick(o, "id", "caregiver_id", "title", "total_money", "pay_money", "product_price", "coupon_momey",
                "charge_fee", "charge_insurance", "status", "process", "pay_type", "refer_id");
        info.add("product_id", o.get("group_id"));
        info.add("product_days", o.get("service_days"));
        return obj("info_order", info, "info_product", obj("group_id", l(o, "group_id"), "name", s(o, "product_name")),
                "info_caregiver", OrderArea.caregiverInfo(c, o), "charge_extra", obj("data", o.get("extras")),
                "pay_limit", d(c.store.seed, "pay_limit"));
    }

    /** The caller's order while it still takes payments (not cancelled, refunded or done). */
    private static JsonObject payable(Api.Call c) {
        JsonObject o = OrderArea.own(c, c.num("order_id"));
        if (l(o, "process") >= 4) {
            throw Api.fail("订单状态不允许支付");
        }
        return o;
    }

    /** The unpaid months up to and with this one, as the wage plan selects them; none if it is not unpaid. */
    private static List<JsonObject> monthsUpTo(JsonObject o, long planId) {
        List<JsonObject> months = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("pay_at")) {
                months.add(p);
                if (l(p, "id") == planId) {
                    return months;
                }
            }
        }
        return List.of();
    }

    private static List<JsonObject> unpaidExtras(JsonObject o) {
        return o.getAsJsonArray("extras").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> l(x, "status") != 3).collect(Collectors.toList());
    }

    static JsonObject charge(Api.Call c, JsonObject order, double amount, String kind, long ref) {
        return charge(c, order, amount, kind, ref, amount, false);
    }

    /**
     * Records a Ping++ charge for the amount and returns it as ChargeInfo {id, charge}; main is the
     * part owed on the order itself, extras whether its unpaid holiday extras are in the amount.
     */
    static JsonObject charge(Api.Call c, JsonObject order, double amount, String kind, long ref, double main, boolean extras) {
        if (amount <= 0) {
            throw Api.fail("没有需要支付的金额");
        }
        JsonObject row = c.store.insert("charges", obj("user_id", c.uid(), "kind", kind, "ref", ref, "order_id", l(order, "id"),
                "amount", Math.round(amount * 100), "main", Math.round(main * 100), "extras", extras ? 1 : 0,
                "channel", c.str("channel"), "state", "created", "create_at", Store.now()));
        try {
            PaymentActivity.webhook = paid -> {
                synchronized (c.store) {
                    settle(c.store, paid);
                }
            };
        } catch (LinkageError standalone) {
            // run alone (no app in this JVM): nothing can report a charge paid
        }
        // Unlike a real Ping++ charge, whose credential holds the channel's payment parameters
        // that the client SDK opens the payment with, this charge always has an empty credential.
        JsonObject charge = obj("id", "ch_" + l(row, "id"), "object", "charge", "livemode", false, "paid", false,
                "channel", c.str("channel"), "amount", Math.round(amount * 100), "currency", "cny",
                "order_no", s(order, "order_no"), "subject", s(order, "title"), "credential", new JsonObject());
        return obj("id", l(order, "id"), "charge", charge.toString());
    }

    /** Ping++'s webhook: books a charge the billing service reports paid, once. */
    static void settle(Store store, String chargeJson) {
        String id = s(JsonParser.parseString(chargeJson).getAsJsonObject(), "id");
        JsonObject row = store.find("charges", Long.parseLong(id.substring(3)));
        if (row == null || !"created".equals(s(row, "state"))) {
            return;
        }
        row.addProperty("state", "paid");
        row.addProperty("paid_at", Store.now());
        if ("answer".equals(s(row, "kind"))) {
            store.insert("purchases", obj("user_id", l(row, "user_id"), "answer_id", l(row, "ref"), "create_at", Store.now()));
            return;
        }
        JsonObject o = store.find("orders", l(row, "order_id"));
        if ("salary".equals(s(row, "kind"))) {
            monthsUpTo(o, l(row, "ref")).forEach(p -> p.addProperty("pay_at", Store.now()));
            OrderArea.step(o, "工资已支付", "");
            return;
        }
        if (l(row, "extras") == 1) {
            unpaidExtras(o).forEach(x -> x.addProperty("status", 3));
            OrderArea.step(o, "节日费用已支付", "");
        }
        if (l(row, "main") > 0) {
            o.add("pay_money", money(d(o, "pay_money") + l(row, "main") / 100.0));
            o.addProperty("process", d(o, "pay_money") + 0.005 >= d(o, "total_money") ? 2 : 1);
            OrderArea.step(o, l(o, "process") == 2 ? "已付全款" : "已付订金", "");
        }
    }
}
