/*
 * Opens YueSaoScheduleFragment for nurse 1 in role 1 and reads the selected dates of its
 * CalendarPickerView, which mark the booked days.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

import com.squareup.timessquare.CalendarPickerView;
import org.joda.time.LocalDate;

/** C8: the nurse's booked days on the calendar (the detail's llSchedule opens it so). */
@RunWith(RobolectricTestRunner.class)
public class YueSaoScheduleFragmentTest {

    @Test
    public void marksBookedDays() {
        Phone phone = Screens.open("", YueSaoScheduleFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("calendar"));
        CalendarPickerView calendar = (CalendarPickerView) phone.findView("calendar");
        // LocalDate.toDate gives midnight of that day in the default time zone, so the day ten
        // days from today has to be stored on the same midnight to match.
        assertTrue(calendar.getSelectedDates().contains(LocalDate.now().plusDays(10).toDate()));
        // The test expects exactly 26 selected dates, no more and no fewer.
        assertEquals(26, calendar.getSelectedDates().size());
    }
}
