/*
 * Shows a paged list of article teasers, rendered with KnowItemFragment's ArticleDelegate on a
 * white background. Loading is delegated to an IndexKnowListPresenter held as a headless child
 * fragment. The presenter starts the first load by calling initList once it is bound. Tapping an
 * article opens it in WebActivity at a URL built from the endpoint base and the article id.
 */
package com.valrelix.sz.ui.yuesao

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.AdapterDelegate
import unnamed.ArticleSearchResponse
import unnamed.Constants
import unnamed.ErrorAwareView
import unnamed.Endpoint
import org.jetbrains.anko.backgroundColor

class IndexKnowListFragment : SingleTypePageListFragment<ArticleSearchResponse.ArticleSearchItem>() {

    // Reuses the presenter fragment already added under its class name, otherwise creates and adds it
    private val presenter: IndexKnowListPresenter by lazy {
        // The canonical class name serves both as the fragment tag and as the class to
        // instantiate.
        val name = IndexKnowListPresenter::class.java.canonicalName
        val found = childFragmentManager.findFragmentByTag(name)
        // A missing tag (null) or a detached fragment both lead to a new instance.
        if (found?.isDetached ?: true) {
            val created = Fragment.instantiate(context, name, null) as IndexKnowListPresenter
            // The presenter shares this fragment's arguments bundle.
            created.arguments = arguments
            // Container id 0 adds the presenter without a view. commitAllowingStateLoss avoids an
            // exception after state is saved, but the add can then be lost on restore.
            childFragmentManager.beginTransaction().add(0, created, name)
                .commitAllowingStateLoss()
            created
        } else {
            found as IndexKnowListPresenter
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // This stops the list from taking part in nested scrolling with an enclosing scroller.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.backgroundColor = Color.WHITE
    }

    override fun createItemDelegate(): AdapterDelegate<ArticleSearchResponse.ArticleSearchItem> =
            KnowItemFragment.ArticleDelegate()

    override fun getLayoutResId(): Int = R.layout.bv

    /**
     * Called by the presenter once it is bound: the home page's teasers load then, with the
     * spinner showing; a pull loads them again.
     */
    fun initList() {
        refreshOnStart()
        presenter.onRefresh()
    }

    /**
     * This is an unchecked cast from the concrete presenter type to the base presenter type.
     */
    override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter as BasePresenter<ErrorAwareView>

    override fun onItemClick(position: Int, item: ArticleSearchResponse.ArticleSearchItem) {
        // The id is first substituted into articleShowPage, and the result is then appended to
        // Endpoint.base() through the outer "%s".
        startActivity(
            WebActivity.createIntent(context,
                item.title,
                "url" to String.format(
                    Endpoint.base() + "%s",
                    String.format(Constants.ConstantValues.articleShowPage, item.id)
                )
            )
        )
    }

}
