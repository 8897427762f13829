/*
 * Checks that the MRadioButtons inside layout c5's MRadioGroup mrgPayType act as one exclusive
 * set. After i3 is checked and i5 is clicked, only i5 is checked, the group reports it, and its
 * tag is "2"; a second click on i5 must keep it checked.
 */
package com.garravio.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.valrelix.sz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRadioGroupTest {

    @Test
    public void nestedChoicesAreExclusiveAndTheWrapperIsNoChoice() {
        // The layout is inflated alone, with a null parent and no activity, so the clicks below
        // are handled by the views themselves.
        View pay = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.c5, null);
        MRadioGroup type = pay.findViewById(R.id.mrgPayType);
        type.check(R.id.i3);
        pay.findViewById(R.id.i5).performClick();

        assertEquals(R.id.i5, type.getCheckedRadioButtonId());
        assertFalse(((MRadioButton) pay.findViewById(R.id.i3)).isChecked());
        // mrb_tag_type_2 must also end unchecked, not only the button checked before.
        assertFalse(((MRadioButton) pay.findViewById(R.id.mrb_tag_type_2)).isChecked());
        // The tag is read from whatever view the group's reported id finds, so this also checks
        // that the id points at the view tagged "2".
        assertEquals("2", type.findViewById(type.getCheckedRadioButtonId()).getTag());
        // A click on the checked choice keeps it checked, as a radio button does.
        pay.findViewById(R.id.i5).performClick();
        assertTrue(((MRadioButton) pay.findViewById(R.id.i5)).isChecked());
    }
}
