/*
 * Adds pull-to-refresh and paging on top of the list fragment. The SwipeRefreshLayout with id srl
 * is the refresh view, the loading indicator and the source of the gesture, and two private flags
 * back isLoading and canLoadMore. A presenter is created once the parent has wired the list. Page
 * results arrive as untyped lists cast to T: the first page replaces the rows, later pages are
 * appended, and both end with a full data-set notification.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.valrelix.sz.R
import unnamed.ErrorAwareView
import unnamed.ListRefreshHelper.LoadMoreView
import unnamed.ListRefreshHelper.RefreshView
import unnamed.RxUtils

abstract class SingleTypePageListFragment<T : Any> : SingleTypeListFragment<T>(),
        LoadMoreView, RefreshView, ErrorAwareView {

    private var loading = false

    private var hasNextPage = false

    @JvmField
    val errorSubject = RxUtils.getErrorHandler()

    val srl by lazy { findView(R.id.srl) as SwipeRefreshLayout }

    final override fun getSwipeRefreshLayout() = srl

    final override fun getSubscriptions() = disposables

    final override var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    final override var canLoadMore: Boolean
        get() = hasNextPage
        set(value) {
            hasNextPage = value
        }

    abstract fun createPresenter(): BasePresenter<ErrorAwareView>

    final override fun setOnLoadMore(onNextPage: () -> Unit) {
        super<LoadMoreView>.setOnLoadMore(onNextPage)
    }

    /**
     * The cast is unchecked because of erasure, so a list of the wrong element type fails only
     * when an element is later read as T.
     */
    fun setPageItems(list: List<*>) {
        setItems(list as List<T>)
    }

    fun addPageItems(list: List<*>) {
        addAll(list as List<T>)
        notifyDataChanged()
    }

    final override fun getErrorHandler() = errorSubject

    final override fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        srl.run {
            isEnabled = true
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener(listener)
        }
    }

    final override fun stopRefreshing() {
        srl.isRefreshing = false
    }

    /**
     * onShow and onDismiss drive the same spinner as pull-to-refresh, so a running load and a
     * refresh look alike.
     */
    final override fun onShow() {
        srl.isRefreshing = true
    }

    final override fun onDismiss() {
        srl.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created after super so the list and adapter already exist; the returned presenter is not
        // kept by this class.
        createPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @CallSuper
    fun refreshOnStart() {
        // Posting puts the change on the view's message queue, so the spinner is set after the
        // current layout work rather than in the middle of it.
        srl.post { srl.isRefreshing = true }
    }
}
