/*
 * Shows a name search whose results fill a list, with recently opened entries shown as clickable
 * chips above it. initView builds the empty-state fragment, the history chips from preferences and
 * a text listener that sends each edit to the presenter, which lives in a view-less fragment
 * looked up or added lazily by tag. Tapping a result opens its detail screen, calls
 * finishWithResult once that screen reports a result, and records the entry at the front of the
 * stored history.
 */
package com.valrelix.sz.ui.pub

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valrelix.sz.R
import com.valrelix.sz.ui.yuesao.YueSaoDetailFragment
import com.valrelix.sz.ui.yuesao.YueSaoListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity

import kotlinx.android.synthetic.main.cb.*
import org.jetbrains.anko.include
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.withArguments
import org.jetbrains.anko.textChangedListener

import unnamed.ActivityResultDispatcher
import unnamed.AdapterDelegate
import unnamed.ErrorAwareView
import unnamed.GsonHelper.JsonCompanion as GsonHelper
import unnamed.ListDividerDecoration
import unnamed.Logger
import unnamed.Prefs
import unnamed.YuesaoListResponse
import unnamed.addTo
import unnamed.finishWithResult
import unnamed.hideKeyboard
import unnamed.invalidateFlowLayout

class SearchFragment : SingleTypePageListFragment<Any>() {

    override fun getLayoutResId(): Int = R.layout.cb

    // Reuses the presenter fragment already attached under its class name, or adds a new one
    val presenter: SearchPresenter by lazy {
        val tag = SearchPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        if (found == null || found.isDetached) {
            // Container id 0 adds the presenter with no view, and it shares this fragment's
            // arguments.
            val created = Fragment.instantiate(context, tag, null) as SearchPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            found as SearchPresenter
        }
    }
    private val historyKey = "SearchHistory"

    override fun initView(view: View) {
        // The empty-state fragment is placed in the android.R.id.empty container, with origin 3.
        fm.beginTransaction().replace(android.R.id.empty, SearchEmptyListFragment().withArguments("origin" to 3)).commitAllowingStateLoss()

        // A missing or unreadable stored history is logged and treated as empty, so no chips are
        // built.
        val histories: MutableList<String> = try {
            GsonHelper.fromJsonList(Prefs.getString(historyKey), String::class.java)
        } catch (e: Exception) {
            Logger.e(e, "")
            null
        } ?: ArrayList<String>()

        if (histories.isNotEmpty()) {
            // One chip per entry, in stored order (newest first, as onItemClick writes it); the
            // flow layout is relaid once after all are added.
            histories.forEach { history ->
                context.include<TextView>(R.layout.dn) {
                    // entries are stored as "<nickname>TAT<id>"; the id follows the last separator
                    val parts = listOf(history.substringBeforeLast("TAT"), history.substringAfterLast("TAT"))
                    text = parts[0]
                    onClick {
                        try {
                            // Example: "AnnaTAT42" shows Anna and opens id 42. Without the
                            // separator the whole entry becomes the id, toLong throws and the
                            // error is only logged. Unlike onItemClick, this does not wait for a
                            // result.
                            startActivity(SingleFragmentActivity.createIntent(this@SearchFragment.context, SingleFragmentActivity.Option("月嫂详情", YueSaoDetailFragment::class.java, "id" to parts[1].toLong())))
                        } catch (e: Exception) {
                            Logger.e(e, "")
                        }
                    }
                }.addTo(gl)
            }
            gl.invalidateFlowLayout()
        }
        // Every edit, including clearing the field, sends the full current text.
        etName.textChangedListener { afterTextChanged { presenter.searchByName(it.toString()) } }
    }

    override fun createItemDelegate(): AdapterDelegate<Any> = YueSaoListFragment.ListItemBinder()

    // The presenter scrolls the list back to the top on a new search.
    fun getRecyclerView() = listView

    override fun createItemDecoration(): RecyclerView.ItemDecoration = ListDividerDecoration(activity, orientation = ListDividerDecoration.getVerticalOrientation())

    override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter

    override fun onItemClick(position: Int, item: Any) {
        // Any item that is not a YuesaoListItem throws here before anything opens.
        item as YuesaoListResponse.YuesaoListItem
        ActivityResultDispatcher.startForResult(activity,
                SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("月嫂详情", YueSaoDetailFragment::class.java, "id" to item.id)),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResult(data: Intent?) {
                        this@SearchFragment.finishWithResult()
                    }
                })
        //搜索历史
        val histories: MutableList<String> = try {
            // History is reread rather than cached, so it includes writes made since initView.
            GsonHelper.fromJsonList(Prefs.getString(historyKey), String::class.java)
        } catch (e: Exception) {
            Logger.e(e, "")
            null
        } ?: ArrayList<String>()
        val newHistoryItem = "${item.nickname}TAT${item.id}"
        // Removing an equal entry first moves a reopened item to the front instead of duplicating
        // it. Example: [b, a, c] plus d gives [d, b, a, c], trimmed to [d, b, a].
        histories.removeAll { it == newHistoryItem }
        histories.add(0, newHistoryItem)
        // keep at most three entries
        if (histories.size == 4) histories.removeAt(3)
        Prefs.putList(historyKey, histories)
    }

    override fun onPause() {
        super.onPause()
        activity.hideKeyboard()
    }

}
