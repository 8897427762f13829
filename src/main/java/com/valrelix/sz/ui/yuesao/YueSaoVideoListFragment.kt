/*
 * Shows a swipeable pager of video cards, one card fragment per item, with a dot indicator and a
 * play delegate built on the pager. initView hides the parent view, attaches the presenter and
 * wires the adapter, delegate and indicator. onOrdersLoaded replaces the backing list, reveals the
 * parent only for a non-empty list, refreshes the adapter and starts the delegate. onPause stops
 * the delegate and onResume restarts it. Each card shows an image and title, and tapping it opens
 * the video player for that item's video.
 */
package com.valrelix.sz.ui.yuesao

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.garravio.base.ui.base.BaseFragment
import com.viewpagerindicator.CirclePageIndicator

import com.valrelix.sz.R
import com.valrelix.sz.ui.video.VideoPlayerActivity
import unnamed.OrderListListener
import unnamed.AutoScroller as ViewPagerPlayDelegate
import unnamed.ViewUtils
import unnamed.VideoListResult.VideoItem
import org.jetbrains.anko.onClick as bindClick
import unnamed.loadImage

class YueSaoVideoListFragment : BaseFragment(), OrderListListener {
    // Reuses the attached presenter fragment, or adds a new one under its class name
    private val presenter: YueSaoVideoListPresenter by lazy {
        val TAG = YueSaoVideoListPresenter::class.java.canonicalName
        val mFragment = fm.findFragmentByTag(TAG)
        if (mFragment == null || mFragment.isDetached) {
            val fragment = Fragment.instantiate(
                    context, TAG,
                    null
            ) as YueSaoVideoListPresenter
            fragment.arguments = arguments
            fm.beginTransaction()
                    .add(0, fragment, TAG)
                    .commitAllowingStateLoss()
            return@lazy fragment
        } else {
            return@lazy mFragment as YueSaoVideoListPresenter
        }
    }
    /**
     * Backing list read by the adapter; it is cleared and refilled in place so the adapter always
     * sees the same reference.
     */
    private val videos = ArrayList<VideoItem>()
    // Made with each view, on its pager.
    private lateinit var playDelegate: ViewPagerPlayDelegate

    override fun getLayoutResId(): Int {
        return R.layout.cs
    }

    override fun initView(view: View) {
        (view.parent as? View)?.let {
            ViewUtils.gone(it)
        }
        // Bare reference forces the lazy block, which attaches the presenter fragment.
        presenter
        this.view.findViewById<ViewPager>(R.id.vp).adapter = VideoPagerAdapter()
        playDelegate = ViewPagerPlayDelegate(this.view.findViewById(R.id.vp))
        this.view.findViewById<CirclePageIndicator>(R.id.circlePageIndicator).setViewPager(this.view.findViewById<ViewPager>(R.id.vp))
    }

    override fun onOrdersLoaded(list: MutableList<VideoItem>) {
        if (list.isNotEmpty())
            (rootView.parent as? View)?.let {
                ViewUtils.visible(it)
            }
        videos.clear()
        videos.addAll(list)
        view.findViewById<ViewPager>(R.id.vp).adapter.notifyDataSetChanged()
        // Started only once data is in the pager, and restarted on every resume.
        playDelegate.start()
    }

    inner class VideoPagerAdapter : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int = videos.size

        override fun getItem(i: Int): Fragment {
            // A new card fragment per page; the item travels as a Serializable argument, so the
            // state adapter can recreate the page from its arguments.
            return VideoItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("item", videos[i])
                }
            }
        }

    }

    class VideoItemFragment : BaseFragment() {
        private val item: VideoItem by lazy {
            // Read once from the arguments set in getItem; the cast needs the stored value to be a
            // VideoItem.
            arguments.getSerializable("item") as VideoItem
        }

        override fun getLayoutResId(): Int {
            return R.layout.ct
        }

        override fun initView(view: View) {
            this.view.findViewById<SimpleDraweeView>(R.id.sdv).loadImage(item.image)
            this.view.findViewById<TextView>(R.id.tvTitle).text = item.title
        }

        override fun initData() {
            // The whole card is the click target and launches the player with this item's video.
            rootView.bindClick {
                startActivity(VideoPlayerActivity.PlayerLauncher.createIntent(context, item.video))
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the delegate while the fragment is not in the foreground; onResume starts it
        // again.
        playDelegate.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playDelegate.start()
    }
}
