/*
 * Shows a paged list of yuesao entries with three sort tabs, a slide-in filter panel and a search
 * menu. Sort and filter state lives on the presenter. Tab clicks and FilterEvents change its
 * fields and then call onRefresh. The panel hosts FilterFragment in R.id.jj, and llSX's selected
 * state mirrors whether the panel is shown. Tapping an entry opens a detail screen; if that screen
 * returns result data, this screen finishes with a result too.
 */
package com.valrelix.sz.ui.yuesao

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.SearchActivity
import com.valrelix.sz.ui.pub.SearchEmptyListFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import android.support.v7.widget.RecyclerView
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.withArguments
import unnamed.ActivityResultDispatcher
import unnamed.AdapterDelegate
import unnamed.BaseViewHolder
import unnamed.DismissEvent
import unnamed.onEvent
import unnamed.ErrorAwareView
import unnamed.FilterEvent
import unnamed.ListDividerDecoration
import com.valrelix.sz.R as Res
import unnamed.YuesaoListResponse
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.hideWithAnimation
import unnamed.showWithAnimation
import unnamed.subscribe

/** BaseFragment.findView, typed as the callers here ask for it. */
@Suppress("UNCHECKED_CAST")
private fun <T : View> BaseFragment.findView(id: Int): T = findView(id) as T

/**
 * The cast is unchecked, so asking for the wrong view type fails only at the caller's use with
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
private fun <V : View> BaseViewHolder<*>.getView(id: Int): V = getView(id) as V

class YueSaoListFragment : SingleTypePageListFragment<Any>() {
	companion object {
		/**
		 * Index 0 maps to gk, 1 to gi, and anything else to gj, including the -1 passed for
		 * unselected tabs. The view must be a ViewGroup whose first child is a TextView, and the
		 * icon goes on its right side.
		 */
		private fun updateFilterIcon(view: View, tabIndex: Int) {
			val icon = when (tabIndex) {
				0 -> R.drawable.gk
				1 -> R.drawable.gi
				else -> R.drawable.gj
			}
			((view as ViewGroup).getChildAt(0) as TextView)
					.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
		}
		
		fun showFilterPanel(fragment: YueSaoListFragment) {
			with(fragment) {
				// FilterFragment is created only when none is hosted yet, so reopening the panel
				// keeps its current state; it gets the presenter's day.
				if (fm.findFragmentById(R.id.jj) !is FilterFragment) {
					fm.beginTransaction()
							.replace(R.id.jj, FilterFragment().withArguments
									("day" to presenter.day))
							.commitAllowingStateLoss()
				}
				findView<FrameLayout>(Res.id.flFilter).showWithAnimation()
				findView<LinearLayout>(Res.id.llSX).isSelected = true
			}
		}
		
		fun onFilterTabClick(fragment: YueSaoListFragment, view: View) {
			val shouldRefreshList: Boolean
			// Tapping a new tab reads sortType from the view's tag, which must parse as an Int,
			// and resets sortOrder to 1. That tab gets icon gi and the others get gj.
			if (!view.isSelected) {
				fragment.presenter.sortType = view.tag.toString().toInt()
				shouldRefreshList = true
				fragment.presenter.sortOrder = 1
				arrayOf(
						fragment.findView<LinearLayout>(Res.id.llZH),
						fragment.findView<LinearLayout>(Res.id.llJG),
						fragment.findView<LinearLayout>(Res.id.llPJ)
				).forEach {
					it.isSelected = it == view
				}
				arrayOf(
						fragment.findView<LinearLayout>(Res.id.llZH),
						fragment.findView<LinearLayout>(Res.id.llJG),
						fragment.findView<LinearLayout>(Res.id.llPJ)
				).forEach {
					updateFilterIcon(it, if (it == view) fragment.presenter.sortOrder else -1)
				}
			} else {
				// Tapping the already-selected tab flips the order unless sortType is 3, in which
				// case nothing changes or reloads. For example, order 1 becomes 0 and the icon
				// becomes gk.
				if (fragment.presenter.sortType != 3) {
					fragment.presenter.sortOrder = if (fragment.presenter.sortOrder == 0) 1 else 0
					updateFilterIcon(view, fragment.presenter.sortOrder)
					shouldRefreshList = true
				} else {
					shouldRefreshList = false
				}
			}
			// The panel is collapsed before reloading, so a refresh never runs with the overlay
			// open.
			if (shouldRefreshList) {
				fragment.collapseFilterPanel()
				fragment.presenter.onRefresh()
			}
		}
		
		fun hideFilterPanel(fragment: YueSaoListFragment) {
			fragment.collapseFilterPanel()
		}
	}
	
	private fun collapseFilterPanel() {
		findView<FrameLayout>(Res.id.flFilter).hideWithAnimation()
		findView<LinearLayout>(Res.id.llSX).isSelected = false
	}
	
	override fun getLayoutResId() = layoutRes

	private val layoutRes: Int
		get() = R.layout.cq
	
	fun getRecyclerView() = listView

	/**
	 * This is public because the companion functions read and write its sort fields. The lookup
	 * rule is the same as in the image grid: reuse an attached presenter, otherwise create one and
	 * add it without a view.
	 */
	val presenter: YueSaoListPresenter by lazy {
		val tag = YueSaoListPresenter::class.java.canonicalName
		val presenter = fm.findFragmentByTag(tag)?.let {
			if (it.isDetached) {
				null
			} else {
				it as YueSaoListPresenter
			}
		} ?: (Fragment.instantiate(context, tag, null) as YueSaoListPresenter).apply {
			arguments = this@YueSaoListFragment.arguments
			this@YueSaoListFragment.fm.beginTransaction()
					.add(0, this, tag)
					.commitAllowingStateLoss()
		}
		presenter
	}
	
	override fun initView(view: View) {
		setHasOptionsMenu(true)
		// The list's empty view is replaced by a search-empty screen with origin 2.
		fm.beginTransaction()
				.replace(android.R.id.empty, SearchEmptyListFragment().withArguments("origin" to 2))
				.commitAllowingStateLoss()
	}
	
	override fun initData() {
		// consumes clicks on the filter overlay
		findView<FrameLayout>(Res.id.flFilter).onClick { }
		// Starting with llZH selected means the first tap on it takes the toggle branch, not the
		// new-tab branch.
		findView<LinearLayout>(Res.id.llZH).isSelected = true
		findView<LinearLayout>(Res.id.llZH).setOnClickListener { onFilterTabClick(this, it) }
		findView<LinearLayout>(Res.id.llJG).setOnClickListener { onFilterTabClick(this, it) }
		findView<LinearLayout>(Res.id.llPJ).setOnClickListener { onFilterTabClick(this, it) }
		findView<LinearLayout>(Res.id.llSX).onClick { showFilterPanel(this) }
		subscribe {
			onEvent<DismissEvent> {
				hideFilterPanel(this@YueSaoListFragment)
			}
			onEvent<FilterEvent> {
				presenter.date = it.predictDay
				presenter.serviceType = it.categoryId
				presenter.day = it.serviceDay
				presenter.areaId = it.age
				presenter.levelId = it.provinceCode
				// Days above 10 pick the live-in title and 10 or fewer the hospital one; for
				// example, 26 gives "26天住家月子服务".
				activity.title = if (presenter.day > 10) {
					"${presenter.day}天住家月子服务"
				} else {
					"${presenter.day}天入院月子服务"
				}
				hideFilterPanel(this@YueSaoListFragment)
				presenter.onRefresh()
			}
		}
	}
	
	override fun createItemDelegate(): AdapterDelegate<Any> = ListItemBinder()
	
	override fun createItemDecoration(): RecyclerView.ItemDecoration = ListDividerDecoration(
			activity, ListDividerDecoration.getVerticalOrientation()
	)
	
	override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter
	
	override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
		inflater.inflate(R.menu.g, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}
	
	/**
	 * Every menu item opens SearchActivity, and the event is always reported as handled.
	 */
	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		activity.startActivity<SearchActivity>()
		return true
	}
	
	override fun onItemClick(position: Int, item: Any) {
		item as YuesaoListResponse.YuesaoListItem
		// The detail screen gets the entry id and the presenter's current day. Any result data it
		// returns makes this fragment finish its own activity with a result.
		ActivityResultDispatcher.startForResult(
				activity, SingleFragmentActivity.createIntent(
				context,
				SingleFragmentActivity.Option(
						"月嫂详情",
						YueSaoDetailFragment::class.java,
						"id" to item.id, "day" to presenter.day
				)
		), object : ActivityResultDispatcher.ActivityResultAdapter() {
			override fun onResultData(intent: Intent?) {
				this@YueSaoListFragment.finishWithResult()
			}
		})
	}
	
	/**
	 * The class is open so subclasses can supply another layout and override setViewHolder, while
	 * isForViewType stays fixed to YuesaoListItem.
	 */
	open class ListItemBinder(layoutId: Int = R.layout.e3) : BaseViewHolder<Any>(layoutId) {
		final override fun isForViewType(item: Any): Boolean = item is YuesaoListResponse.YuesaoListItem
		protected open fun setViewHolder(item: YuesaoListResponse.YuesaoListItem) {
			getView<SimpleDraweeView>(R.id.e0).setImageURI(Uri.parse(item.headphoto))
			getView<ImageView>(R.id.kj).setImageLevel(item.level)
			getView<ImageView>(R.id.iz).setImageLevel(item.level)
			setText(R.id.e2, item.nickname)
			setText(R.id.ed, item.desc)
			// A null price shows as "￥0"; otherwise the price goes through formatMoney.
			if (item.price != null) {
				setText(R.id.ec, "￥" + item.price.formatMoney())
			} else {
				setText(R.id.ec, "￥0")
			}
			setText(R.id.dg, "${item.service}天")
			setText(R.id.e7, "${item.comment_score}分")
			getView<RatingBar>(R.id.e6).rating = item.comment_score
			// Any nonzero is_credit shows f2, and zero shows gw.
			findImageView(R.id.e1).imageResource = if (item.is_credit != 0) R.drawable.f2 else R.drawable.gw
		}
		
		override fun bindData(item: Any) {
			setViewHolder(item as YuesaoListResponse.YuesaoListItem)
		}
	}
}
