/*
 * Collects a provider search filter and posts it on RxBus: a predicted date, a service-day count,
 * one category from two radio groups, an age bracket and a province. Radio-group listeners write
 * straight into the fields. Date, service-day and province come back from picker dialogs started
 * through ActivityResultDispatcher, and each result updates both its field and its label. initView
 * must run before initData's handlers fire, because it sets the lateinit predictDay. Submit posts
 * the current values as a FilterEvent, and cancel posts a DismissEvent.
 */
package com.valrelix.sz.ui.yuesao

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.SelectDateFragment
import com.valrelix.sz.ui.pub.SelectProviceFragment
import com.valrelix.sz.ui.pub.SelectServiceDayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.widgets.MRadioGroup
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.AddressAreainfoResponse.AreaInfo
import unnamed.DismissEvent
import unnamed.FilterEvent
import unnamed.RxBus
import unnamed.UserSession
import org.jetbrains.anko.onClick as click

class FilterFragment : BaseFragment() {

    /**
     * Comes from the tag of whichever category group was checked last, and stays null until one is
     * checked.
     */
    private var categoryId: Int? = null
    private var age: Int? = null
    private var provinceCode: Int? = null
    /**
     * Shown in tvServiceDay until the service-day picker returns another value.
     */
    private var serviceDay: Int = 26
    /**
     * Set in initView; reading it before then, for example from a submit handler, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var predictDay: Date

    override fun getLayoutResId(): Int = R.layout.bs

    override fun initView(view: View) {
        // Falls back to the current moment when the session holds no predicted day.
        predictDay = UserSession.getPredictDay() ?: Date()
        // Formatted in the ISO year-month-day form, with no time part.
        requireView().findViewById<TextView>(R.id.tvDate).text =
            DateTime(predictDay).toString(ISODateTimeFormat.date())
        requireView().findViewById<TextView>(R.id.tvServiceDay).text = serviceDay.toString()
    }

    override fun initData() {
        requireView().findViewById<Button>(R.id.btnCancel).click {
            RxBus.post(DismissEvent())
        }

        // The "clearCheck" tag marks a programmatic clear, so the cleared group's listener skips it
        requireView().findViewById<MRadioGroup>(R.id.mrgLevel1).setOnCheckedChangeListener { group, checkedId ->
            if (-1 != checkedId && null == group.tag) {
                // The checked button's tag holds the category id as text; a null or non-numeric
                // tag makes this throw.
                categoryId = group.findViewById<View>(checkedId).tag.toString().toInt()
                // Tagging the other group first lets its listener ignore the callback that
                // clearCheck may trigger, so this categoryId is not overwritten.
                requireView().findViewById<MRadioGroup>(R.id.mrgLevel2).tag = "clearCheck"
                requireView().findViewById<MRadioGroup>(R.id.mrgLevel2).clearCheck()
            }
            // Resetting the tag on every callback means only the one programmatic clear is
            // skipped, and the next user check goes through.
            group.tag = null
        }

        requireView().findViewById<MRadioGroup>(R.id.mrgLevel2).setOnCheckedChangeListener { group, checkedId ->
            if (-1 != checkedId && null == group.tag) {
                // Mirrors the first group: checking here replaces categoryId and clears the first
                // group, so only one category stays selected.
                categoryId = group.findViewById<View>(checkedId).tag.toString().toInt()
                requireView().findViewById<MRadioGroup>(R.id.mrgLevel1).tag = "clearCheck"
                requireView().findViewById<MRadioGroup>(R.id.mrgLevel1).clearCheck()
            }
            group.tag = null
        }

        // age becomes null when the checked button has no tag.
        requireView().findViewById<MRadioGroup>(R.id.mrgAge).setOnCheckedChangeListener { group, checkedId ->
            age = group.findViewById<View>(checkedId).tag?.toString()?.toInt()
        }

        requireView().findViewById<Button>(R.id.btnSub).click {
            // Nullable values that were never chosen are sent as null.
            RxBus.post(FilterEvent(predictDay, serviceDay, categoryId, age, provinceCode))
        }
        requireView().findViewById<LinearLayout>(R.id.llDate).click {
            // The picker receives the current date as epoch milliseconds under "item" and returns
            // its choice under the same key.
            ActivityResultDispatcher.startForResult(activity, DialogActivity.createIntent(
                activity,
                SingleFragmentActivity.Option("请选择", SelectDateFragment::class.java,
                        "item" to predictDay.time)
            ),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(data: Intent) {
                        // If the result lacks "item", this falls back to 0, which is the epoch
                        // instant.
                        predictDay = Date(data.getLongExtra("item", 0))
                        requireView().findViewById<TextView>(R.id.tvDate).text =
                            DateTime(predictDay).toString(ISODateTimeFormat.date())
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.llServiceDay).click {
            ActivityResultDispatcher.startForResult(activity, DialogActivity.createIntent(
                activity,
                SingleFragmentActivity.Option("请选择", SelectServiceDayFragment::class.java)
            ),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(data: Intent) {
                        // A result without "item" sets the count to 0.
                        serviceDay = data.getIntExtra("item", 0)
                        requireView().findViewById<TextView>(R.id.tvServiceDay).text =
                            serviceDay.toString()
                    }
                })
        }
        requireView().findViewById<LinearLayout>(R.id.llProvince).click {
            ActivityResultDispatcher.startForResult(activity, DialogActivity.createIntent(
                activity,
                SingleFragmentActivity.Option("请选择", SelectProviceFragment::class.java)
            ),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(data: Intent) {
                        // Expects an AreaInfo under "item"; the cast throws if it is missing or
                        // has another type.
                        val info = data.getSerializableExtra("item") as AreaInfo
                        provinceCode = info.code
                        // Only the code feeds the filter; city_name is used just for the label.
                        requireView().findViewById<TextView>(R.id.tvProvince).text = info.city_name
                    }
                })
        }
    }

}
