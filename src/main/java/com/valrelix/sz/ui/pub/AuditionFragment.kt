/*
 * A booking form: the user picks a date in a dialog-hosted SelectDateFragment, picks a role from a
 * single-choice dialog, and submits name, phone, date and role to AuditionPresenter. The presenter
 * is a headless fragment that is created lazily and attached to fm. This fragment implements
 * ExpressListListener, whose callbacks update the applicant count, feed the advert ticker and show
 * a success dialog. AdvertTicker rotates lines in the TextSwitcher every 5 seconds. It starts in
 * onResume and stops in onPause or when a new list replaces it. roleIndex is 1-based, while roles
 * is indexed from 0.
 */
package com.valrelix.sz.ui.pub

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextSwitcher
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import unnamed.ActivityResultDispatcher
import unnamed.AdvertResponse
import unnamed.DialogHelper
import unnamed.DialogFactory
import unnamed.ExpressListListener
import org.jetbrains.anko.support.v4.act
import unnamed.content
import unnamed.notEmpty
import org.jetbrains.anko.onClick

class AuditionFragment : BaseFragment(), ExpressListListener {
    override fun getLayoutResId(): Int = R.layout.ba


    override fun initView(view: View) {

        view.findViewById<TextSwitcher>(R.id.tsInfo).apply {
            setInAnimation(this@AuditionFragment.context, R.anim.u)
            setOutAnimation(this@AuditionFragment.context, R.anim.v)
            setFactory { TextView(this@AuditionFragment.context) }
        }

        view.findViewById<TextView>(R.id.tvRole).apply {
            // roleIndex starts at 1, so roles[0] is shown first.
            text = roles[roleIndex - 1]
        }

        // touching the lazy presenter attaches its fragment
        presenter.apply {

        }
    }

    override fun initData() {
        view!!.findViewById<TextView>(R.id.tvDate).onClick {
            ActivityResultDispatcher.startForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.Option("", SelectDateFragment::class.java)),
                    object : ActivityResultDispatcher.ActivityResultAdapter() {
                        override fun onResultData(data: Intent) {
                            // The picked date arrives as epoch milliseconds under "item", and it
                            // falls back to 0 if the extra is missing.
                            val time = data.getLongExtra("item", 0);
                            selectedDate = Date(time)
                            // ISODateTimeFormat.date() gives a yyyy-MM-dd string.
                            view!!.findViewById<TextView>(R.id.tvDate).text = DateTime(selectedDate).toString(ISODateTimeFormat.date())
                        }
                    })
        }

        view!!.findViewById<Button>(R.id.btnAction).onClick {
            // In this code tvDate's text is set only in the date callback, which also sets
            // selectedDate; the selectedDate!! below relies on that pairing.
            if (notEmpty(view!!.findViewById<TextView>(R.id.etName),
                    view!!.findViewById<TextView>(R.id.etPhone),
                    view!!.findViewById<TextView>(R.id.tvDate))) {
                presenter.bookAudition(view!!.findViewById<EditText>(R.id.etName).content(), view!!.findViewById<EditText>(R.id.etPhone).content(), selectedDate!!, roleIndex)
            }
        }

        view!!.findViewById<TextView>(R.id.tvRole).onClick {
            DialogFactory.showSingleChoiceDialog(context, roles) { _, choice ->
                view!!.findViewById<TextView>(R.id.tvRole).text = roles[choice]
                // Choice 0 gives roleIndex 1, so the presenter always gets the 1-based value.
                roleIndex = choice + 1;
            }
        }
    }

    override fun onStatusChanged(num: Int) {
        view!!.findViewById<TextView>(R.id.tvNum).text = "${num}人申请了面试"
    }

    override fun isActivityGone() {
        // The dialog's button listener does nothing, and SuccessDialogBuilder sets its title.
        DialogHelper.showCancelableDialog(act, "深圳月嫂客服将在24小时内与您联系，请耐心等待。", EmptyDialogListener, SuccessDialogBuilder)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 1-based role number sent to the presenter; the label shown is roles[roleIndex - 1].
     */
    private var roleIndex: Int = 1
    private val roles: Array<CharSequence> = arrayOf("", "")
    private var selectedDate: Date? = null

    /**
     * Cycles items through the switcher with a Handler built when the ticker is created; it does
     * nothing for an empty list.
     */
    private class AdvertTicker(val switcher: TextSwitcher, val items: List<CharSequence>) {
        fun start() {
            if (hasItems) {
                // The first switch happens 5000 ms after start.
                handler.sendEmptyMessageDelayed(0, 5000)
            }
        }

        fun stop() {
            // A null token clears every pending message and callback of this handler.
            handler.removeCallbacksAndMessages(null)
        }

        var index = 0
        val hasItems: Boolean get() = items.isNotEmpty()

        private val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Clearing before rescheduling leaves one pending message, even if start was
                // called more than once.
                removeCallbacksAndMessages(null)
                sendEmptyMessageDelayed(0, 5000)
                if (hasItems) {
                    // With 3 items the index goes 0, 1, 2, 0. It increments before setText, so the
                    // first tick shows items[1]; with one item it stays at 0.
                    if (index == items.size - 1) {
                        index = 0
                    } else {
                        index++
                    }
                    switcher.setText(items[index])
                }
            }
        }
    }

    /**
     * Null until the first list arrives, so the lifecycle calls skip it until then.
     */
    private var ticker: AdvertTicker? = null;

    override fun onPause() {
        ticker?.stop();
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ticker?.start();
    }

    override fun onListLoaded(list: List<AdvertResponse.AdvertItem>) {
        // The old ticker is stopped first so two handlers never drive the same switcher.
        ticker?.stop();
        val textSwitcher = view!!.findViewById<TextSwitcher>(R.id.tsInfo);
        // Each line is time, a space, then title and sex joined together.
        ticker = AdvertTicker(textSwitcher, list.map { "${it.time} ${it.title}${it.sex}" });
        ticker!!.start();

    }

    private val presenter: AuditionPresenter by lazy {
        // The canonical class name serves both as the fragment tag and as the class name for
        // instantiate.
        val key: String = AuditionPresenter::class.java.canonicalName
        var presenter = fm.findFragmentByTag(key)
        // An existing presenter found under the tag is reused unless it is detached.
        if (presenter == null || presenter.isDetached) {
            presenter = Fragment.instantiate(context, key, null) as AuditionPresenter
            // The presenter shares this fragment's arguments.
            presenter.arguments = arguments
            fm
                    .beginTransaction()
                    .add(0, presenter, key)
                    .commitAllowingStateLoss()
        }
        presenter as AuditionPresenter
    }

    /**
     * No-op listener for the success dialog's button.
     */
    private object EmptyDialogListener : (DialogInterface, Int) -> Unit {
        override fun invoke(p1: DialogInterface, p2: Int) {
        }
    }

    private object SuccessDialogBuilder : (AlertDialog.Builder) -> Unit {
        override fun invoke(p1: AlertDialog.Builder) {
            p1.setTitle("恭喜你，预约成功");
        }
    }
}
