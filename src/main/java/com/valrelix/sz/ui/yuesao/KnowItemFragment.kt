/*
 * Shows a paged article list whose items are either banners (type 1) or articles (type 0), picked
 * by the delegates from createDelegates. A tap on position 0 opens SearchActivity instead of an
 * article. Any other tap opens the article in WebActivity. The presenter is looked up or created
 * as a headless child fragment, in the same way as in IndexKnowListFragment. When the list is
 * empty, an EmptyListFragment fills the android.R.id.empty container. The overrides are final, so
 * subclasses cannot change any of this.
 */
package com.valrelix.sz.ui.yuesao

import android.support.v4.app.Fragment
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.valrelix.sz.ui.pub.EmptyListFragment
import com.valrelix.sz.ui.pub.SearchActivity
import org.jetbrains.anko.startActivity as launchActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.AdapterDelegate
import unnamed.ArticleSearchResponse
import unnamed.BaseViewHolder
import unnamed.Constants
import unnamed.ErrorAwareView
import unnamed.Endpoint
import org.jetbrains.anko.support.v4.withArguments
import org.jetbrains.anko.startActivity
import unnamed.loadImage

open class KnowItemFragment : SingleTypePageListFragment<ArticleSearchResponse.ArticleSearchItem>() {

    // Reuses the presenter fragment already added under its class name, otherwise creates and adds it
    private val presenter: KnowItemPresenter by lazy {
        val name = KnowItemPresenter::class.java.canonicalName
        val found = childFragmentManager.findFragmentByTag(name)
        if (found?.isDetached ?: true) {
            val created = Fragment.instantiate(context, name, null) as KnowItemPresenter
            created.arguments = arguments
            childFragmentManager.beginTransaction().add(0, created, name)
                .commitAllowingStateLoss()
            created
        } else {
            found as KnowItemPresenter
        }
    }

    final override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter

    final override fun onItemClick(position: Int, item: ArticleSearchResponse.ArticleSearchItem) {
        // Whatever item sits at position 0 opens search with "role" set to 3, and its own data is
        // ignored.
        if (position == 0) {
            activity.launchActivity<SearchActivity>(
                "role" to 3)
            return
        }
        startActivity(WebActivity.createIntent(context,
            item.title,
            "url" to String.format(
                Endpoint.base() + "%s",
                String.format(Constants.ConstantValues.articleShowPage, item.id)
            )
        ))
    }

    final override fun initView(view: View) {
        super.initView(view)
        // This needs an android.R.id.empty container in the layout inflated by super.initView.
        // Replacing into it keeps a single empty-state fragment there across repeated calls.
        childFragmentManager.beginTransaction()
            .replace(android.R.id.empty,
                EmptyListFragment().withArguments("image" to 0, "info" to "暂无数据"))
            .commitAllowingStateLoss()
    }

    /**
     * Returning null hands view-type selection to createDelegates.
     */
    final override fun createItemDelegate(): AdapterDelegate<ArticleSearchResponse.ArticleSearchItem>? = null

    final override fun createDelegates(): Array<AdapterDelegate<ArticleSearchResponse.ArticleSearchItem>> =
            arrayOf(BannerDelegate(),
                ArticleDelegate())

    class ArticleDelegate : BaseViewHolder<ArticleSearchResponse.ArticleSearchItem>(R.layout.cw) {
        // Only items of type 0 match here; an item whose type is neither 0 nor 1 matches no
        // delegate.
        override fun isForViewType(item: Any): Boolean =
                item is ArticleSearchResponse.ArticleSearchItem && item.type == 0

        override fun bindData(item: ArticleSearchResponse.ArticleSearchItem) {
            (findView(R.id.jo) as SimpleDraweeView).loadImage(item.image)
            setText(R.id.dc, item.title)
            setText(R.id.jp, item.desp)
        }

        fun onItemRecycled(item: ArticleSearchResponse.ArticleSearchItem) {
        }
    }

    class BannerDelegate : BaseViewHolder<ArticleSearchResponse.ArticleSearchItem>(R.layout.bw) {
        override fun isForViewType(item: Any): Boolean =
            item is ArticleSearchResponse.ArticleSearchItem && item.type == 1

        /**
         * Banner items bind no data, so layout bw is shown unchanged for every banner.
         */
        override fun bindData(item: ArticleSearchResponse.ArticleSearchItem) {
        }

    }

}
