package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** M8: About shows the version and the update check says there is none. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    @Test
    public void updateCheckFindsNone() {
        // No backend is started here, so the check for an update must settle without a server.
        Phone phone = ProfileSupport.open("关于", AboutFragment.class);
        phone.tap("llUpdate");
        // toasts() prints as a list, so exactly one toast gives "[已是最新版本]".
        assertEquals("[已是最新版本]", phone.toasts().toString());
        assertEquals("版本1.0.2", ((android.widget.TextView) phone.findView("tvName")).getText().toString());
    }
}
