package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ProfileSupport;
import kotlin.TuplesKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** N4: no search result leads to the need form, which the server takes; an empty form is not sent. */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    @Before
    public void setUp() {
        // The need form is really posted, so the backend must be up.
        ProfileSupport.backend();
    }

    @Test
    public void needSubmitted() {
        // Origin 3 with role 2 is the search for childcare workers that found nobody.
        Phone phone = ProfileSupport.open("搜索", SearchEmptyListFragment.class, TuplesKt.to("origin", 3), TuplesKt.to("role", 2));
        assertTrue(phone.screen().contains("育婴师"));
        phone.waitMs(500); // the button lets a tap through 500 ms after the last (the clock starts near 0)
        // With no result, this button leads to the need form; the second btnSub below is the
        // form's own.
        phone.tap("btnSub");
        phone.tap("llDate");
        // Confirms the date picker at its preset date.
        phone.tap("确定");
        phone.type("etContact", "王女士");
        phone.type("etPhone", "13800000011");
        phone.type("etRemark", "想请白天的育婴师");
        phone.tap("btnSub");
        assertTrue(phone.waitFor("提交成功"));
        // btnCancel only appears once the server has taken the form.
        assertNotNull(phone.findView("btnCancel"));
    }

    @Test
    public void emptyFormIsNotSent() {
        // Opened straight on the form with no fields filled.
        Phone phone = ProfileSupport.open("提交需求", RecordFragment.class, TuplesKt.to("origin", 3));
        phone.tap("btnSub");
        // Time enough for a server refusal to show, had the form gone out.
        phone.waitMs(1000);
        // The server refuses an empty form with a message the screen would show: none came.
        assertEquals("[]", phone.toasts().toString());
        // No btnCancel means the form was never taken.
        assertNull(phone.findView("btnCancel"));
    }
}
