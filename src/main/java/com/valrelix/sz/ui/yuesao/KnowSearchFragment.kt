/*
 * Searches articles by keyword, lists the hits and opens a tapped hit in WebActivity. Each edit to
 * etName sends the current text to the presenter's search. KnowItemFragment.ArticleDelegate draws
 * the rows, and an EmptyListFragment fills the empty view. The presenter is created lazily on
 * first access and is returned from createPresenter to the base list fragment.
 */
package com.valrelix.sz.ui.yuesao

import android.view.View
import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.valrelix.sz.ui.pub.EmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.base.getPresenter
import kotlinx.android.synthetic.main.cb.*
import org.jetbrains.anko.support.v4.withArguments
import org.jetbrains.anko.textChangedListener
import unnamed.AdapterDelegate
import unnamed.ArticleSearchResponse
import unnamed.Constants
import unnamed.ErrorAwareView
import unnamed.Endpoint
import unnamed.MiscUtils

class KnowSearchFragment : SingleTypePageListFragment<ArticleSearchResponse.ArticleSearchItem>() {
    private val presenterLazy = lazy { getPresenter<KnowSearchPresenter>() }
    val presenter: KnowSearchPresenter by presenterLazy
    override fun getLayoutResId(): Int = R.layout.cb

    override fun createItemDelegate(): AdapterDelegate<ArticleSearchResponse.ArticleSearchItem> = KnowItemFragment.ArticleDelegate()

    override fun onItemClick(position: Int, item: ArticleSearchResponse.ArticleSearchItem) {
        val item = item as ArticleSearchResponse.ArticleSearchItem
        // The page URL is Endpoint.base() followed by articleShowPage formatted with the item id,
        // and it is passed to WebActivity under the "url" key.
        startActivity(WebActivity.createIntent(context, item.title,
                "url" to String.format(Endpoint.base() + "%s", String.format(Constants.ConstantValues.articleShowPage, item.id))))
    }

    override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter
    override fun initView(view: View) {
        super.initView(view)
        // The placeholder replaces whatever is in the android.R.id.empty container, and
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        fm.beginTransaction().replace(android.R.id.empty,
                EmptyListFragment().withArguments("image" to 0, "info" to "暂无搜索数据"))
                .commitAllowingStateLoss()
        etName.hint = "请输入关键字检索文案"
        // Every edit triggers a search with the whole current text, including an edit that empties
        // the field.
        etName.textChangedListener {
            afterTextChanged {
                presenter.search(it.toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard opened for etName is hidden whenever the screen stops being in the
        // foreground.
        MiscUtils.hideKeyboard(activity)
    }
}
