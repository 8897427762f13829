/*
 * Shows a read-only calendar that spans from today to one or more years ahead and marks every day
 * covered by the schedule items handed to onImagesLoaded. initView hides the view, sets up the
 * calendar in multi-select display mode and touches the lazy presenter so its fragment gets
 * attached. onImagesLoaded then selects each covered day inside the interval, scrolls to the last
 * selected date and makes the root view visible again. The interval is computed once per fragment
 * instance and is shared by the calendar setup and the selection filter.
 */
package com.valrelix.sz.ui.yuesao

import android.support.v4.app.Fragment
import android.view.View

import com.garravio.base.ui.base.BaseFragment
import com.squareup.timessquare.CalendarPickerView

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval

import java.util.Date

import com.valrelix.sz.R
import unnamed.ImageListListener
import unnamed.Logger
import unnamed.ScheduleResult
import unnamed.ViewUtils

class YueSaoScheduleFragment : BaseFragment(), ImageListListener {
    // Reuses the attached presenter fragment, or adds a new one under its class name
    private val presenter: YueSaoSchedulePresenter by lazy {
        val TAG = YueSaoSchedulePresenter::class.java.canonicalName
        val mFragment = fm.findFragmentByTag(TAG)
        if (mFragment == null || mFragment.isDetached) {
            val fragment = Fragment.instantiate(
                    context, TAG,
                    null
            ) as YueSaoSchedulePresenter
            fragment.arguments = arguments
            fm.beginTransaction()
                    .add(0, fragment, TAG)
                    .commitAllowingStateLoss()
            return@lazy fragment
        } else {
            return@lazy mFragment as YueSaoSchedulePresenter
        }
    }
    /**
     * Joda Interval end is exclusive, so for today D at 00:00 and year 1 the end is D+1 day+1 year
     * at 00:00, and the last selectable day is D+1 year.
     */
    private val interval: Interval by lazy {
        val beginOfTody = DateTime.now().withTimeAtStartOfDay()
        // Titles starting with "育婴师" show three years, all others one year
        val year = try {
            // A null activity or title throws here and falls back to one year.
            if (activity.title.startsWith("育婴师")) 3 else 1
        } catch (e: Exception) {
            Logger.error(e, "")
            1
        }
        val dayAfterBeginOfTody =
                beginOfTody.plusDays(1).plusYears(year)
        return@lazy Interval(beginOfTody, dayAfterBeginOfTody)
    }

    override fun getLayoutResId(): Int {
        return R.layout.cr
    }

    override fun initView(view: View) {
        ViewUtils.invisible(view)
        val beginCal = interval.getStart().toDate()
        val endCal = interval.getEnd().toDate()
        this.view.findViewById<CalendarPickerView>(R.id.calendar)
                .init(beginCal, endCal)
                .displayOnly()
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)

        // Bare reference forces the lazy block, which attaches the presenter fragment.
        presenter
    }

    override fun onImagesLoaded(list: MutableList<ScheduleResult.ScheduleItem>) {
        for (orderDayList in list) {
            val beginDate = orderDayList.start_time
            val endDate = orderDayList.end_time
            if (beginDate == null) {
                continue
            }
            // Zeroes the local time of day and then the milliseconds, so 14:30:12.345 becomes
            // 00:00:00.000 and days line up with the interval's day starts; this mutates the
            // item's own start_time.
            beginDate.hours = 0
            beginDate.minutes = 0
            beginDate.seconds = 0
            beginDate.time -= beginDate.time % 1000
            val beginDayTime = DateTime(beginDate)
            // Whole days between begin and end, e.g. Mar 1 00:00 to Mar 3 10:00 gives 2, and the
            // inclusive loop below marks Mar 1, 2 and 3.
            val dayCount = Days.daysBetween(beginDayTime, DateTime(endDate)).days
            for (i in 0..dayCount) {
                val dayTime = beginDayTime.plusDays(i)
                // Skips days outside the displayed range and days already selected by an
                // overlapping item.
                if (interval.contains(dayTime)
                        && !view.findViewById<CalendarPickerView>(R.id.calendar).getSelectedDates().contains(dayTime.toDate())
                ) {
                    view.findViewById<CalendarPickerView>(R.id.calendar).selectDate(dayTime.toDate())
                }
            }
        }
        // Null when nothing was selected, in which case no scroll happens.
        val lastDate: Date? =
                view.findViewById<CalendarPickerView>(R.id.calendar).getSelectedDates().lastOrNull()

        lastDate?.let {
            view.findViewById<CalendarPickerView>(R.id.calendar).scrollToDate(lastDate)
        }
        ViewUtils.visible(rootView)
        return
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
