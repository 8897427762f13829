/*
 * Drives SearchActivity through a Phone for two roles, 1 and 2, and for each one types part of a
 * name into etName, waits for the matching entry and taps it to open its detail. A second test
 * taps four entries in turn and checks the history saved under the SearchHistory preference. setUp
 * calls ProfileSupport.backend() before each test, so every test runs against the server that
 * ProfileSupport provides.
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
import unnamed.Prefs;

/** N1-N3: nurses and childcare workers found by name and opened; the picks kept as history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void setUp() {
        ProfileSupport.backend();
    }

    /**
     * Puts the role into the launch Intent as the role extra and starts it on a new Phone. Each
     * call makes its own Phone, so the second search does not reuse the first one's screen.
     */
    private Phone search(int role) {
        return new Phone().start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("role", role));
    }

    @Test
    public void foundByNameAndOpened() {
        Phone phone = search(1);
        phone.type("etName", "张");
        assertTrue(phone.waitFor("张丽"));
        phone.tap("张丽");
        assertTrue(phone.waitFor("立即预约"));
        phone = search(2);
        phone.type("etName", "赵");
        assertTrue(phone.waitFor("赵敏"));
        phone.tap("赵敏");
        assertEquals("育婴师详情", phone.top().getTitle().toString());
    }

    @Test
    public void historyKeepsTheLastThreePicks() {
        Phone phone = search(1);
        for (String name : new String[] {"王秀兰", "陈桂芳", "李春梅", "王秀兰"}) {
            assertTrue(phone.waitFor(name));
            phone.tap(name);
            // Going back returns to the results, where the next name in the loop can be tapped.
            phone.back();
        }
        // Four taps with one name repeated leave three entries, with the repeated name first. The
        // expected value is the exact JSON text stored, so the order and the entry texts must
        // match what SearchActivity writes.
        assertEquals("[\"王秀兰TAT1\",\"李春梅TAT2\",\"陈桂芳TAT4\"]", Prefs.getString("SearchHistory"));
    }
}
