/*
 * Receives the date-dialog result, stores the picked date on the RecordFragment reached through
 * the listener, and shows it in tvDate.
 */
package com.valrelix.sz.ui.pub

import android.content.Intent
import java.util.Date
import kotlinx.android.synthetic.main.c_.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher

internal class DatePickedCallback(val dateClickListener: DateClickListener) : ActivityResultDispatcher.ActivityResultAdapter() {
    override fun onResultData(data: Intent) {
        // If the "item" extra is missing, this falls back to 0, the epoch start.
        dateClickListener.fragment.selectedDate = Date(data.getLongExtra("item", 0))
        dateClickListener.fragment.tvDate.text = DateTime(dateClickListener.fragment.selectedDate).toString(ISODateTimeFormat.date())
    }
}
