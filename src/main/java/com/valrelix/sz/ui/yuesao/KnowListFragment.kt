/*
 * Shows article categories as tabs over a pager, with one KnowItemFragment page per category.
 * onListLoaded refills the shared items list and installs a fresh ItemPagerAdapter. isActivityGone
 * instead rebuilds the list from JSON cached in Prefs and passes it through onListLoaded. The
 * adapter reads items directly, so items has to be filled before the adapter is assigned.
 */
package com.valrelix.sz.ui.yuesao

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.getPresenter
import kotlinx.android.synthetic.main.bx.*
import org.jetbrains.anko.bundleOf
import unnamed.ArticleResponse
import unnamed.CouponListListener
import unnamed.GsonHelper
import unnamed.Logger
import unnamed.Prefs

class KnowListFragment : BaseFragment(), CouponListListener {
    private val presenterLazy = lazy { getPresenter<KnowListPresenter>() }
    private val presenter by presenterLazy

    private val items = mutableListOf<ArticleResponse.ArticleItem>()

    override fun getLayoutResId(): Int = R.layout.bx
    override fun getSubscriptions() = disposables

    override fun initView(view: View) {
        super.initView(view)
        tabLayout.setupWithViewPager(vp)
        // reading the presenter creates and attaches it
        presenter
    }

    override fun onListLoaded(data: List<ArticleResponse.ArticleItem>) {
        items.clear()
        items.addAll(data)
        // A new adapter is assigned instead of notifying the old one, so the pager and its linked
        // tabs rebuild every page and title from the refreshed items.
        vp.adapter = ItemPagerAdapter()
    }

    override fun isActivityGone() {
        val articleCategoryResponseStr = Prefs.getString("ArticleCategoryResponse")
        val list = try {
            GsonHelper.JsonCompanion.fromJsonList(articleCategoryResponseStr, ArticleResponse.ArticleItem::class.java)
        } catch (e: Exception) {
            Logger.e(e, "")
            null
        }
        // A missing, null or unparsable cache gives an empty list, which leaves the pager with
        // zero pages instead of throwing.
        onListLoaded(list ?: mutableListOf())
    }

    inner class ItemPagerAdapter : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Fragment = KnowItemFragment().apply {
            // Each page gets only the category id, stored under the "id" argument key.
            arguments = bundleOf("id" to this@KnowListFragment.items[position].id)
        }

        override fun getPageTitle(position: Int): CharSequence = items[position].title
    }
}
