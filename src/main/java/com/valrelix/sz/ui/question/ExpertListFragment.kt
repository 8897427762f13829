/*
 * Shows a paged list of expert comments with vertical dividers between rows. Its
 * ExpertListPresenter lives as a separate fragment in fm and is looked up or added the first time
 * presenter is read. In this class that read happens only when the base list calls
 * createPresenter. Each row is bound by ExpertItemHolder from one ExpertCommentItem.
 */
package com.valrelix.sz.ui.question

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.AdapterDelegate
import unnamed.BaseViewHolder
import unnamed.ErrorAwareView
import unnamed.ExpertCommentListResponse
import unnamed.ListDividerDecoration
import unnamed.loadImage

class ExpertListFragment : SingleTypePageListFragment<ExpertCommentListResponse.ExpertCommentItem>() {

    // Reuses the presenter fragment stored under its class name, otherwise adds a new one
    private val presenterLazy: Lazy<ExpertListPresenter> = lazy {
        val canonicalName = ExpertListPresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: ExpertListPresenter
        // A detached fragment under the tag is replaced by a fresh presenter rather than reused.
        if (fragment == null || fragment.isDetached) {
            presenter = Fragment.instantiate(context, canonicalName, null) as ExpertListPresenter
            presenter.arguments = arguments
            // With container id 0 the presenter has no view. commitAllowingStateLoss lets the add
            // go through even if state was already saved.
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as ExpertListPresenter
        }
        presenter
    }

    private val presenter: ExpertListPresenter
        get() {
            return presenterLazy.value
        }

    override fun createItemDelegate(): AdapterDelegate<ExpertCommentListResponse.ExpertCommentItem> {
        return ExpertItemHolder()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // The decoration is built from the hosting activity and draws dividers for a vertical
        // list.
        return ListDividerDecoration(activity, ListDividerDecoration.getVerticalOrientation())
    }

    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return presenter
    }

    class ExpertItemHolder : BaseViewHolder<ExpertCommentListResponse.ExpertCommentItem>(R.layout.b4) {
        /**
         * Matches only ExpertCommentItem, so this delegate accepts no other item type.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is ExpertCommentListResponse.ExpertCommentItem
        }

        override fun bindData(dataObj: ExpertCommentListResponse.ExpertCommentItem) {
            val data: ExpertCommentListResponse.ExpertCommentItem = dataObj as ExpertCommentListResponse.ExpertCommentItem
            (findView(R.id.e0) as SimpleDraweeView).loadImage(data.headphoto)
            setText(R.id.e2, data.nickname)
            setText(R.id.dc, data.desp)
            setText(R.id.e4, data.content)
            // count_reply is shown as its decimal string, so 12 appears as "12".
            setText(R.id.dz, data.count_reply.toString())
        }
    }
}
