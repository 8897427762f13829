/*
 * Shows a paged list of answers, and each row is bound from one ExpertAskItem by the nested
 * holder. The data comes from an AnswerListPresenter that lives as a separate fragment in fm. It
 * is created the first time presenter is read, and the base list gets it through createPresenter.
 * After initView subscribes, each RefreshEvent makes that presenter reload.
 */
package com.valrelix.sz.ui.question

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import org.joda.time.DateTime
import unnamed.AdapterDelegate
import unnamed.BaseViewHolder
import unnamed.ErrorAwareView
import unnamed.ExpertAskListResponse
import unnamed.QuestionDateFormat
import unnamed.RefreshEvent
import org.jetbrains.anko.backgroundColor
import unnamed.hide
import unnamed.htmlToSpanned
import unnamed.loadImage
import unnamed.onEvent
import unnamed.show
import unnamed.subscribe

class AnswerListFragment : SingleTypePageListFragment<ExpertAskListResponse.ExpertAskItem>() {

    // Reuses the presenter fragment stored under its class name, otherwise adds a new one
    private val presenterLazy: Lazy<AnswerListPresenter> = lazy {
        val canonicalName = AnswerListPresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: AnswerListPresenter
        // A fragment found under the tag but detached is not reused, and a fresh presenter is
        // added under the same tag.
        if (fragment == null || fragment.isDetached) {
            presenter = Fragment.instantiate(context, canonicalName, null) as AnswerListPresenter
            presenter.arguments = arguments
            // Container id 0 adds the presenter with no view. commitAllowingStateLoss lets the add
            // run even after state is saved, and the add can then be lost if state is restored.
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as AnswerListPresenter
        }
        presenter
    }

    /**
     * Public so other code can reach the same presenter. The first read runs presenterLazy, and
     * later reads return that cached instance.
     */
    val presenter: AnswerListPresenter get() = presenterLazy.value

    /** The answers sit in the question detail's ScrollView: the list that measures its rows there. */
    override fun getLayoutResId() = R.layout.bv

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // Set after super so it overrides any background the base setup gives the list.
        recyclerView.backgroundColor = -1
    }

    override fun initView(view: View) {
        subscribe {
            onEvent<RefreshEvent> {
                presenter.onRefresh()
            }
        }
    }

    override fun createItemDelegate(): AdapterDelegate<ExpertAskListResponse.ExpertAskItem> {
        return AnswerItemHolder()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Null means rows are laid out with no divider decoration.
        return null
    }

    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return presenter
    }

    class AnswerItemHolder : BaseViewHolder<ExpertAskListResponse.ExpertAskItem>(R.layout.ai) {
        override fun isForViewType(item: Any): Boolean {
            return item is ExpertAskListResponse.ExpertAskItem
        }

        override fun bindData(dataObj: ExpertAskListResponse.ExpertAskItem) {
            val data = dataObj as ExpertAskListResponse.ExpertAskItem
            (findView(R.id.e0) as SimpleDraweeView).loadImage(data.headphoto)
            // Both branches are needed because holders are reused: a row that once showed e1 must
            // hide it again when rebound to an item whose is_expert is 0.
            if (data.is_expert != 0) {
                findView<View>(R.id.e1).show()
            } else {
                findView<View>(R.id.e1).hide()
            }
            setText(R.id.e2, data.nickname)
            // update_at is passed to Joda's DateTime(Object) constructor, then formatted with
            // QuestionDateFormat.
            val updatedText = DateTime(data.update_at).toString(QuestionDateFormat)
            setText(R.id.e3, updatedText)
            setText(R.id.e4, data.content.htmlToSpanned())
        }
    }
}
