/*
 * Redeems codes through a freshly started exchange activity and checks the server's refusal
 * toasts. A code already used by one user is refused for the next, even in other letter case.
 */
package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;

/** M5: a wrong or used code gets the server's word (a good one: CouponListFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class CouponExchangeFragmentTest {
    @Before
    public void setUp() throws Exception {
        ProfileSupport.backend();
        ProfileSupport.login("13800000023");
    }

    private Phone redeem(String code) {
        // Each redeem starts a new activity, types the code, submits and waits 1000 ms for the
        // reply.
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), CouponExchangeActivity.class));
        phone.type("etCode", code);
        phone.tap("btnSub");
        phone.waitMs(1000);
        return phone;
    }

    @Test
    public void wrongOrUsedCodeRefused() throws Exception {
        assertEquals("[兑换码无效]", redeem("NOPE").toasts().toString());
        // The first user redeems the code, which marks it used on the server.
        redeem("SZ2018");
        ProfileSupport.login("13800000024");
        // The code in lower case is still refused as used, so the match ignores case.
        Phone phone = redeem("sz2018");
        assertEquals("[该兑换码已兑换过]", phone.toasts().toString());
        // After a refusal the exchange screen stays on top.
        assertTrue(phone.top() instanceof CouponExchangeActivity);
    }
}
