package com.valrelix.sz.ui.question;

import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ContentTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** J2: the expert team, each with title, description and count of answers. */
@RunWith(RobolectricTestRunner.class)
public class ExpertListTest {

    @Test
    public void teamListsTheExperts() {
        Phone phone = ContentTests.phone().start(ContentTests.route(ExpertListFragment.class));
        assertTrue(phone.waitFor("李医生"));
        assertTrue(phone.findView("周老师") != null);
        assertTrue(phone.findView("擅长婴幼儿睡眠与辅食") != null);
    }
}
