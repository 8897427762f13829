package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.TuplesKt;
import phone.Phone;

/** H5: the timeline, with the order id under the (blank) key the three detail screens give it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderWaterTest {

    @Before
    public void login() throws Exception {
        OrderTests.login();
    }

    @Test
    public void timelineShowsTheOrdersSteps() {
        Phone phone = OrderTests.open("", OrderWaterFragment.class, TuplesKt.to("", 702L));
        assertTrue(phone.waitFor("王秀兰已上户"));
        assertTrue(phone.screen().contains("请评价本次服务"));
    }
}
