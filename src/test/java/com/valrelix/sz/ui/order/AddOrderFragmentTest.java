/*
 * Uses OrderScreens to create and pay a nurse order, then opens AddOrderFragment with that order's
 * id, as the order list row does. Choosing 15 days must price the renewal at ￥4500 and lead to
 * PayFragment with exactly one unpaid order. With an id the server does not have, the action
 * buttons must neither leave the screen nor create an order.
 */
package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.yuesao.PayFragment;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** F4: renewing a paid nurse order from the order list's row ("续单", "id"); a renewal whose order did not load. */
@RunWith(RobolectricTestRunner.class)
public class AddOrderFragmentTest {

    @Test
    public void renewOpensPayWithNewUnpaidOrder() {
        OrderScreens s = new OrderScreens();
        long id = s.nurseOrder(3, 26);
        // The first order is paid, so the single unpaid order counted at the end can only be the
        // renewal.
        s.pay(id);
        Phone phone = s.open("续单", AddOrderFragment.class, new Pair<>("id", id));
        assertTrue(phone.waitFor("张丽(7天)")); // the first of the server's renewal lengths
        phone.tap("llDay");
        phone.tap("15.00");
        phone.waitMs(300);
        assertEquals("￥4500元", s.text("tvPrice"));
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertTrue(phone.top().getFragmentManager().findFragmentById(com.valrelix.sz.R.id.content) instanceof PayFragment);
        assertEquals(1, ConfirmOrderFragmentTest.unpaid(s));
    }

    @Test
    public void renewalWhoseOrderDidNotLoadSendsNothing() {
        OrderScreens s = new OrderScreens();
        Phone phone = s.open("续单", AddOrderFragment.class, new Pair<>("id", 999L)); // no such order
        phone.waitMs(1000);
        android.app.Activity renewal = phone.top();
        // Both buttons are tapped, yet the renewal screen must stay on top and no unpaid order may
        // appear.
        phone.tap("btnAdd");
        phone.tap("btnAction");
        assertEquals(renewal, phone.top());
        assertEquals(0, ConfirmOrderFragmentTest.unpaid(s));
    }
}
