package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** B8: the audition booking card on the home page. */
@RunWith(RobolectricTestRunner.class)
public class AuditionFragmentTest {
    private static final String BOOKED = "深圳月嫂客服将在24小时内与您联系，请耐心等待。";
    private Phone phone;

    @Before
    public void setUp() {
        // The booking is really posted, so the backend must be up before the screen opens.
        ProfileSupport.backend();
        phone = ProfileSupport.open("", AuditionFragment.class);
        phone.waitMs(500); // the buttons let a tap through 500 ms after the last
        phone.type("etPhone", "13800000091");
        phone.tap("tvDate");
        // Confirms the date picker at its preset date, so every test starts with a phone and a
        // date filled in.
        phone.tap("确定");
    }

    @Test
    public void bookingReachesTheServer() {
        phone.type("etName", "王芳");
        phone.tap("btnAction");
        assertTrue(phone.waitFor(BOOKED));
    }

    @Test
    public void emptyNameIsNotSent() {
        // Drains toasts from setUp so the check below sees only what the tap produced.
        phone.toasts();
        phone.tap("btnAction");
        // Long enough for a server reply to have shown, had the booking been sent.
        phone.waitMs(1000);
        // The server refuses an empty name with a message the screen would show: none came.
        assertEquals("[]", phone.toasts().toString());
        assertNull(phone.findView(BOOKED));
    }
}
