/*
 * Home screen fragment that shows three service cards (title, thumbnail, price) from a
 * YuesaoHomeResult, supports pull-to-refresh, and wires many rows to launch list, web and dialog
 * screens. A headless IndexPresenter fragment, kept in the fragment manager under its class name,
 * loads the data and calls back through the IndexView methods showResponse, onError, onLoading and
 * isActivityGone. initView sets up the refresh layout and child fragments and reads the lazy
 * presenter so it exists before any refresh. onRefresh asks the presenter to reload, and
 * showResponse clears the spinner again.
 */
package com.valrelix.sz.ui

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.valrelix.sz.R
import com.valrelix.sz.ui.order.OrderListFragment
import com.valrelix.sz.ui.pub.AuditionFragment
import com.valrelix.sz.ui.pub.SelectDateFragment
import com.valrelix.sz.ui.question.QuestionListFragment
import com.valrelix.sz.ui.video.VideoListFragment
import com.valrelix.sz.ui.yuesao.IndexCuiRuFragment
import com.valrelix.sz.ui.yuesao.IndexKnowListFragment
import com.valrelix.sz.ui.yuesao.YueSaoListFragment
import com.valrelix.sz.ui.yuesao.YueSaoShortFragment
import com.valrelix.sz.ui.yuesao.YuYingListFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import java.util.Date
import kotlinx.android.synthetic.main.bu.*
import unnamed.ActivityResultDispatcher
import unnamed.Constants
import unnamed.DialogHelper
import unnamed.ImageLoader
import unnamed.IndexView
import unnamed.UserSession
import unnamed.YuesaoHomeResult
import unnamed.hide
import org.jetbrains.anko.onClick as setOnClick
import unnamed.show
import unnamed.toast

class IndexFragment : BaseFragment(), IndexView, SwipeRefreshLayout.OnRefreshListener {

    // Reuses the attached presenter fragment, otherwise creates and adds a new one
    private val presenter: IndexPresenter by lazy {
        val name = IndexPresenter::class.java.canonicalName
        val frag = fm.findFragmentByTag(name)
        // The condition is true both when no fragment has the tag and when the found one is
        // detached, so a new presenter is created in either case.
        if (frag?.isDetached != false) {
            val created = Fragment.instantiate(context, name, null) as IndexPresenter
            // The presenter receives this fragment's own arguments bundle, so both see the same
            // launch parameters.
            created.arguments = arguments
            // Container id 0 adds the presenter without a view. commitAllowingStateLoss lets this
            // run even after state was saved, but then the add may be lost on restore.
            fm.beginTransaction().add(0, created, name).commitAllowingStateLoss()
            created
        } else frag as IndexPresenter
    }

    override fun getLayoutResId(): Int =
        R.layout.bu


    /**
     * Stops the refresh spinner first, then fills the yuesao, yuying and cuiru sections in turn
     * from the matching parts of the result.
     */
    override fun showResponse(item: YuesaoHomeResult) {

        srl.isRefreshing = false
        tvTitleBig.text = item.yuesao.title_big
        ImageLoader.loadImage(ivYueSaoThumb, item.yuesao.thumb)
        tvYueSaoTitle.text = item.yuesao.title
        tvYueSaoPrice.text = item.yuesao.price
        tvYueSaoDesp.text = item.yuesao.desp
        // The listener is set again on every response, so the opened list always uses the latest
        // yuesao title.
        llAction.setOnClick {

            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(item.yuesao.title, YueSaoListFragment::class.java)))
        }

        tvYuYingTitleBig.text = item.yuying.title_big
        ImageLoader.loadImage(ivYuYingThumb, item.yuying.thumb)
        var builder = SpannableStringBuilder(item.yuying.price)
        builder.append("")
        // Colors from index 0 up to four characters before the end, leaving the last four
        // characters in the default color. For example, a 10-character price gets color on
        // characters 0 to 5. EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end take
        // the color too.
        builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.bq)), 0, builder.length - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tvYuYingPrice.text = builder

        tvCuiRuTitleBig.text = item.cuiru.title_big
        ImageLoader.loadImage(ivCuiRuThumb, item.cuiru.thumb)
        // Cuiru price uses the same rule as the yuying price: all but its last four characters are
        // colored.
        val cuiRuPrice = SpannableStringBuilder(item.cuiru.price)
        cuiRuPrice.append("")
        cuiRuPrice.setSpan(ForegroundColorSpan(resources.getColor(R.color.bq)), 0, cuiRuPrice.length - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tvCuiRuPrice.text = cuiRuPrice
    }


    override fun initView(view: View) {

        srl.isEnabled = true
        srl.setColorSchemeResources(R.color.bo)
        srl.setOnRefreshListener(this)
        // replace, not add, so running initView again swaps the two child fragments instead of
        // stacking copies.
        fm.beginTransaction().replace(R.id.h_, AuditionFragment()).replace(R.id.h9, IndexKnowListFragment()).commitAllowingStateLoss()
        // Reading the lazy property forces the presenter fragment to be found or created and added
        // now.
        presenter
    }


    override fun initData() {
        // Only when no user is logged in is the predict-day row hidden and given a handler that
        // opens the date picker dialog.
        if (UserSession.user == null) {
            llPredictDay.hide()
            llPredictDay.setOnClick {
                ActivityResultDispatcher.startForResult(activity, DialogActivity.createIntent(activity, SingleFragmentActivity.Option("", SelectDateFragment::class.java)), object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResultData(intent: Intent) {
                        // The chosen date arrives as epoch milliseconds in the "item" extra. A
                        // missing extra gives 0, which is the epoch itself.
                        presenter.updateDate(Date(intent.getLongExtra("item", 0)))
                    }
                })

            }
        }
        llVideo.setOnClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", VideoListFragment::class.java)))
        }
        llYueSao.setOnClick {
            // The pair "day" to 26 is passed to the list screen as an extra argument.
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("26天住家月子服务", YueSaoListFragment::class.java, "day" to 26)))
        }
        llYueSaoShort.setOnClick {

            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("短期月子服务", YueSaoShortFragment::class.java, "url" to String.format("", "html/short_term_service.html"))))
        }
        llQuestion.setOnClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", QuestionListFragment::class.java)))
        }
        llQuestionAction.setOnClick {
            startActivity(WebActivity.createIntent(context, title = "", args = *arrayOf("url" to String.format("", "a/category/12.html"))))
        }
        llYuYing.setOnClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", YuYingListFragment::class.java)))
        }
        llAudition.setOnClick {
            startActivity(WebActivity.createIntent(context, title = "", args = *arrayOf("url" to String.format("", Constants.ConstantValues.serviceAdvantagePage))))
        }
        llActivity.setOnClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", IndexCuiRuFragment::class.java, "url" to String.format("", "html/cuiru_service.html"))))
        }
        llCategory.setOnClick {
            startActivity(WebActivity.createIntent(context, title = "", args = *arrayOf("url" to String.format("", Constants.ConstantValues.schoolIndexPage))))
        }
        // Opens the same screen as llYuYing above. llCuiRuTab below likewise matches llActivity.
        llYuYingTab.setOnClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", YuYingListFragment::class.java)))
        }
        llCuiRuTab.setOnClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", IndexCuiRuFragment::class.java, "url" to String.format("", "html/cuiru_service.html"))))
        }
    }


    /**
     * Shows a dialog whose click handler opens the order list. No second handler is given.
     */
    override fun isActivityGone() {
        DialogHelper.showDialog(context, "", { dialog, which ->
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", OrderListFragment::class.java)))
        }, null)
    }


    /**
     * Besides the toast, makes the predict-day row visible again.
     */
    override fun onError() {
        "".toast()
        llPredictDay.show()
    }


    /**
     * Hides the entire root view while the presenter loads.
     */
    override fun onLoading() {
        rootView.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Turns the spinner on explicitly so a refresh started from code shows it too. showResponse
     * turns it off when the data arrives.
     */
    override fun onRefresh() {
        srl.isRefreshing = true
        presenter.loadHomeData()
    }

}
