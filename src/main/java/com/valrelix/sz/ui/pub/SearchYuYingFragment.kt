/*
 * Runs the same search screen as SearchFragment, but for records opened with role 2, which is
 * passed to both the empty-state and detail fragments. History is kept under its own preference
 * key, so the two screens' histories never mix. Both a history chip and a list result open the
 * detail screen through ActivityResultDispatcher and call finishWithResult when it reports a
 * result. A list click also moves the entry to the front of the stored history, keeping at most
 * three.
 */
package com.valrelix.sz.ui.pub

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valrelix.sz.R
import com.valrelix.sz.ui.yuesao.YuYingListFragment
import com.valrelix.sz.ui.yuesao.YueSaoDetailFragment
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

class SearchYuYingFragment : SingleTypePageListFragment<YuesaoListResponse.YuesaoListItem>() {
    override fun getLayoutResId(): Int = R.layout.cb

    // Reuses the presenter fragment already attached under its class name, or adds a new one
    val presenter: SearchYuYingPresenter by lazy {
        val tag = SearchYuYingPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        // A detached presenter is not reused; a new one is created and given this fragment's
        // arguments. Container id 0 means it has no view.
        if (found == null || found.isDetached) {
            val created = Fragment.instantiate(context, tag, null) as SearchYuYingPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            found as SearchYuYingPresenter
        }
    }
    private val historyKey = "SearchYuYingHistory"

    override fun initView(view: View) {
        // The empty-state fragment receives origin 3 and role 2 so it can match this screen.
        fm.beginTransaction().replace(android.R.id.empty, SearchEmptyListFragment().withArguments("origin" to 3, "role" to 2)).commitAllowingStateLoss()
        // The shared layout is given this screen's own hint text.
        etName.hint = "输入育婴师名称搜索育婴师"

        // A missing or unreadable history under this screen's key is logged and replaced by an
        // empty list, so no chips appear.
        val histories: MutableList<String> = try {
            GsonHelper.fromJsonList(Prefs.getString(historyKey), String::class.java)
        } catch (e: Exception) {
            Logger.e(e, "")
            null
        } ?: ArrayList<String>()

        if (histories.isNotEmpty()) {
            // Chips are built newest first, each added to gl, with a single layout pass once the
            // loop ends.
            histories.forEach { history ->
                context.include<TextView>(R.layout.dn) {
                    // entries are stored as "<nickname>TAT<id>"; the id follows the last separator
                    val parts = listOf(history.substringBeforeLast("TAT"), history.substringAfterLast("TAT"))
                    text = parts[0]
                    onClick {
                        try {
                            // Example: "MayTAT7" opens detail id 7 with role 2. An entry with no
                            // separator yields a non-numeric id, so toLong throws and the click
                            // only logs.
                            ActivityResultDispatcher.startForResult(activity,
                                    SingleFragmentActivity.createIntent(this@SearchYuYingFragment.context, SingleFragmentActivity.Option("育婴师详情", YueSaoDetailFragment::class.java, "id" to parts[1].toLong(), "role" to 2)),
                                    object : ActivityResultDispatcher.ActivityResultAdapter() {
                                        override fun onResult(data: Intent?) {
                                            this@SearchYuYingFragment.finishWithResult()
                                        }
                                    })
                        } catch (e: Exception) {
                            Logger.e(e, "")
                        }
                    }
                }.addTo(gl)
            }
            gl.invalidateFlowLayout()
        }
        // Each change passes the whole current text, even when it is empty, so the presenter runs
        // a fresh search on every keystroke.
        etName.textChangedListener { afterTextChanged { presenter.searchByName(it.toString()) } }
    }

    override fun createItemDelegate(): AdapterDelegate<YuesaoListResponse.YuesaoListItem> = YuYingListFragment.YuYingItemHolder()

    // The presenter scrolls the list back to the top on a new search.
    fun getRecyclerView() = listView

    override fun createItemDecoration(): RecyclerView.ItemDecoration = ListDividerDecoration(activity, orientation = ListDividerDecoration.getVerticalOrientation())

    override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter

    override fun onItemClick(position: Int, item: YuesaoListResponse.YuesaoListItem) {
        // The parameter is already typed as YuesaoListItem, so this cast always succeeds.
        item as YuesaoListResponse.YuesaoListItem
        ActivityResultDispatcher.startForResult(activity,
                SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("育婴师详情", YueSaoDetailFragment::class.java, "id" to item.id, "role" to 2)),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResult(data: Intent?) {
                        this@SearchYuYingFragment.finishWithResult()
                    }
                })
        //搜索历史
        val histories: MutableList<String> = try {
            // Re-reading from preferences means entries saved by earlier clicks in this session
            // are kept.
            GsonHelper.fromJsonList(Prefs.getString(historyKey), String::class.java)
        } catch (e: Exception) {
            Logger.e(e, "")
            null
        } ?: ArrayList<String>()
        val newHistoryItem = "${item.nickname}TAT${item.id}"
        // An equal entry is removed before inserting at index 0, so reopening an item moves it up.
        // Example: [x, y, z] plus y gives [y, x, z] and needs no trim, while plus w gives [w, x,
        // y, z], trimmed to [w, x, y].
        histories.removeAll { it == newHistoryItem }
        histories.add(0, newHistoryItem)
        // keep at most three entries
        if (histories.size == 4) histories.removeAt(3)
        Prefs.putList(historyKey, histories)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on every pause, including when the detail screen opens.
        activity.hideKeyboard()
    }

}
