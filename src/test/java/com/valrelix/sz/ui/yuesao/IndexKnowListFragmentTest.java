/*
 * Opens IndexKnowListFragment and checks which article titles it shows. Two expected titles are
 * present and one other article is absent, so the list is narrowed rather than holding every
 * article.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ContentTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** The home dashboard's article teasers: the articles found under its fixed keyword. */
@RunWith(RobolectricTestRunner.class)
public class IndexKnowListFragmentTest {

    @Test
    public void teasersAreTheKeywordsArticles() {
        Phone phone = ContentTests.phone().start(ContentTests.route(IndexKnowListFragment.class));
        assertTrue(phone.waitFor("深圳月嫂怎么选"));
        assertTrue(phone.findView("月子餐一周食谱") != null);
        // A null result from findView means this title is not on screen.
        assertNull(phone.findView("宝宝辅食添加顺序"));
    }
}
