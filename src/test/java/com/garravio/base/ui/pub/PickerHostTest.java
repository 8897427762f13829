/*
 * Runs SingleFragmentActivity and DialogActivity under Robolectric through the Phone helper. One
 * test opens a WebFragment with a url argument and checks the fragment, the title and the loaded
 * address. The other starts SelectFragment in a DialogActivity through ActivityResultDispatcher,
 * taps an entry and checks that the chosen pair comes back to the caller's listener.
 */
package com.garravio.base.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.webkit.WebView;

import com.valrelix.sz.R;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;
import unnamed.ActivityResultDispatcher;

@RunWith(RobolectricTestRunner.class)
public class PickerHostTest {

    private final Phone phone = new Phone();

    /**
     * Starts the built intent and returns whatever activity the phone then shows on top.
     */
    private Activity open(String title, Class<? extends android.support.v4.app.Fragment> fragment, Pair<String, ?>... args) {
        phone.start(SingleFragmentActivity.Companion.createIntent(phone.app, new SingleFragmentActivity.Option(title, fragment, args)));
        return phone.top();
    }

    @Test
    public void singleFragmentActivityShowsTheNamedFragmentWithItsArguments() {
        Activity activity = open("Terms", WebFragment.class, TuplesKt.to("url", "file:///terms.html"));
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof WebFragment);
        assertEquals("Terms", activity.getTitle().toString());
        WebView webView = (WebView) phone.findView("webView");
        assertEquals("file:///terms.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pickerInDialogActivityReturnsItsItemThroughTheBridge() {
        Activity caller = open("Terms", WebFragment.class, TuplesKt.to("url", "file:///terms.html"));
        // A one-slot array, since the anonymous listener can only capture effectively final
        // locals.
        final Intent[] result = new Intent[1];
        // Pairs of label and value; the tap below finds the entry by its label "two".
        SelectFragment.DS<Integer> list = new SelectFragment.DS<>(Arrays.asList(TuplesKt.to("one", 1), TuplesKt.to("two", 2)));
        ActivityResultDispatcher.startForResult(caller,
                DialogActivity.Companion.createIntent(caller, new SingleFragmentActivity.Option("Pick", SelectFragment.class, TuplesKt.to("list", list))),
                new ActivityResultDispatcher.ActivityResultAdapter() {
                    @Override
                    public void onResultData(Intent data) {
                        result[0] = data;
                    }
                });
        phone.settle();
        assertTrue(phone.top() instanceof DialogActivity);
        // Nothing comes back before a pick.
        assertNull(result[0]);

        phone.tap("two");

        // Picking closes the dialog, puts the caller back on top and sends the picked pair in the
        // "item" extra.
        assertEquals(caller, phone.top());
        assertEquals(TuplesKt.to("two", 2), result[0].getSerializableExtra("item"));
    }
}
