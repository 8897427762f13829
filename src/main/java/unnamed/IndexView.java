package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * The home tab as IndexPresenter sees it. The screen names its methods after what they show; the
 * presenter calls them by what happened, through the defaults below.
 */
public interface IndexView extends MVP.View, SwipeRefreshLayout.OnRefreshListener {
    void showResponse(YuesaoHomeResult result);

    /** Offers the order list when unpaid orders wait. */
    void isActivityGone();

    void onError();

    void onLoading();

    /**
     * Presenter-side name; the screen implements only showResponse.
     */
    default void showYuesaoHome(YuesaoHomeResult result) {
        showResponse(result);
    }

    default void showOrderUnpayTip() {
        isActivityGone();
    }

    /** showResponse already ends the pull-to-refresh. */
    default void hideRefresh() {
    }

    /** A new due date changes the dashboard: it is loaded again. */
    default void reloadData() {
        // onRefresh comes from SwipeRefreshLayout.OnRefreshListener, so a reload takes the same
        // path as a pull.
        onRefresh();
    }
}
