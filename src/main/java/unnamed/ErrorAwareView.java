/*
 * View contract that adds a Throwable handler to the subscription-host and load-more roles.
 */
package unnamed;

import rx.functions.Action1;

public interface ErrorAwareView
        extends SubscriptionHost, ListRefreshHelper.LoadMoreView {
    Action1<Throwable> getErrorHandler();
}
