/*
 * Shows a paged list of video courses, switched to a two-column grid when the "showDetail"
 * argument is "Grid". Each row shows an image, a title and a "#category / duration" line, and a
 * tap opens VideoDetailFragment for that item's id in a SingleFragmentActivity. The presenter is a
 * headless fragment that is found by tag or created with this fragment's arguments, so values such
 * as type reach it.
 */
package com.valrelix.sz.ui.video

import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import unnamed.AdapterDelegate
import unnamed.BaseViewHolder
import unnamed.ErrorAwareView
import org.jetbrains.anko.dimen
import unnamed.GridSpacingDecoration
import unnamed.TimeFormats
import unnamed.VideoCourseListResponse.VideoCourseItem
import unnamed.loadImage

/**
 * 视频课程列表fragment
 */
class VideoListFragment
    : SingleTypePageListFragment<VideoCourseItem>() {

    // 复用已添加的presenter，否则新建并添加
    private val presenterDelegate = lazy {
        val tag = VideoListPresenter::class.java.canonicalName
        var presenter = fm.findFragmentByTag(tag) as VideoListPresenter?
        if (presenter?.isDetached != false) {
            presenter = Fragment.instantiate(context, tag) as VideoListPresenter
            presenter.arguments = arguments
            // Container id 0 adds it without a view, and commitAllowingStateLoss permits the
            // commit after state save.
            fm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
        }
        presenter!!
    }
    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        // Reading value performs the lazy lookup or creation on the first call only.
        return this.presenterDelegate.value
    }


    override fun createItemDelegate(): AdapterDelegate<VideoCourseItem> {
        return VideoItemHolder()
    }

    override fun onItemClick(position: Int, item: VideoCourseItem) {
        val res= item as VideoCourseItem
        // The item id is passed under "id" among the detail fragment's arguments.
        startActivity(SingleFragmentActivity.createIntent(requireContext(), SingleFragmentActivity.Option("", VideoDetailFragment::class.java, "" to res.id, "id" to res.id)))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // The spacing comes from a dimension resource resolved to pixels for the current screen.
        return GridSpacingDecoration(requireActivity().dimen(R.dimen.dq))
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // Super runs first; the layout manager it sets is replaced only in grid mode.
        super.setupRecyclerView(recyclerView)
        // The arguments must be set, since !! throws on null.
        if (arguments!!.getString("showDetail") == "Grid") {//网格详情
            recyclerView.layoutManager = GridLayoutManager(activity, 2)
        }
    }
    class VideoItemHolder : BaseViewHolder<VideoCourseItem>(R.layout.dx) {
        override fun isForViewType(item: Any): Boolean {
            return item is VideoCourseItem
        }

        override fun bindData(item: VideoCourseItem) {
            val res= item as VideoCourseItem

            loadImage(findViewById(R.id.db), res.image)
            setText(R.id.dc, res.title)
            // Same "#category / duration" format as the header of the detail screen.
            setText(R.id.ed, "#" + res.video_category_title + " / " + TimeFormats.formatDuration(res.video_length).toString())

        }

    }


}
