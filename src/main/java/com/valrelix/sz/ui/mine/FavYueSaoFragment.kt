/*
 * Lists YuesaoListItem entries the user follows and lets the user open a detail screen or unfollow
 * a row. The presenter is a FavYueSaoPresenter kept as a viewless fragment in fm under its class
 * name. initView fills the empty-view slot with a message fragment. Tapping a row opens
 * YueSaoDetailFragment with only the item id, and an OK result closes this screen with a result.
 * Each row's button sends cancelCollect with type 1 and removes the row locally.
 */
package com.valrelix.sz.ui.mine

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.EmptyListFragment
import com.valrelix.sz.ui.yuesao.YueSaoDetailFragment
import com.valrelix.sz.ui.yuesao.YueSaoListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity

import unnamed.ActivityResultDispatcher
import unnamed.AdapterDelegate
import unnamed.ApiService
import unnamed.ErrorAwareView
import unnamed.YuesaoListResponse
import org.jetbrains.anko.onClick as clicks
import unnamed.finishWithResult
import unnamed.subscribeTo
import org.jetbrains.anko.support.v4.withArguments as with

class FavYueSaoFragment : SingleTypePageListFragment<Any>() {

  /**
   * Reuses an attached presenter found by tag; otherwise adds a new one with this fragment's
   * arguments and container id 0.
   */
  val presenter: FavYueSaoPresenter by lazy {
    val tag = FavYueSaoPresenter::class.java.canonicalName
    fm.findFragmentByTag(tag)?.let {
      if (!it.isDetached)
        return@lazy it as FavYueSaoPresenter
    }
    val f = Fragment.instantiate(context, tag, null) as FavYueSaoPresenter
    f.arguments = arguments
    fm.beginTransaction().add(0, f, tag).commitAllowingStateLoss()
    return@lazy f
  }

  override fun onItemClick(position: Int, data: Any) {
    val item = data as YuesaoListResponse.YuesaoListItem

    // Passes only the id, with no role; the callback finishes this screen only on an OK result.
    ActivityResultDispatcher.startForResult(activity,
        SingleFragmentActivity.createIntent(context,
            SingleFragmentActivity.Option("月嫂详情", YueSaoDetailFragment::class.java,
                "id" to item.id)),
        object : ActivityResultDispatcher.SimpleCallback() {
          override fun onResultOk(intent: Intent?) {
            finishWithResult()
          }
        })
  }

  /**
   * Replaces the empty-view slot with EmptyListFragment using image fd and a no-follows message.
   */
  override fun initView(view: View) {
    fm.beginTransaction()
        .replace(android.R.id.empty, EmptyListFragment().with("image" to R.drawable.fd, "info" to "您暂无关注哦！"))
        .commitAllowingStateLoss()
  }

  /**
   * Fires the unfollow with type 1 and ignores its result, removing the row at once rather than
   * after a reply.
   */
  override fun createItemDelegate(): AdapterDelegate<Any> = FavYueSaoItemHolder {
    ApiService.cancelCollect(it.id, 1).subscribeTo({})
    removeItem(it)
    presenter
  }

  override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter

  class FavYueSaoItemHolder(private val remove: (YuesaoListResponse.YuesaoListItem) -> Unit)
    : YueSaoListFragment.ListItemBinder(R.layout.e1) {

    /**
     * The click listener is set on every bind, so a recycled row acts on its current item.
     */
    override fun afterBind(data: Any) {
      val item = data as YuesaoListResponse.YuesaoListItem
      itemView.findViewById<View>(R.id.kk).clicks {
        remove(item)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
