/*
 * Taps the hotline button and checks the intent sent outside the app: a dial action whose data is
 * tel: followed by the b7 string resource.
 */
package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.valrelix.sz.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;

/** O3: the hotline button opens the dialer with the hotline's number. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFragmentTest {
    @Test
    public void dialsTheHotline() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class));
        phone.tap("btnAction");
        // phone.outside holds the intents sent outside the app, and the dial intent is the first
        // one.
        Intent dial = phone.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + RuntimeEnvironment.getApplication().getString(R.string.b7), dial.getDataString());
    }
}
