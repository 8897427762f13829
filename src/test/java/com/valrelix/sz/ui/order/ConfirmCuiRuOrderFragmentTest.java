/*
 * Opens ConfirmCuiRuOrderFragment with no arguments, as the lactation page's link does. One test
 * stores a product level in Prefs and fills contact, phone, address and district. It then checks
 * that g4 brings the price to ￥1160 and that submitting leads to PayFragment with one unpaid
 * order. The other test fixes the Joda clock late in the evening and checks the default date and
 * time.
 */
package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.yuesao.PayFragment;
import java.util.Arrays;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.ConfigProductResponse;
import unnamed.Prefs;

/** F3: a lactation order confirmed as the lactation page's order link opens the screen (no arguments); its default time late in the evening. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCuiRuOrderFragmentTest {

    @Test
    public void filledOrderOpensPayAtTheServersPrice() {
        OrderScreens s = new OrderScreens();
        // IndexActivity is not opened here, so the level list it keeps is put into Prefs directly:
        // one level, id 2, named 高级催乳师.
        ConfigProductResponse.ProductLevel level = new ConfigProductResponse.ProductLevel();
        level.level_id = 2;
        level.name = "高级催乳师";
        Prefs.putList("ConfigProductCuiRuResponse", Arrays.asList(level)); // as IndexActivity keeps it
        Phone phone = s.open("确认订单", ConfirmCuiRuOrderFragment.class);
        phone.waitMs(300);
        phone.type("etContact", "王女士");
        phone.type("etPhone", "13800000001");
        phone.type("etAddress", "科技园1号");
        phone.tap("llArea");
        phone.tap("南山区");
        phone.tap("g4");
        phone.waitMs(300);
        assertEquals("￥1160元", s.text("tvPrice")); // two at 580
        phone.tap("btnAction");
        assertTrue(phone.waitFor("btnPay"));
        assertTrue(phone.top().getFragmentManager().findFragmentById(com.valrelix.sz.R.id.content) instanceof PayFragment);
        // The order must now exist on the server, unpaid and the only one of its kind.
        assertEquals(1, ConfirmOrderFragmentTest.unpaid(s));
    }

    @Test
    public void defaultTimeAfterNineInTheEveningIsOnTheNextDay() {
        OrderScreens s = new OrderScreens();
        // Joda's clock is fixed at 22:30 only while the screen opens. The finally block brings
        // back the system clock even if opening throws, so later tests see real time.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2020, 3, 1, 22, 30).getMillis());
        try {
            s.open("确认订单", ConfirmCuiRuOrderFragment.class);
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
        // 22:30 is past nine in the evening, so the default date must be the day after the fixed
        // one, with 01:30 as the time.
        assertEquals("2020-03-02", s.text("tvDate"));
        assertEquals("01:30", s.text("tvTime"));
    }
}
