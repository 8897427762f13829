package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** M4: her coupons in the tabs; after a code is redeemed there the unused tab shows the new one. */
@RunWith(RobolectricTestRunner.class)
public class CouponListFragmentTest {
    @Test
    public void couponsListedAndRefreshedAfterRedeeming() throws Exception {
        ProfileSupport.backend();
        ProfileSupport.login("13800000041");
        Phone phone = ProfileSupport.open("我的优惠券", CouponListFragment.class);
        assertTrue(phone.waitFor("新人礼券"));
        // The coupon the code gives is not there before redeeming.
        assertFalse(phone.screen().contains("月嫂专享券"));
        phone.waitMs(500); // the row lets a tap through 500 ms after the last (the clock starts near 0)
        phone.tap("llCoupon");
        phone.type("etCode", "SZ2018");
        phone.tap("btnSub");
        // The list reloads after redeeming and shows the new coupon.
        assertTrue(phone.waitFor("月嫂专享券"));
        // The list screen is still the one shown.
        assertTrue(phone.top() != null && phone.findView("tvCouponRule") != null);
    }
}
