/*
 * Shows the detail of one video album with share, play, course-list and comment-list actions. The
 * presenter, a headless fragment reused by tag, is forced into existence in initView and later
 * delivers the detail through onAddressSelected, which stores it and fills the views. The play,
 * course and comment handlers read that stored detail and ignore taps until it is set. Course and
 * comment lists open in VideoDialogActivity, each described by an Option that names the fragment
 * class and its arguments.
 */
package com.valrelix.sz.ui.video

import android.support.v4.app.Fragment
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import unnamed.ActivityResultDispatcher
import unnamed.ActivityResultDispatcher.ActivityResultAdapter
import unnamed.AddressListener
import unnamed.TimeFormats
import unnamed.VideoInfo
import unnamed.ViewUtils
import unnamed.loadImage
import org.jetbrains.anko.onClick

/**
 * 视频专辑详情fragment
 */
class VideoDetailFragment : BaseFragment(), AddressListener {

    // 复用已添加的presenter，否则新建并添加
    private val presenterDelegate = lazy {
        val tag = VideoDetailPresenter::class.java.canonicalName
        var presenter = fm.findFragmentByTag(tag) as VideoDetailPresenter?
        if (presenter?.isDetached != false) {
            presenter = Fragment.instantiate(context, tag) as VideoDetailPresenter
            presenter.arguments = arguments
            // Container id 0 adds it as a headless fragment, and the commit is allowed after state
            // save.
            fm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
        }
        presenter!!
    }

    private val presenter by presenterDelegate

    override fun getLayoutResId(): Int {
        return R.layout.cj
    }

    override fun getSubscriptions() = disposables

    override fun initView(view: View) {
        ViewUtils.setupWindow(view)
        // Reading the lazy property here finds or creates the presenter, so it is attached before
        // any detail is requested.
        presenter
    }

    // Null until the detail arrives: the taps below do nothing before then.
    private var res: VideoInfo? = null

    /**
     * Receives the loaded detail; it is stored first so the click handlers can use it afterwards.
     */
    override fun onAddressSelected(res: VideoInfo) {
        this.res = res

        loadImage(requireView().findViewById<SimpleDraweeView>(R.id.sdv), res.image)
        requireView().findViewById<TextView>(R.id.tvTitle).setText(res.title)
        // Builds text such as "#Cooking / " followed by the formatted video_length.
        requireView().findViewById<TextView>(R.id.tvInfo).setText("#" + res.video_category_title + " / " + TimeFormats.formatDuration(res.video_length).toString())
        requireView().findViewById<TextView>(R.id.tvContent).setText(res.desp)
        requireView().findViewById<TextView>(R.id.tvComment).setText(res.count_comment.toString())

        // Relayouts the root after the texts have changed size.
        ViewUtils.refreshLayout(rootView)
    }

    override fun initData() {
        requireView().findViewById<ImageView>(R.id.ivShare).onClick {//分享
            presenter.share()
        }

        requireView().findViewById<SimpleDraweeView>(R.id.sdv).onClick {//点播放
            val res = res ?: return@onClick
            startActivity(VideoPlayerActivity.PlayerLauncher.createIntent(requireContext(), res.video))
        }

        requireView().findViewById<LinearLayout>(R.id.llAction).onClick {//课程列表
            val res = res ?: return@onClick
            // showDetail "Grid" makes VideoListFragment switch to a two-column grid, and type
            // carries this album's category id.
            val apts = arrayOf("showDetail" to "Grid", "type" to res.video_category_id)
            ActivityResultDispatcher.startForResult(requireActivity(), VideoDialogActivity.createIntent(requireActivity(), SingleFragmentActivity.Option("", VideoListFragment::class.java, *apts)), object : ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                }
            })
        }
        requireView().findViewById<LinearLayout>(R.id.llComment).onClick {//评论列表
            val res = res ?: return@onClick
            // These become VideoCommentListFragment's arguments, which that fragment copies on to
            // its presenter.
            val apts =  arrayOf("" to res.id, "id" to res.id)

            ActivityResultDispatcher.startForResult(requireActivity(), VideoDialogActivity.createIntent(requireActivity(), SingleFragmentActivity.Option("", VideoCommentListFragment::class.java, *apts)), object : ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                }
            })
        }

    }
}
