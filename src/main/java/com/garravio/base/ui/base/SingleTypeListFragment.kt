/*
 * Shows a RecyclerView list backed by one in-memory ArrayList, which the fragment edits itself
 * through its DataAdapter methods. The adapter is built lazily from that list and from either the
 * single delegate returned by createItemDelegate or, if that is null, the array from
 * createDelegates. Each delegate gets the fragment as its click and long-click listener.
 * onViewCreated sets up the RecyclerView, attaches the adapter and calls onAdapterReady before
 * handing on to the base class. The edit methods change the list first and then notify the adapter
 * at the same position, which keeps the two in step.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import unnamed.AdapterDelegate
import com.valrelix.sz.R
import unnamed.DataAdapter
import unnamed.DelegateManager
import unnamed.AbsDelegationAdapter
import unnamed.ItemChangeListener
import unnamed.ItemClickListener
import unnamed.ListDividerDecoration
import unnamed.RecyclerContainer
import unnamed.hide
import unnamed.invisible
import unnamed.show

abstract class SingleTypeListFragment<T : Any> : BaseFragment(),
        DataAdapter<T>, ItemClickListener<T>,
        RecyclerContainer, ItemChangeListener<T> {

    /**
     * This same instance is passed to the adapter in createAdapter and returned by items; the lazy
     * has no locking, so its first access should come from one thread.
     */
    val list by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }

    final override val listView by lazy { findView(android.R.id.list) as RecyclerView }

    final override val emptyView by lazy { findView(android.R.id.empty) }

    /**
     * The first access runs the subclass's createItemDelegate or createDelegates, so those must
     * not depend on anything set up later than that access.
     */
    final override val adapter: AbsDelegationAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter(this) }

    // The list under the name some screens use (Kotlin only: screens declare their own getRecyclerView).
    val recyclerView: RecyclerView
        @JvmName("recyclerView")
        get() = listView

    override fun getLayoutResId() = R.layout.list_layout

    companion object {
        /**
         * A non-null createItemDelegate wins and createDelegates is then never called; when it is
         * null and createDelegates keeps its default empty array, the manager ends up with no
         * delegates.
         */
        fun <T : Any> createAdapter(host: SingleTypeListFragment<T>): AbsDelegationAdapter {
            return AbsDelegationAdapter(host.list, DelegateManager()
                    .also { manager ->
                        host.createItemDelegate()?.let {
                            attachListeners(host, it)
                            manager.addDelegate(it)
                        } ?: host.createDelegates().forEach { delegate ->
                            attachListeners(host, delegate)
                            manager.addDelegate(delegate)
                        }
                    })
        }

        private fun <T : Any> attachListeners(host: SingleTypeListFragment<T>, delegate: AdapterDelegate<T>) {
            delegate.onItemClickListener = host
            delegate.onItemLongClickListener = host
        }
    }

    /** What a tap on a row does; the list screens override it. */
    override fun onItemClick(position: Int, item: T) {}

    open fun onAdapterReady(adapter: AbsDelegationAdapter) {}

    abstract fun createItemDelegate(): AdapterDelegate<T>?

    open fun createDelegates(): Array<AdapterDelegate<T>> =
            emptyArray()

    /**
     * Overrides that skip the super call must set a layout manager themselves, because the adapter
     * is attached right after this returns.
     */
    open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        createItemDecoration()?.let { recyclerView.addItemDecoration(it) }
    }

    final override val items: MutableList<T> get() = list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView.run {
            setupRecyclerView(this)
            adapter = this@SingleTypeListFragment.adapter
            // Runs only after the adapter is attached, so a subclass can rely on the list and the
            // view being connected here.
            onAdapterReady(this@SingleTypeListFragment.adapter)
        }
        // The super call comes last, so the base class sees a list that is already wired.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration? =
            ListDividerDecoration(activity, ListDividerDecoration.getVerticalOrientation())

    fun showList() {
        ((listView.parent as? ViewGroup)?.parent as? SwipeRefreshLayout)?.isEnabled = true
        listView.show()
        emptyView.hide()
    }

    fun showEmpty() {
        ((listView.parent as? ViewGroup)?.parent as? SwipeRefreshLayout)?.isEnabled = false
        listView.invisible()
        emptyView.show()
    }

    /**
     * Sends no notification, so callers must follow it with notifyDataChanged, as setItems does.
     */
    final override fun replaceItems(array: List<T>): DataAdapter<T> =
            this.also {
                items.clear()
                items.addAll(array)
            }

    final override fun removeAt(position: Int): DataAdapter<T> =
            this.also { items.removeAt(position) }.also { notifyItemRemoved(position) }

    fun insertAt(position: Int, item: T): DataAdapter<T> =
            this.also { items.add(position, item) }.also { notifyItemInserted(position) }

    /**
     * If the item is absent, indexOf gives -1, and removeAt(-1) on the ArrayList throws
     * IndexOutOfBoundsException.
     */
    fun removeItem(item: T): DataAdapter<T> =
            removeAt(items.indexOf(item))

    /**
     * Appends without notifying; addPageItems in the paging subclass follows it with
     * notifyDataChanged.
     */
    fun addAll(data: List<T>): DataAdapter<T> =
            this.also { items.addAll(data) }

    fun setItems(newData: List<T>): DataAdapter<T> =
            this.also { replaceItems(newData) }.also { notifyDataChanged() }

    final override fun notifyItemInserted(position: Int) {
        adapter.notifyItemInserted(position)
    }

    final override fun notifyItemRemoved(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    final override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Every item counts as disabled unless a subclass overrides this.
     */
    override fun isItemEnabled(item: T) = false
}
