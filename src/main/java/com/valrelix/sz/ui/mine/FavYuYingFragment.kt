/*
 * Lists YuesaoListItem entries the user follows, with YueSaoListFragment's row binder, and lets
 * the user open a detail screen or unfollow a row. A FavYuYingPresenter, kept as a viewless
 * fragment in fm under its class name, serves as the page's presenter. initView puts a message
 * fragment into the empty-view slot. Tapping a row opens YueSaoDetailFragment with role 2 through
 * ActivityResultDispatcher, and an OK result from it closes this screen with a result. Each row's
 * button calls the holder's callback, which sends cancelCollect and drops the row at once.
 */
package com.valrelix.sz.ui.mine

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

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

class FavYuYingFragment : SingleTypePageListFragment<Any>() {

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * After the fragment is recreated, the presenter is found again by its tag. A detached match is
   * ignored and a fresh one is added with this fragment's arguments and container id 0, so it has
   * no view.
   */
  val presenter: FavYuYingPresenter by lazy {
    val tag = FavYuYingPresenter::class.java.canonicalName
    fm.findFragmentByTag(tag)?.let {
      if (!it.isDetached)
        return@lazy it as FavYuYingPresenter
    }
    val f = Fragment.instantiate(context, tag, null) as FavYuYingPresenter
    f.arguments = arguments
    fm.beginTransaction().add(0, f, tag).commitAllowingStateLoss()
    return@lazy f
  }

  override fun onItemClick(position: Int, data: Any) {
    val item = data as YuesaoListResponse.YuesaoListItem

    // The detail screen gets the item id and role 2; only an OK result from it makes this screen
    // finish with a result.
    ActivityResultDispatcher.startForResult(activity,
        SingleFragmentActivity.createIntent(context,
            SingleFragmentActivity.Option("育婴师详情", YueSaoDetailFragment::class.java,
                "id" to item.id, "role" to 2)),
        object : ActivityResultDispatcher.SimpleCallback() {
          override fun onResultOk(intent: Intent?) {
            finishWithResult()
          }
        })
  }

  /**
   * Replaces whatever sits in the list's empty-view slot with EmptyListFragment, showing image fd
   * and a no-follows message.
   */
  override fun initView(view: View) {
    fm.beginTransaction()
        .replace(android.R.id.empty, EmptyListFragment().with("image" to R.drawable.fd, "info" to "您暂无关注哦！"))
        .commitAllowingStateLoss()
  }

  override fun createItemDelegate(): AdapterDelegate<Any> {
    // The unfollow request uses type 2 and ignores its outcome. The row is removed locally right
    // away, without waiting for the request, and reading presenter makes sure it exists.
    return FavYuYingItemHolder {
      ApiService.cancelCollect(it.id, 2).subscribeTo({})
      removeItem(it)
      presenter
    }
  }

  override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter

  /**
   * Keeps the parent binder's layout e1 and binding and changes only the image in iz and the text
   * in dg.
   */
  class FavYuYingItemHolder(private val remove: (YuesaoListResponse.YuesaoListItem) -> Unit)
    : YueSaoListFragment.ListItemBinder(R.layout.e1) {

    override fun onViewCreated() {
      super.onViewCreated()
      itemView.findViewById<ImageView>(R.id.iz).setImageResource(R.drawable.b7)
    }

    override fun bindData(item: Any) {
      super.bindData(item)
      setText(R.id.dg, "月")
    }

    override fun afterBind(data: Any) {
      val item = data as YuesaoListResponse.YuesaoListItem
      // The listener is set again on every bind, so a recycled row removes the item it shows now.
      itemView.findViewById<View>(R.id.kk).clicks {
        remove(item)
      }
    }
  }
}
