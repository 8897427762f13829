package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import com.valrelix.sz.ui.ProfileSupport;
import com.valrelix.sz.ui.yuesao.PayFragment;
import java.util.Arrays;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.ApiService;
import unnamed.OrderPriceResponse;
import unnamed.OrderUnpayResponse;
import unnamed.Prefs;
import unnamed.YuesaoDetail;

/** F1: a nurse's order confirmed from her detail screen (as YueSaoDetailFragment opens it). */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderFragmentTest {

    /**
     * Fetches the detail by type 1 first because the screen needs the profile object handed in. It
     * then waits 300 ms so the screen's own loading finishes before any typing.
     */
    static Phone confirm(OrderScreens s, long nurse) {
        YuesaoDetail detail = (YuesaoDetail) ProfileSupport.await(ApiService.fetchYuesaoDetailByType(nurse, 1));
        Phone phone = s.open("", ConfirmOrderFragment.class, new Pair<>("id", nurse), new Pair<>("detail", detail.profile));
        phone.waitMs(300);
        return phone;
    }

    /**
     * Asks the server for the logged-in user's order_unpay count, so it reads 0 until an order is
     * created.
     */
    static int unpaid(OrderScreens s) {
        return ((OrderUnpayResponse) ProfileSupport.await(ApiService.fetchOrderCheck())).order_unpay;
    }

    @Test
    public void filledOrderOpensPayWithNewUnpaidOrderAtServersPrice() {
        OrderScreens s = new OrderScreens();
        // Must be stored before confirm opens the screen, or the day picker would not hold 42.
        Prefs.putList("ConfigServiceDayResponse", Arrays.asList(26, 42)); // as IndexActivity keeps it
        Phone phone = confirm(s, 3);
        phone.type("etContact", "王女士");
        phone.type("etPhone", "13800000001");
        phone.type("etAddress", "科技园1号");
        phone.tap("llArea");
        phone.tap("南山区");
        assertEquals("广东省 深圳市 南山区", s.text("tvArea"));
        phone.tap("llServiceDay");
        phone.tap("42");
        phone.tap("g4");
        phone.waitMs(300);
        // Asks the server for the price with the same day count and nurse. stripTrailingZeros then
        // toPlainString turns 18900.00 into "18900", not "1.89E+4".
        OrderPriceResponse price = (OrderPriceResponse) ProfileSupport.await(ApiService.fetchOrderPrice(2, 42, 3L, null, null));
        assertEquals("￥" + price.order_price.sum.getAmount().stripTrailingZeros().toPlainString() + "元", s.text("tvPrice"));
        // Twins cost 300 × 1.5 = 450 a day, and 450 × 42 = 18900.
        assertEquals("￥18900元", s.text("tvPrice")); // twins: 300 a day and half again, 42 days
        phone.tap("cb");
        phone.tap("btnAction");
        // The fragment in R.id.content is checked because the pay screen replaces the confirm
        // screen inside the same host.
        assertTrue(phone.waitFor("btnPay"));
        assertTrue(phone.top().getFragmentManager().findFragmentById(com.valrelix.sz.R.id.content) instanceof PayFragment);
        assertEquals(1, unpaid(s));
    }

    @Test
    public void termsOpenFromTheServer() {
        Phone phone = confirm(new OrderScreens(), 3);
        phone.tap("tvContract");
        assertEquals(Prefs.getString("server_url") + "html/protocol.html", ((WebView) phone.findView("webView")).getUrl());
    }

    @Test
    public void emptyContactAndBusyDaysAreRefused() {
        OrderScreens s = new OrderScreens();
        // The busy-days toast appears on opening, before any field is filled.
        Phone phone = confirm(s, 1); // booked from day 5 to day 30
        assertTrue(phone.toasts().contains("月嫂档期已被占用，请重新选择"));
        phone.tap("cb");
        phone.tap("btnAction");
        // The exact list holds only the contact toast. The busy-days toast read at opening is no
        // longer in it.
        assertEquals(Arrays.asList("请填写联系人"), phone.toasts());
        phone.type("etContact", "王女士");
        phone.type("etPhone", "13800000001");
        phone.type("etAddress", "科技园1号");
        phone.tap("btnAction");
        phone.waitMs(500);
        // With every field filled, the submit reaches the date check, and the server refuses the
        // booked days.
        assertTrue(phone.toasts().contains("该日期已被预约，请另选日期"));
        // The refused order left nothing unpaid on the server.
        assertEquals(0, unpaid(s));
    }
}
