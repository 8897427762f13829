package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import phone.Phone;
import unnamed.ApiService;
import unnamed.OrderUnpayResponse;
import unnamed.OrderCheckUnpayRequest;
import unnamed.UserSession;

/** H1: the order tab lists the customer's orders from the server, with each row's actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void login() throws Exception {
        OrderTests.login();
    }

    @Test
    public void listsTheCustomersOrdersOfEachKind() {
        Phone phone = ProfileSupport.open("我的订单", OrderListFragment.class);
        // Waits for the childcare row before reading the screen.
        assertTrue(phone.waitFor("刘芳"));
        String screen = phone.screen();
        // yuying 704, cuiru 703 (by its level), nurses 702 and 701
        assertTrue(screen, screen.contains("初级催乳师") && screen.contains("王秀兰") && screen.contains("李春梅"));
        // renewal is a nurse row's action: the childcare row has none
        View row = phone.findView("刘芳");
        // Climbs to the row's own view, the RecyclerView's direct child.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertFalse(row.findViewById(com.valrelix.sz.R.id.ew).isShown());
    }

    @Test
    public void aCancelledOrderLeavesTheUnpaidOnes() throws Exception {
        Phone phone = ProfileSupport.open("我的订单", OrderListFragment.class);
        // Waits until a row with a cancel action has loaded.
        assertTrue(phone.waitFor("取消订单"));
        // The newest unpaid row (cuiru 703) first: asked, confirmed, sent, the list read again.
        phone.tap("取消订单");
        phone.tap("OK");
        phone.waitMs(500);
        // The unpaid count read from the server for the logged-in user.
        OrderUnpayResponse unpaid = (OrderUnpayResponse) ProfileSupport.await(ApiService.responseWrapperLogic(
                ApiService.send(new OrderCheckUnpayRequest(UserSession.getUserId()))));
        assertEquals(1, unpaid.order_unpay);
        // The cancelled row is shown as cancelled after the list reloads.
        assertTrue(phone.screen().contains("已取消"));
    }
}
