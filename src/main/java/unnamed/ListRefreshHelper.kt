/*
 * Contracts for screens with pull-to-refresh and scroll-to-load-more lists, plus the helpers that
 * drive them. ForceRefreshRunnable starts a refresh from code by showing the loading state and
 * invoking the listener already set on the SwipeRefreshLayout. LoadMoreView attaches a scroll
 * listener that sets isLoading and calls the load callback near the end of the list, and the
 * implementer must reset isLoading when loading finishes.
 */
package unnamed

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * @文件名: ListRefreshHelper
 */
object ListRefreshHelper {

    interface RefreshView : StateListener {
        fun setOnRefreshListener(onRefreshListener: SwipeRefreshLayout.OnRefreshListener)

        fun getSwipeRefreshLayout(): SwipeRefreshLayout

        fun stopRefreshing()

        override fun onShow()

        class RefreshPlaceholder {
            class ForceRefreshRunnable(private val refreshView: RefreshView) : Runnable {

                override fun run() {
                    refreshView.onShow()
                    // 通过反射取出已设置的刷新监听并手动触发
                    try {
                        // The listener is read from the SwipeRefreshLayout's private mListener
                        // field, so the same code runs as for a user swipe; a missing field or a
                        // null listener ends up in the catch and is only logged.
                        val c = refreshView.getSwipeRefreshLayout().javaClass
                        val field = c.getDeclaredField("mListener")
                        field.isAccessible = true
                        (field.get(refreshView.getSwipeRefreshLayout()) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
                    } catch (e: Exception) {
                        Logger.w(e, "")
                    }

                }
            }
        }
    }

    interface LoadMoreView {

        var isLoading: Boolean
        var canLoadMore: Boolean
        val listView: RecyclerView
        fun setOnLoadMore(onLoadMore: () -> Unit) {
            // The layout manager is captured at this point, so it must be set on the list before
            // this call.
            listView.addOnScrollListener(LoadMorePlaceholder.LoadMoreScrollListener(this, listView.layoutManager, onLoadMore))
        }

        class LoadMorePlaceholder {

            class LoadMoreScrollListener(private val loadMoreView: LoadMoreView,
                                         private val layoutManager: RecyclerView.LayoutManager,
                                         private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {
                private var scrollState: Int = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    this.scrollState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    try {
                        // A layout manager that is not a LinearLayoutManager makes the cast throw;
                        // the error is logged and no load starts.
                        val visibleItemCount = (layoutManager as LinearLayoutManager).childCount
                        val totalItemCount = (layoutManager as LinearLayoutManager).itemCount
                        val pastVisibleItems = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (loadMoreView.canLoadMore) {
                            // Requiring a non-idle scroll state limits triggers to user drags and
                            // flings, not layout passes.
                            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                                if (!loadMoreView.isLoading && totalItemCount > 0) {
                                    // Fires when three or fewer items lie beyond the visible
                                    // window: 20 items, 6 visible and first visible at 12 give 2.
                                    if (totalItemCount - visibleItemCount - pastVisibleItems <= 3) {
                                        loadMoreView.isLoading = true
                                        onLoadMore()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e(e, "")
                    }
                }
            }

        }
    }
}
