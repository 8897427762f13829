/*
 * Shows a paged list of YuesaoListItem rows with three sort tabs, a filter panel and a search
 * menu. The list's presenter is a separate YuYingListPresenter fragment, looked up by tag or
 * created on first use. Sort taps and filter events write pageNo, sortType, date, minPrice,
 * maxPrice and categoryId on that presenter and then call onRefresh, so each reload uses the
 * current settings. The filter panel sits in flFilter and is filled on demand with
 * YuYingFilterFragment. A subscription set up in initData closes the panel on DismissEvent or
 * YuYingFilterEvent.
 */
package com.valrelix.sz.ui.yuesao

import android.content.Intent
import android.net.Uri
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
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
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity

import unnamed.ActivityResultDispatcher
import unnamed.BaseViewHolder
import unnamed.DismissEvent
import unnamed.onEvent
import unnamed.FilterEvent
import unnamed.YuYingFilterEvent
import unnamed.ListDividerDecoration
import unnamed.YuesaoListResponse.YuesaoListItem
import org.jetbrains.anko.onClick
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.hide
import org.jetbrains.anko.startActivity as launchActivity
import org.jetbrains.anko.imageResource
import unnamed.show
import unnamed.subscribe
import org.jetbrains.anko.support.v4.withArguments as withArgs

/**
 * 育婴师 列表
 */
class YuYingListFragment : SingleTypePageListFragment<YuesaoListItem>() {

    /**
     * Reuses the presenter fragment registered under the presenter's canonical class name, so all
     * lookups share one instance. A new one is built only when none is found or the found one is
     * detached. The lazy caches the result, so the lookup runs once per instance of this fragment.
     */
    private val presenterHolder = lazy {
        val canonicalName = YuYingListPresenter::class.java.canonicalName

        val findFragmentByTag = fm.findFragmentByTag(canonicalName)

        if (findFragmentByTag == null || findFragmentByTag.isDetached) {
            (android.support.v4.app.Fragment.instantiate(
                    context,
                    canonicalName,
                    null
            ) as YuYingListPresenter)
                    .apply {
                        // The new presenter gets this fragment's arguments object.
                        arguments = this@YuYingListFragment.arguments
                    }
                    .also {
                        // Container id 0 adds the presenter without attaching it to any view.
                        fm.beginTransaction()
                                .add(0, it, canonicalName)
                                .commitAllowingStateLoss()
                    }
        } else {
            (findFragmentByTag as YuYingListPresenter)
        }
    }

    fun getRecyclerView() = listView

    val presenter
        get() = presenterHolder.value

    @LayoutRes
    override fun getLayoutResId() = R.layout.cq

    override fun initView(view: View) {
        setHasOptionsMenu(true)
        // Puts SearchEmptyListFragment into the list's empty-view slot, passing origin 2 and role
        // 2.
        fm.beginTransaction()
                .replace(android.R.id.empty, SearchEmptyListFragment().withArgs("origin" to 2, "role" to 2))
                .commitAllowingStateLoss()
    }

    /**
     * Hands the base class the same lazily resolved presenter that this fragment uses.
     */
    override fun createPresenter() = presenter

    override fun initData() {
        // The empty listener makes the overlay clickable, so taps on it are consumed rather than
        // reaching the views beneath.
        requireView().findViewById<FrameLayout>(R.id.flFilter).onClick {}

        // The first tab starts selected, so the first tap on it toggles the sort direction rather
        // than switching tabs.
        requireView().findViewById<LinearLayout>(R.id.llZH).isSelected = true

        requireView().findViewById<LinearLayout>(R.id.llZH).setOnClickListener { onSortTabClick(it) }
        requireView().findViewById<LinearLayout>(R.id.llJG).setOnClickListener { onSortTabClick(it) }
        requireView().findViewById<LinearLayout>(R.id.llPJ).setOnClickListener { onSortTabClick(it) }

        requireView().findViewById<LinearLayout>(R.id.llSX).onClick { showFilter() }

        subscribe {
            onEvent<DismissEvent> { hideFilter() }
            // Copies the filter values onto the presenter before closing the panel and reloading:
            // age goes into minPrice, levelId into maxPrice and provinceId into categoryId.
            onEvent<YuYingFilterEvent> {
                presenter.apply {
                    date = it.date
                    minPrice = it.age
                    maxPrice = it.levelId
                    categoryId = it.provinceId
                }

                hideFilter()

                presenter.onRefresh()
            }
        }
    }

    override fun createItemDelegate() = YuYingItemHolder()

    override fun createItemDecoration() = ListDividerDecoration(activity, ListDividerDecoration.getVerticalOrientation())

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.g, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu item opens SearchActivity with role 2, whichever item was chosen.
        activity.launchActivity<SearchActivity>("role" to 2)
        return true
    }

    override fun onItemClick(position: Int, item: YuesaoListItem) {
        val params = arrayOf("id" to item.id, "role" to 2)
        // Opens the detail screen with the item id and role 2. When that screen reports a result
        // through the dispatcher, this screen also finishes with a result.
        ActivityResultDispatcher.startActivityForResult(
                activity,
                SingleFragmentActivity.createIntent(
                        context,
                        SingleFragmentActivity.Option("育婴师详情", YueSaoDetailFragment::class.java, *params)
                ),
                object : ActivityResultDispatcher.ActivityResultAdapter() {
                    override fun onResult(intent: Intent?) {
                        finishWithResult()
                    }
                }
        )
    }

    /**
     * onViewCreated sets the fixed icon and the "月" label once per row view, while bindData fills
     * the per-item fields.
     */
    class YuYingItemHolder : BaseViewHolder<YuesaoListItem>(R.layout.e3) {
        override fun onViewCreated() {
            super.onViewCreated()

            findItemView<ImageView>(R.id.iz).setImageResource(R.drawable.b7)
            setText(R.id.dg, "月")
        }

        override fun isForViewType(item: Any) = item is YuesaoListItem

        override fun bindData(item: YuesaoListItem) {
            findItemView<SimpleDraweeView>(R.id.e0).setImageURI(Uri.parse(item.headphoto))

            // item.level becomes the drawable level of both kj and iz, so those drawables pick
            // their look by level.
            findItemView<ImageView>(R.id.kj).setImageLevel(item.level)

            findItemView<ImageView>(R.id.iz).setImageLevel(item.level)

            setText(R.id.e2, item.nickname)

            setText(R.id.ed, item.desc)

            setText(R.id.ec, "￥${item.price.formatMoney()}")

            setText(R.id.e7, "${item.comment_score}分")
            // The same comment_score fills both the "分" label and the rating bar.
            findItemView<RatingBar>(R.id.e6).rating = item.comment_score.toFloat()

            // A nonzero is_credit shows f2, and zero shows gw.
            findImageView(R.id.e1)
                    .imageResource = if (item.is_credit != 0) com.valrelix.sz.R.drawable.f2 else com.valrelix.sz.R.drawable.gw
        }
    }

    private fun showFilter() {
        // The panel is replaced only when it does not already hold a YuYingFilterFragment, so
        // reopening keeps the existing filter fragment.
        if (fm.findFragmentById(R.id.jj) !is YuYingFilterFragment) {
            fm.beginTransaction()
                    .replace(
                        R.id.jj,
                        YuYingFilterFragment()
                    )
                    .commitAllowingStateLoss()
        }

        requireView().findViewById<FrameLayout>(R.id.flFilter).show()

        requireView().findViewById<LinearLayout>(R.id.llSX).isSelected = true
    }

    private fun hideFilter() {
        requireView().findViewById<FrameLayout>(R.id.flFilter).hide()

        requireView().findViewById<LinearLayout>(R.id.llSX).isSelected = false
    }

    /**
     * Tapping the selected tab flips sortType between 0 and 1 (for example 1 becomes 0 and shows
     * gk). When pageNo is 3, the tap does nothing and nothing reloads. Tapping another tab sets
     * pageNo from that view's tag, parsed as an Int, and resets sortType to 1.
     */
    private fun onSortTabClick(_v: View) {
        var doRefresh = true

        if (_v.isSelected) {
            if (presenter.pageNo != 3) {
                presenter.sortType = if (presenter.sortType == 0) 1 else 0

                _v.updateSortIcon(presenter.sortType)
            } else {
                doRefresh = false
            }
        } else {
            presenter.pageNo = _v.tag.toString().toInt()
            presenter.sortType = 1

            arrayOf(
                    requireView().findViewById<LinearLayout>(R.id.llZH),
                    requireView().findViewById<LinearLayout>(R.id.llJG),
                    requireView().findViewById<LinearLayout>(R.id.llPJ)
            ).forEach {
                it.isSelected = it == _v
            }

            arrayOf(
                    requireView().findViewById<LinearLayout>(R.id.llZH),
                    requireView().findViewById<LinearLayout>(R.id.llJG),
                    requireView().findViewById<LinearLayout>(R.id.llPJ)
            ).forEach {
                // Unselected tabs get -1, which shows the neutral gj arrow.
                it.updateSortIcon(if (it == _v) presenter.sortType else -1)
            }
        }

        // Each refresh closes the filter panel first.
        if (doRefresh) {
            hideFilter()

            presenter.onRefresh()
        }
    }

    companion object {
        /**
         * The view must be a ViewGroup whose first child is a TextView, or the casts throw. The
         * arrow goes on the right: 0 gives gk, 1 gives gi, and any other value gives gj.
         */
        private fun View.updateSortIcon(sortType: Int) {
            @DrawableRes val arrow = when (sortType) {
                0 -> R.drawable.gk
                1 -> R.drawable.gi
                else -> R.drawable.gj
            }

            ((this as ViewGroup).getChildAt(0) as TextView)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0)
        }
    }
}
