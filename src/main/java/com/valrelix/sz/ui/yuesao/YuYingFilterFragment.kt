/*
 * Collects filter choices (date, level, age, province) and posts them on RxBus. Level, age and
 * province start unset, while the date starts at the current time. Date and province are picked in
 * DialogActivity screens, and their results come back through ActivityResultDispatcher to update
 * both the field and its label. Submit posts a YuYingFilterEvent with the current values, and
 * cancel posts a DismissEvent.
 */
package com.valrelix.sz.ui.yuesao

import android.content.Intent
import android.view.View
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.valrelix.sz.ui.pub.SelectDateFragment
import com.valrelix.sz.ui.pub.SelectProviceFragment
import java.util.Date
import kotlinx.android.synthetic.main.co.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.AddressAreainfoResponse.AreaInfo
import unnamed.DismissEvent
import unnamed.RxBus
import unnamed.YuYingFilterEvent
import org.jetbrains.anko.onClick

class YuYingFilterFragment : BaseFragment() {
    override fun getLayoutResId() = R.layout.co

    /**
     * Unset filters stay null and are posted as null in the event.
     */
    private var levelId: Int? = null
    private var age: Int? = null
    private var provinceId: Int? = null
    private var date: Date = Date()

    override fun initView(view: View) {
        // Shown in ISO year-month-day form.
        tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
    }

    override fun initData() {
        btnCancel.onClick {
            RxBus.post(DismissEvent())
        }
        // The two level groups act as one choice, so picking in one clears the other. Before
        // clearing the other group, a group sets that group's tag, so the other group's listener
        // skips the event that clearing fires. Each listener then resets its own group's tag to
        // null.
        mrgLevel1.setOnCheckedChangeListener { group, checkedId ->
            if (-1 != checkedId && null == group.tag) {
                // The button's tag must hold an integer string; e.g. a tag of "3" sets levelId to
                // 3.
                levelId = group.findViewById<View>(checkedId).tag.toString().toInt()
                mrgLevel2.tag = "clearCheck"
                mrgLevel2.clearCheck()
            }
            group.tag = null
        }
        mrgLevel2.setOnCheckedChangeListener { group, checkedId ->
            if (-1 != checkedId && null == group.tag) {
                levelId = group.findViewById<View>(checkedId).tag.toString().toInt()
                mrgLevel1.tag = "clearCheck"
                mrgLevel1.clearCheck()
            }
            group.tag = null
        }
        mrgAge.setOnCheckedChangeListener { group, checkedId ->
            age = group.findViewById<View>(checkedId).tag?.toString()?.toInt()
        }
        btnSub.onClick {
            RxBus.post(YuYingFilterEvent(
                date, levelId, age, provinceId
            ))
        }
        llDate.onClick {
            ActivityResultDispatcher.startForResult(activity,
                DialogActivity.createIntent(
                    activity,
                    SingleFragmentActivity.Option(
                        "请选择", SelectDateFragment::class.java, "item" to date.time)),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(intent: Intent) {
                        // A missing extra falls back to 0, which is the epoch.
                        date = Date(intent.getLongExtra("item", 0))
                        tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
                    }
                }
            )
        }
        llProvince.onClick {
            ActivityResultDispatcher.startForResult(activity,
                DialogActivity.createIntent(
                    activity,
                    SingleFragmentActivity.Option(
                        "请选择", SelectProviceFragment::class.java)),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(intent: Intent) {
                        val data = intent.getSerializableExtra("item") as AreaInfo
                        // The filter keeps the area code, and only the label shows city_name.
                        provinceId = data.code
                        tvProvince.text = data.city_name
                    }
                }
            )
        }
    }

}
