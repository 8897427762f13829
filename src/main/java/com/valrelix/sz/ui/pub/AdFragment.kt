/*
 * Shows a paging banner carousel. AdFragment attaches an AdPresenter as a view-less fragment found
 * by class-name tag, then listens for BannerListEvent. Each event replaces the banner list,
 * refreshes the pager and starts auto-scrolling, which stops on pause and restarts on resume. Each
 * page is an AdItemFragment that loads its banner image and, depending on the banner type, sets a
 * tap action that opens a web page, a list screen or a detail screen.
 */
package com.valrelix.sz.ui.pub

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.valrelix.sz.ui.yuesao.YueSaoDetailFragment
import com.valrelix.sz.ui.yuesao.YueSaoListFragment
import com.valrelix.sz.ui.yuesao.YuYingListFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.ck.*
import unnamed.YuesaoHomeResult as YuesaoHomeResponse
import unnamed.BannerListEvent
import unnamed.FileListListener
import unnamed.AutoScroller as ViewPagerPlayDelegate
import unnamed.ActivityResultDispatcher
import org.jetbrains.anko.support.v4.ctx
import unnamed.finishWithResult
import unnamed.loadImage
import unnamed.subscribe
import org.jetbrains.anko.support.v4.withArguments

class AdFragment : BaseFragment(), FileListListener {

    /**
     * Reuses an attached fragment tagged with AdPresenter's canonical name. Otherwise it creates
     * one, gives it this fragment's arguments, and adds it with container id 0 so it has no view.
     * commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private val presenter: AdPresenter by lazy {
        val tag = AdPresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(tag)
        val presenter: AdPresenter
        // A detached presenter is not reused; a new one is added under the same tag.
        if (fragment == null || fragment.isDetached) {
            presenter = Fragment.instantiate(context, tag, null) as AdPresenter
            presenter.arguments = arguments
            fm.beginTransaction()
                .add(0, presenter, tag)
                .commitAllowingStateLoss()
        } else {
            presenter = fragment as AdPresenter
        }
        presenter
    }

    override fun getLayoutResId(): Int = R.layout.ck

    override fun initView(view: View) {

        // Touching the lazy property attaches the presenter fragment
        presenter

        vp.adapter = AdPagerAdapter()
        // playDelegate is first assigned here, so onResume, onPause and onFilesLoaded rely on
        // initView having run before them.
        playDelegate = ViewPagerPlayDelegate(vp)
        circlePageIndicator.setViewPager(vp)

        // Every BannerListEvent feeds its files into onFilesLoaded.
        subscribe{
            onEvent(BannerListEvent::class.java){
                onFilesLoaded(it.files)
            }
        }
    }

    private val items = arrayListOf<YuesaoHomeResponse.Banner>()

    /**
     * Replaces the whole list rather than appending, so a repeated BannerListEvent never duplicates
     * banners.
     */
    override fun onFilesLoaded(list: List<YuesaoHomeResponse.Banner>) {
        items.clear()
        items.addAll(list)
        // The pager rebuilds its pages from items, because getCount and getItem both read that
        // list.
        vp.adapter.notifyDataSetChanged()

        // Scrolling starts only once banners are loaded, and again on every resume.
        playDelegate.start()
    }

    // Made with each view, on its pager.
    private lateinit var playDelegate: ViewPagerPlayDelegate

    override fun onPause() {
        // Scrolling stops before super.onPause, so the pager is not advanced while paused.
        playDelegate.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playDelegate.start()
    }

    inner class AdPagerAdapter : FragmentStatePagerAdapter(fm) {

        override fun getCount() = items.size

        override fun getItem(position: Int): Fragment {
            // Each call builds a new AdItemFragment from the banner at that position. The state
            // adapter may destroy off-screen pages and recreate them through this method.
            return AdItemFragment.instantiate(items[position])
        }
    }

    class AdItemFragment : BaseFragment() {

        private lateinit var iv: SimpleDraweeView

        companion object {
            fun instantiate(banner: YuesaoHomeResponse.Banner): AdItemFragment{
                // The banner is passed through the arguments under "item", which is where the lazy
                // item property reads it.
                return AdItemFragment().withArguments("item" to banner)
            }
        }

        private val item: YuesaoHomeResponse.Banner by lazy {
            // The cast succeeds only for fragments built through instantiate.
            arguments.getSerializable("item") as YuesaoHomeResponse.Banner
        }

        override fun createPlaceholderView(): View {
            // iv is assigned here. initView and setClickAction both read it, so they depend on
            // this having run first.
            iv = SimpleDraweeView(ctx)
            return iv
        }

        private fun setClickAction(action: (View) -> Unit) {
            iv.setOnClickListener(action)
        }

        override fun initView(view: View) {
            iv.loadImage(item.image)
        }

        override fun initData() {
            // The extend lookups sit inside the click lambdas. A missing key therefore fails only
            // when the banner is tapped, not when it loads.
            val json = item.extend

            // Only types 1 to 5 get a click action. Any other type shows the image without
            // responding to taps.
            when (item.type) {
                1 -> setClickAction {//web
                    startActivity(
                        WebActivity.createIntent(
                            context,
                            json["title"].asString,
                            "url" to json["url"].asString
                        )
                    )
                }
                // Type 2 opens the list screen, passing day_buy as the int argument "day".
                2 -> setClickAction {//月嫂列表
                    startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(
                        json["title"].asString,
                        YueSaoListFragment::class.java,
                        "day" to json["day_buy"].asInt
                    )))
                }
                // Type 3 opens the detail screen with yuesao_id as "id". Any result coming back
                // from it triggers finishWithResult.
                3 -> setClickAction {//月嫂详情
                    ActivityResultDispatcher.startActivityForResult(
                        activity,
                        SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(
                            "月嫂详情",
                            YueSaoDetailFragment::class.java,
                            "id" to json["yuesao_id"].asLong
                        )),
                        object : ActivityResultDispatcher.ResultCallback() {
                            override fun onResult(data: Intent?) {
                                // The returned Intent is ignored; only the arrival of a result
                                // matters.
                                this@AdItemFragment.finishWithResult()
                            }
                        }
                    )
                }
                // Same as type 3 but also passes "role" as 2 to the same detail fragment.
                4 -> setClickAction {//育婴师详情
                    ActivityResultDispatcher.startActivityForResult(
                        activity,
                        SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(
                            "育婴师详情",
                            YueSaoDetailFragment::class.java,
                            "id" to json["yuesao_id"].asLong,
                            "role" to 2
                        )),
                        object : ActivityResultDispatcher.ResultCallback() {
                            override fun onResult(data: Intent?) {
                                this@AdItemFragment.finishWithResult()
                            }
                        }
                    )
                }
                // Type 5 reads nothing from extend and opens the list with no arguments.
                5 -> setClickAction {//育婴师
                    startActivity(
                        SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(
                            "育婴师",
                            YuYingListFragment::class.java
                        ))
                    )
                }
            }
        }
    }

}
