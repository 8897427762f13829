/*
 * Shows one question's details: the asker's header in the CommentUser callback, a selected reply
 * in the ExpertAskItem callback, and an embedded answer list. Both callbacks come from
 * SelectionListener and only fill in views. A headless presenter fragment, found or added by tag,
 * loads and submits answers. initView creates the presenter before adding AnswerListFragment,
 * which gets the same id arguments. initData connects the answer action to an input dialog, whose
 * text goes to the presenter.
 */
package com.valrelix.sz.ui.question

import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.InputDialogActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.c8.*
import org.joda.time.DateTime
import unnamed.ActivityResultDispatcher
import unnamed.CommentUser
import unnamed.ExpertAskListResponse
import unnamed.SelectionListener
import org.jetbrains.anko.support.v4.withArguments
import org.jetbrains.anko.onClick
import unnamed.checkLogin
import unnamed.dateTimeFormatter
import unnamed.gone
import unnamed.htmlToSpanned
import unnamed.loadImage
import unnamed.startForResult
import unnamed.visible

class QuestionDetailFragment : BaseFragment(), SelectionListener {

    // Reuses the presenter fragment if it is still attached, otherwise creates and adds a new one
    private val presenter: QuestionDetailPresenter by lazy {
        // The class's canonical name is the tag for both the lookup and the add, so a recreated
        // view finds the same presenter. Adding it to container 0 attaches it with no view.
        val tag = QuestionDetailPresenter::class.java.canonicalName
        (fm.findFragmentByTag(tag)?.takeIf { !it.isDetached }
                ?: Fragment.instantiate(context, tag).also { it.arguments = arguments }
                        .also { fm.beginTransaction().add(0, it, tag).commitAllowingStateLoss() }) as QuestionDetailPresenter
    }

    override fun onSelected(item: ExpertAskListResponse.ExpertAskItem) {
        llReply.visible()
        avatar.loadImage(item.headphoto)
        // Any non-zero value shows the expert badge, and 0 hides it, so the badge never keeps a
        // state left by an earlier item.
        if (item.is_expert != 0) {
            ivAuth.visible()
        } else {
            ivAuth.gone()
        }
        // A non-zero is_pay shows the reply's HTML content and the pay marker. Otherwise a fixed
        // prompt is shown, and tapping it leads to the purchase screen.
        if (item.is_pay != 0) {
            tvContent.text = item.content.htmlToSpanned()
            tvContent.setTextColor(Color.rgb(139, 47, 47))
            tvContent.setBackgroundResource(R.drawable.h_)
            tvPay.visible()
        } else {
            tvContent.text = "一元查看内容"
            tvContent.setTextColor(Color.WHITE)
            tvContent.setBackgroundResource(R.drawable.h8)
            tvPay.gone()
            tvContent.onClick {
                // Both lambdas given to checkLogin end by asking the presenter to reload the
                // answer, so the shown reply can be refreshed.
                checkLogin({
                    ActivityResultDispatcher.start(activity,
                            SingleFragmentActivity.createIntent(context,
                                    SingleFragmentActivity.Option("", BuyQuestionFragment::class.java,
                                            *arrayOf("name" to item.nickname, "" to item.id, "id" to item.id))),
                            object : ActivityResultDispatcher.ActivityResultAdapter() {
                                override fun onResult(intent: Intent) {
                                    presenter.loadAnswer()
                                }
                            })
                }, {
                    presenter.loadAnswer()
                })
            }
        }
        tvName.text = item.nickname
        tvInfo.text = item.expert_title
        tvDate.text = DateTime(item.update_at).toString(dateTimeFormatter)
    }

    override fun onSelected(item: CommentUser) {
        userAvatar.loadImage(item.headphoto)
        if (item.is_expert != 0) {
            ivUserAuth.visible()
        } else {
            ivUserAuth.gone()
        }
        tvUserName.text = item.nickname
        tvUserDate.text = DateTime(item.create_at).toString(dateTimeFormatter)
        tvTitle.text = item.content.htmlToSpanned()
        // The count is turned into a string so that setText does not read a number as a string
        // resource id.
        tvCommentNum.text = "${item.count_comment}"
    }

    override fun getLayoutResId(): Int = R.layout.c8

    override fun getSubscriptions() = disposables

    override fun initView(view: View) {
        // Reading presenter here forces the lazy lookup, so the presenter fragment is attached
        // before the answer list is placed.
        presenter.also {
            // The child list gets its ids from this fragment's own arguments. getLong returns 0
            // when a key is missing.
            fm.beginTransaction().replace(R.id.di,
                    AnswerListFragment().withArguments("" to arguments.getLong(""), "id" to arguments.getLong("id"))

            ).commitAllowingStateLoss()
        }
    }

    override fun initData() {
        llAction.onClick {
            checkLogin {
                // The dialog's result intent carries the text under "content", which goes straight
                // to submitAnswer. The dialog only opens after checkLogin lets it through.
                startForResult(InputDialogActivity.Launcher.createIntent(context, "")) {
                    presenter.submitAnswer(it.getStringExtra("content"))
                }
            }
        }
    }

}
