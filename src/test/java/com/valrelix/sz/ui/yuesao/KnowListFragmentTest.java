package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ContentTests;
import com.valrelix.sz.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** K1, K2: the server's categories as tabs, each page its category's articles; an article opens its page. */
@RunWith(RobolectricTestRunner.class)
public class KnowListFragmentTest {

    @Test
    public void categoryTabsListTheirArticlesAndOpenOne() {
        Phone phone = ContentTests.phone().start(ContentTests.route(KnowListFragment.class));
        // The first tab is shown at start; its article proves the tabs arrived.
        assertTrue(phone.waitFor("孕晚期要注意什么"));
        phone.tap("育儿");
        assertTrue(phone.waitFor("宝宝辅食添加顺序"));
        phone.tap("宝宝辅食添加顺序");
        assertTrue(phone.top() instanceof WebActivity);
        // The page is opened by url with the article's id 204 in it.
        assertTrue(String.valueOf(ContentTests.arg(phone.top(), "url")).contains("204"));
    }
}
