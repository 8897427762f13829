/*
 * Shows a paged list of video comments and lets the user post a new one. Tapping the action row
 * goes through LoginGuard, hides the keyboard and opens InputDialogActivity for a result, and the
 * returned "content" text is sent to the presenter's postComment. The presenter is a headless
 * fragment that is found by tag or else created once, and createPresenter hands it to the list
 * base class.
 */
package com.valrelix.sz.ui.video

import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.LinearLayout
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.InputDialogActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.ActivityResultDispatcher
import unnamed.ActivityResultDispatcher.ActivityResultAdapter
import unnamed.AdapterDelegate
import unnamed.BaseViewHolder
import unnamed.ErrorAwareView
import unnamed.LoginGuard
import unnamed.VideoCommentListResponse.VideoComment
import unnamed.ViewUtils
import unnamed.loadImage
import org.jetbrains.anko.onClick

/**
 * 视频评论列表fragment
 */
class VideoCommentListFragment
    : SingleTypePageListFragment<VideoComment>() {

    override fun getLayoutResId(): Int {
        return R.layout.ci
    }

    override fun initData() {
        // The handler is attached in initData, so the fragment's view must already exist, because
        // requireView throws otherwise.
        requireView().findViewById<LinearLayout>(R.id.llAction).onClick {//发表评论
            LoginGuard.runIfLoggedIn(this@VideoCommentListFragment) {
                ViewUtils.hideKeyboard(requireActivity().window.decorView)
                val intent = InputDialogActivity.createIntent(requireContext(),
                    "")
                ActivityResultDispatcher.startForResult(requireActivity(), intent, object : ActivityResultAdapter() {
                    // Relayouts the window once a result code comes back, after the input dialog
                    // has closed.
                    override fun onResultCode(code: Int) {
                        ViewUtils.refreshLayout(requireActivity().window.decorView)
                    }

                    override fun onResultData(data: Intent) {
                        // The posted text comes from the "content" extra, and getStringExtra
                        // yields null if the dialog did not put it.
                        presenter.postComment(data.getStringExtra("content"))
                    }
                })
            }
        }
    }



    override fun createItemDelegate(): AdapterDelegate<VideoComment> {
        return CommentItemHolder()
    }


    // Binds one comment row (avatar, nickname and text); isForViewType claims only VideoComment
    // items.
    class CommentItemHolder : BaseViewHolder<VideoComment>(R.layout.dw) {
        override fun isForViewType(item: Any): Boolean {
            return item is VideoComment
        }

        override fun bindData(item: VideoComment) {
            val commentData = item as VideoComment
            loadImage(findViewById(R.id.e0), commentData.headphoto)
            setText(R.id.e2, commentData.nickname)
            setText(R.id.e9, commentData.content)
        }

    }

    // 复用已添加的presenter，否则新建并添加
    private val presenterDelegate = lazy {
        // The class name serves both as the fragment tag and as the class name
        // Fragment.instantiate loads, so the two must stay the same string.
        val tag = VideoCommentListPresenter::class.java.canonicalName
        var presenter = fm.findFragmentByTag(tag) as VideoCommentListPresenter?
        if (presenter?.isDetached != false) {
            presenter = Fragment.instantiate(context, tag) as VideoCommentListPresenter
            presenter.arguments = arguments
            // Container id 0 adds the presenter without a view; commitAllowingStateLoss lets this
            // run even after the state has been saved.
            fm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
        }
        presenter!!
    }
    // Lazy and public: the first read, from createPresenter or a click, finds or creates the
    // presenter.
    val presenter by presenterDelegate
    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return this.presenter
    }


}
