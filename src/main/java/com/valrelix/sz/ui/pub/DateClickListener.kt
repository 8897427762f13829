/*
 * Opens a date-picking dialog for a RecordFragment and routes the result to a DatePickedCallback.
 */
package com.valrelix.sz.ui.pub

import android.view.View
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import unnamed.ActivityResultDispatcher

internal class DateClickListener(val fragment: RecordFragment) : (View?) -> Unit {

    override fun invoke(v: View?) {
        // Sends the date as epoch milliseconds under "item", the same key DatePickedCallback reads
        // the picked value from.
        val args = arrayOf("item" to fragment.selectedDate.time)
        ActivityResultDispatcher.startForResult(
                fragment.activity,
                DialogActivity.createIntent(
                        fragment.activity,
                        SingleFragmentActivity.Option("请选择", SelectDateFragment::class.java, *args)
                ),
                DatePickedCallback(this)
        )
    }

}
