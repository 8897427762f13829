/*
 * Shows a paged list of expert questions, with a row of expert avatars above it and a menu action
 * for asking a new question. initView fetches experts and inflates one avatar per expert into
 * llExpert. The list is driven by a QuestionListPresenter kept as a tagged fragment with no view
 * in the fragment manager. QuestionAdapterDelegate binds each row and reports taps on a reply that
 * still has to be bought. The fragment then goes through LoginGuard to a payment screen and, once
 * that returns data, opens the question detail.
 */
package com.valrelix.sz.ui.question

import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity

import kotlinx.android.synthetic.main.c9.*

import unnamed.AdapterDelegate
import unnamed.ApiService
import unnamed.ActivityResultDispatcher
import unnamed.AppContextHolder
import unnamed.BaseViewHolder
import unnamed.ErrorAwareView
import unnamed.ExpertAskListResponse
import unnamed.LoginGuard
import unnamed.PageInfo
import unnamed.addTo
import unnamed.attachTo
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import unnamed.dpToPx
import unnamed.gone
import unnamed.htmlToSpanned
import org.jetbrains.anko.include
import unnamed.loadImage
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor
import unnamed.visible

class QuestionListFragment : SingleTypePageListFragment<Any>() {

    override fun getLayoutResId(): Int {
        return R.layout.c9
    }

    override fun onItemClick(position: Int, itemData: Any) {
        // Rows are expected to be ExpertAskItem, the only type the delegate accepts; any other
        // type would throw ClassCastException here.
        val item = itemData as ExpertAskListResponse.ExpertAskItem
        startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.Option(
                        "问题详情",
                        QuestionDetailFragment::class.java,
                        "id" to item.id
                )
        ))
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.backgroundColor = Color.WHITE
    }

    override fun initView(containerView: View) {
        setHasOptionsMenu(true)
        // The error handler is empty, so a failed request leaves the avatar row empty. The
        // subscription joins subscriptions so it can be disposed together with the others.
        ApiService.fetchExpertList(PageInfo(3)).subscribe({ response ->
            val margin = activity.dpToPx(8)
            val avatarSize = activity.dpToPx(32)
            for (e in response.data) {
                val v = context.include<ViewGroup>(R.layout.dk) {
                    (findViewById(R.id.e0) as SimpleDraweeView).loadImage(e.headphoto)
                    // Only the left padding is replaced, which spaces the avatars 8dp apart; the
                    // other paddings keep their inflated values.
                    setPadding(margin, paddingTop, paddingRight, paddingBottom)
                    // Each avatar is a 32dp square; LinearLayout.LayoutParams implies llExpert is
                    // a LinearLayout.
                    layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
                }
                v.attachTo(llExpert)
            }
        }, { }).addTo(subscriptions)
    }

    override fun initData() {
        // The whole avatar row is a single click target that opens the expert list.
        llExpert.onClick {
            startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.Option("专家团队", ExpertListFragment::class.java)
            ))
        }
    }

    override fun createItemDelegate(): AdapterDelegate<Any> {
        return QuestionAdapterDelegate {
            LoginGuard.runIfLoggedInOrElse(this, {
                // afterBind wires onClickBuy only when reply is non-null, so callbacks from the
                // delegate always carry a reply.
                val reply = it.reply!!
                ActivityResultDispatcher.startForResult(activity,
                        SingleFragmentActivity.createIntent(context,
                                SingleFragmentActivity.Option("确认支付", BuyQuestionFragment::class.java,
                                        "name" to reply.nickname, "id" to reply.id)
                        ), object : ActivityResultDispatcher.ActivityResultAdapter() {
                    // The payment screen receives the reply id, while the detail screen opens with
                    // the question id (it.id).
                    override fun onResultData(data: Intent?) {
                        startActivity(SingleFragmentActivity.createIntent(context,
                                SingleFragmentActivity.Option("问题详情", QuestionDetailFragment::class.java,
                                        "id" to it.id)
                        ))
                    }
                })
            }, {
                // The fallback branch of LoginGuard reloads the list instead of opening payment.
                presenter.onRefresh()
            })
        }
    }

    /**
     * Reuses a presenter fragment found under the class-name tag unless it is detached. Otherwise
     * it creates one, hands it this fragment's arguments, and adds it with container id 0, so it
     * has no view. commitAllowingStateLoss runs asynchronously, and lazy ensures only one instance
     * is created per fragment.
     */
    val presenter by lazy {
        val tag = QuestionListPresenter::class.java.canonicalName
        val fm = this.fm
        var cp = fm.findFragmentByTag(tag) as QuestionListPresenter?
        if (cp == null || cp!!.isDetached) {
            cp = Fragment.instantiate(context, QuestionListPresenter::class.java.canonicalName) as QuestionListPresenter
            cp!!.arguments = this.arguments
            fm.beginTransaction().add(0, cp, tag).commitAllowingStateLoss()
        }
        cp!!
    }

    /**
     * The base class gets the same lazy instance that the click and menu handlers refresh.
     */
    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return presenter
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.f, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Any item id starts the ask flow, and returning true marks the selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        LoginGuard.runIfLoggedIn(this) {
            ActivityResultDispatcher.startForResult(activity,
                    SingleFragmentActivity.createIntent(context,
                            SingleFragmentActivity.Option("在线提问", AddQuestionFragment::class.java)
                    ), object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent?) {
                    // The list reloads only when the ask screen reports result data.
                    presenter.onRefresh()
                }
            })
        }
        return true
    }

    // Binds one question row; a tap on a reply that must be bought first goes to onClickBuy.
    class QuestionAdapterDelegate(val onClickBuy: (ExpertAskListResponse.ExpertAskItem) -> Unit) : BaseViewHolder<Any>(R.layout.dm) {

        /**
         * Lets the adapter route only ExpertAskItem rows to this delegate.
         */
        override fun isForViewType(itemData: Any): Boolean {
            return itemData is ExpertAskListResponse.ExpertAskItem
        }

        /**
         * The reply panel ik is hidden when there is no reply. Otherwise is_buy and is_pay choose
         * one of three styles.
         */
        override fun bindData(itemData: Any) {
            val item = itemData as ExpertAskListResponse.ExpertAskItem
            setText(R.id.dc, item.content.htmlToSpanned())
            setText(R.id.ij, item.count_comment.toString())
            val reply = item.reply
            if (reply == null) {
                getView(R.id.ik).gone()
            } else {
                getView(R.id.ik).visible()
                (getView(R.id.e0) as SimpleDraweeView).loadImage(reply.headphoto)
                // A zero is_expert hides badge e1, and any other value shows it.
                if (reply.is_expert == 0) {
                    getView(R.id.e1).gone()
                } else {
                    getView(R.id.e1).visible()
                }

                // When is_buy is 0 the reply is shown in full in the plain style. With is_buy 1
                // and is_pay 1 it is shown in dark red and hj appears. With is_buy 1 and is_pay 0
                // a fixed placeholder replaces the content, in white.
                if (reply.is_buy == 0) {
                    setText(R.id.e4, reply.content.htmlToSpanned()).apply {
                        textColor = ContextCompat.getColor(
                                AppContextHolder.getAppContext(), R.color.bu)
                        backgroundResource = R.drawable.h9
                    }
                    getView(R.id.hj).gone()
                } else if (reply.is_pay != 0) {
                    setText(R.id.e4, reply.content.htmlToSpanned()).apply {
                        textColor = Color.rgb(139, 47, 47)
                        backgroundResource = R.drawable.h_
                    }
                    getView(R.id.hj).visible()
                } else {
                    setText(R.id.e4, "一元查看内容").apply {
                        textColor = Color.WHITE
                        backgroundResource = R.drawable.h8
                    }
                    getView(R.id.hj).gone()
                }
                setText(R.id.e2, reply.nickname)
                setText(R.id.ed, reply.expert_title)
            }
        }

        /**
         * Clickability mirrors the placeholder branch of bindData: only is_buy != 0 with is_pay ==
         * 0 makes e4 start the purchase.
         */
        override fun afterBind(itemData: Any) {
            val item = itemData as ExpertAskListResponse.ExpertAskItem
            val portionView = getView(R.id.e4)
            val reply = item.reply
            if (reply != null
                    && reply.is_buy != 0 && reply.is_pay == 0) {
                portionView.onClick {
                    onClickBuy(item)
                }
            } else {
                // Rows are recycled, so the listener from an earlier bind must be cleared.
                // setOnClickListener(null) leaves the view clickable, which is why isClickable is
                // reset on the next line.
                portionView.setOnClickListener(null)
                portionView.isClickable = false
            }
        }
    }

}
