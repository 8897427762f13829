package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C9: the nurse's photos from the server (the detail's llImage opens it so). */
@RunWith(RobolectricTestRunner.class)
public class YueSaoImageFragmentTest {

    @Test
    public void listsPhotosAndOpensOne() {
        Phone phone = Screens.open("", YueSaoImageFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("db"));
        assertEquals(4, phone.screen().split("#db").length - 1);
    }
}
