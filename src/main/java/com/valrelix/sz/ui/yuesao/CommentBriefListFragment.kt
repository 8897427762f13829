/*
 * Shows a short list of comments for one record, chosen by the "id" and "role" arguments, with a
 * summary header of rating bars and score texts above it. The list handling comes from
 * SingleTypePageListFragment, the presenter handed to it is a CommentBriefListPresenter kept as a
 * tagged fragment, and rows are bound by CommentListFragment.CommentAdapter. The header is filled
 * separately, each time a CommentSummaryEvent is received. Tapping a row's more view opens
 * CommentListFragment for that commenter.
 */
package com.valrelix.sz.ui.yuesao

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import unnamed.AdapterDelegate
import unnamed.ErrorAwareView
import unnamed.CommentSummaryEvent
import unnamed.YuesaoCommentResult
import unnamed.subscribe

class CommentBriefListFragment : SingleTypePageListFragment<YuesaoCommentResult.CommentItem>()  {
    override fun getLayoutResId() = layoutRes

    private val layoutRes: Int
        get() = R.layout.be

    /**
     * Read lazily from the fragment arguments on first use, so the arguments must be set by then;
     * a missing key gives 0.
     */
    private val id: Long by lazy {
        arguments.getLong("id")
    }

    /**
     * The value 2 selects a different set of header titles in initView; any other value uses the
     * default set.
     */
    private val role: Int by lazy {
        arguments.getInt("role")
    }



    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // The layout manager the base class set up is kept, reconfigured and then assigned back.
        val layoutManager = recyclerView.layoutManager
        // the list sits inside a scrolling parent, so it measures its full height and does not scroll itself
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
        // Fixed size lets the RecyclerView skip laying itself out again when only its adapter
        // contents change.
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun initView(view: View) {
        // The summary header is filled only when a CommentSummaryEvent arrives; until then it keeps
        // the layout's defaults.
        subscribe {
            onEvent(CommentSummaryEvent::class.java) {
                val item = it.item
                // Whichever array is chosen must hold at least six entries, since indices 0 to 5
                // are read below.
                val tittle =  resources.getStringArray(if(role ==2 ) R.array.d else R.array.c )
                view.findViewById<TextView>(R.id.tv_tag_title_1).text = tittle [0]
                view.findViewById<TextView>(R.id.tv_tag_title_2).text = tittle [1]
                view.findViewById<TextView>(R.id.tv_tag_title_3).text = tittle [2]
                view.findViewById<TextView>(R.id.tv_tag_title_4).text = tittle [3]
                view.findViewById<TextView>(R.id.tv_tag_title_5).text = tittle [4]
                view.findViewById<TextView>(R.id.tv_tag_title_6).text = tittle [5]
                view.findViewById<TextView>(R.id.tvNum).text = "${item.total}"
                // Tag numbers pair with score fields as written here, for example tag 3 with
                // education and tag 1 with nurse, so the title array order must follow this
                // pairing.
                view.findViewById<RatingBar>(R.id.rbZH).rating =  item.score.score_avg
                view.findViewById<RatingBar>(R.id.rb_tag_3).rating =  item.score.score_detail.education
                view.findViewById<RatingBar>(R.id.rb_tag_1).rating =  item.score.score_detail.nurse
                view.findViewById<RatingBar>(R.id.rb_tag_2).rating =  item.score.score_detail.advice
                view.findViewById<RatingBar>(R.id.rb_tag_4).rating =  item.score.score_detail.diet
                view.findViewById<RatingBar>(R.id.rb_tag_5).rating =  item.score.score_detail.patience
                view.findViewById<RatingBar>(R.id.rb_tag_6).rating =  item.score.score_detail.communication


                // Each score is shown as a number plus a suffix next to its stars; for example a
                // diet score of 4.5 gives 4.5 stars and the text "4.5分".
                view.findViewById<TextView>(R.id.tvZH).text ="${item.score.score_avg}" +"分"
                view.findViewById<TextView>(R.id.tv_tag_3).text ="${item.score.score_detail.education}" +"分"
                view.findViewById<TextView>(R.id.tv_tag_1).text ="${item.score.score_detail.nurse}" +"分"
                view.findViewById<TextView>(R.id.tv_tag_2).text ="${item.score.score_detail.advice}" +"分"
                view.findViewById<TextView>(R.id.tv_tag_4).text ="${item.score.score_detail.diet}" +"分"
                view.findViewById<TextView>(R.id.tv_tag_5).text ="${item.score.score_detail.patience}" +"分"
                view.findViewById<TextView>(R.id.tv_tag_6).text ="${item.score.score_detail.communication}" +"分"

            }
        }
    }


    override fun createItemDelegate(): AdapterDelegate<YuesaoCommentResult.CommentItem> {
        // The more-click callback gets the commenter's user id, which is sent with this fragment's
        // id and role to a new CommentListFragment screen.
        return CommentListFragment.CommentAdapter(context) {
            startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.Option("以往评价", CommentListFragment:: class.java,
                    *arrayOf("id" to id, "userId" to it, "role" to arguments.getInt("role")))
            ))

        }
    }

    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return presenter
    }


    /**
     * Looked up by its class's canonical name as tag, so a presenter already in fm is reused;
     * otherwise a new one is made by class name, given this fragment's arguments, added with no
     * container view (id 0) and committed even if state was already saved.
     */
    private val presenter: CommentBriefListPresenter by lazy {
        val tag = CommentBriefListPresenter::class.java.canonicalName
        val findFragmentByTag = fm.findFragmentByTag(tag)
        if (findFragmentByTag == null || findFragmentByTag.isDetached) {
            val newPresenter = Fragment.instantiate(context, tag, null) as CommentBriefListPresenter
            newPresenter.arguments = arguments
            fm.beginTransaction().add(0, newPresenter, tag).commitAllowingStateLoss()
            newPresenter
        } else {
            findFragmentByTag as CommentBriefListPresenter
        }
    }

    /** Starts the list's first load, as the presenter asks on binding. */
    fun initList() = refreshOnStart()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
