package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ContentTests;
import com.valrelix.sz.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** K3: a word of a title narrows the articles to those that hold it; a hit opens its page. */
@RunWith(RobolectricTestRunner.class)
public class KnowSearchFragmentTest {

    @Test
    public void searchNarrowsTheListAndOpensAHit() {
        Phone phone = ContentTests.phone().start(ContentTests.route(KnowSearchFragment.class));
        phone.type("etName", "月子餐");
        // The list first holds every article (the empty keyword); the search's answer replaces it.
        for (int i = 0; i < 50 && phone.findView("深圳月嫂怎么选") != null; i++) {
            phone.waitMs(100);
        }
        assertNull(phone.findView("深圳月嫂怎么选"));
        // The hit is sought only after the full list is gone, so it is the search's answer.
        assertTrue(phone.waitFor("月子餐一周食谱"));
        phone.tap("月子餐一周食谱");
        assertTrue(phone.top() instanceof WebActivity);
        // 203 is the hit's article id, carried in the page's url.
        assertTrue(String.valueOf(ContentTests.arg(phone.top(), "url")).contains("203"));
    }
}
