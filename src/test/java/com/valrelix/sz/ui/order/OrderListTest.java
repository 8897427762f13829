package com.valrelix.sz.ui.order;

import com.valrelix.sz.ui.ProfileSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(phone.waitFor("刘芳"));
        String screen = phone.screen();
        // yuying 704, cuiru 703 (by its level), nurses 702 and 701
        assertTrue(screen, screen.contains("初级催乳师") && screen.contains("王秀兰") && screen.contains("李春梅"));
    }

    @Test
    public void aCancelledOrderLeavesTheUnpaidOnes() throws Exception {
        Phone phone = ProfileSupport.open("我的订单", OrderListFragment.class);
        assertTrue(phone.waitFor("取消订单"));
        // The newest unpaid row (cuiru 703) first: asked, confirmed, sent, the list read again.
        phone.tap("取消订单");
        phone.tap("OK");
        phone.waitMs(500);
        OrderUnpayResponse unpaid = (OrderUnpayResponse) ProfileSupport.await(ApiService.responseWrapperLogic(
                ApiService.send(new OrderCheckUnpayRequest(UserSession.getUserId()))));
        assertEquals(1, unpaid.order_unpay);
        assertTrue(phone.screen().contains("已取消"));
    }
}
