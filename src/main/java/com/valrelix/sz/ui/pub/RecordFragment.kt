/*
 * Collects a form with remark, contact, phone and date, and submits it through RecordPresenter.
 * The "role" argument, 1 by default, picks the wording: role 2 rewrites the remark hint, the title
 * and the date prompt. The date comes from DateClickListener's dialog. When the DismissListener
 * callback isActivityGone fires, the fragment opens a success screen and finishes.
 */
package com.valrelix.sz.ui.pub

import android.view.View
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.getPresenter
import com.garravio.base.ui.pub.SingleFragmentActivity
import java.util.Date
import kotlinx.android.synthetic.main.c_.*
import unnamed.DismissListener
import unnamed.MiscUtils
import unnamed.bothNotEmpty
import org.jetbrains.anko.onClick
import unnamed.finishWithResult
import unnamed.textS

class RecordFragment : BaseFragment(), DismissListener {

    /**
     * Defaults to the moment the fragment was created, so submitting without picking a date sends
     * that time.
     */
    internal var selectedDate: Date = Date()
    internal var role = 1

    override fun getLayoutResId(): Int {
        return R.layout.c_
    }

    private val presenter: RecordPresenter by lazy {
        getPresenter { RecordPresenter::class.java }
    }

    override fun initView(view: View) {
        role = arguments.getInt("role", 1)
        when (role) {
            2 -> {
                etRemark.hint = etRemark.hint.toString().replace("月嫂", "育婴师")
                tvTitle.text = "预约时间"
                tvDate.text = "请选择预约时间"
            }
        }
        // creates and attaches the presenter fragment
        presenter
    }

    override fun initData() {
        llDate.onClick(DateClickListener(this))

        btnSub.onClick {
            val views = arrayOf(etRemark, etContact, etPhone, tvDate)
            if (views.bothNotEmpty()) {
                presenter.submitRecord(etContact.textS(), etPhone.textS(), selectedDate, etRemark.textS(), role)
            }
        }
    }

    override fun isActivityGone() {
        startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("提交成功", RecordFinishFragment::class.java)))
        finishWithResult()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard so it does not stay up over the next screen after the user
        // leaves.
        MiscUtils.hideKeyboard(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
