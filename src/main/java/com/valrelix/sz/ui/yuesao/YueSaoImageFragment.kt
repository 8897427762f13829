/*
 * Shows a three-column grid of images, each item bound through ImageItemBinder from a ShowItem's
 * url. The presenter is itself a fragment: it is reused from the fragment manager if one is
 * attached, or created once and added without a view. Tapping a cell opens ImageDetailActivity
 * with every url in the list and the tapped index.
 */
package com.valrelix.sz.ui.yuesao

import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.ImageDetailActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import org.jetbrains.anko.startActivity
import unnamed.AdapterDelegate
import unnamed.BaseViewHolder
import unnamed.ErrorAwareView
import unnamed.YuesaoShowListResult
import unnamed.loadImage

class YueSaoImageFragment : SingleTypePageListFragment<Any>() {
	/**
	 * A fragment found under the class's canonical name is reused unless detached; otherwise a new
	 * one gets this fragment's arguments and is added with container id 0, so it has no view.
	 */
	private val presenter: YueSaoImagePresenter by lazy {
		val tag = YueSaoImagePresenter::class.java.canonicalName
		val presenter = fm.findFragmentByTag(tag)?.let {
			if (it.isDetached) {
				null
			} else {
				it as YueSaoImagePresenter
			}
		} ?: (Fragment.instantiate(context, tag, null) as YueSaoImagePresenter).apply {
			arguments = this@YueSaoImageFragment.arguments
			this@YueSaoImageFragment.fm.beginTransaction()
					.add(0, this, tag)
					.commitAllowingStateLoss()
		}
		presenter
	}
	
	override fun setupRecyclerView(recyclerView: RecyclerView) {
		recyclerView.run {
			setHasFixedSize(true)
			layoutManager = GridLayoutManager(activity, 3)
		}
	}
	
	override fun createItemDelegate(): AdapterDelegate<Any> = ImageItemBinder()
	
	override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter
	
	override fun onItemClick(position: Int, item: Any) {
		item as YuesaoShowListResult.ShowItem
		// Every list entry is cast to ShowItem, so the list must hold only ShowItems or the click
		// throws ClassCastException.
		val images = list.map {
			(it as YuesaoShowListResult.ShowItem).url
		}.toTypedArray()
		// The tapped position matches an index in images because images is built from the whole
		// list in order.
		activity.startActivity<ImageDetailActivity>("index" to position, "images" to images)
	}
	
	class ImageItemBinder : BaseViewHolder<Any>(R.layout.e2) {
		override fun isForViewType(item: Any): Boolean = item is YuesaoShowListResult.ShowItem
		
		override fun bindData(item: Any) {
			item as YuesaoShowListResult.ShowItem
			findItemView<SimpleDraweeView>(R.id.db).loadImage(item.url)
		}
	}
}
