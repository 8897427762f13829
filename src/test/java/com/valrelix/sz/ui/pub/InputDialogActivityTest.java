package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;

/** O4: the input dialog counts the text and returns it as "content". */
@RunWith(RobolectricTestRunner.class)
public class InputDialogActivityTest {
    @Test
    public void returnsTheText() {
        // The title "回复" goes in through the Launcher intent, the way callers open the dialog.
        Phone phone = new Phone().start(InputDialogActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "回复"));
        Activity dialog = phone.top();
        // drawn at a dialog's width, its text box across it before anything is typed
        assertTrue(phone.findView("etContent").getWidth() > dialog.getResources().getDisplayMetrics().widthPixels / 2);
        phone.type("etContent", "谢谢专家");
        // Each Chinese character counts as one against the limit of 300: four typed, "4/300".
        assertEquals("4/300", ((android.widget.TextView) phone.findView("tvNum")).getText().toString());
        phone.tap("btnSub");
        // The result is read from the dialog's shadow because the dialog is finishing after
        // btnSub.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("谢谢专家", shadowOf(dialog).getResultIntent().getStringExtra("content"));
    }
}
