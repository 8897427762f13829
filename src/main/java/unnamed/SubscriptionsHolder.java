/*
 * Holds a single instance created during class initialization, plus a nested interface for objects
 * that expose their CompositeSubscription.
 */
package unnamed;

import rx.subscriptions.CompositeSubscription;

public final class SubscriptionsHolder {
    public static SubscriptionsHolder instance = null;

    static {
        new SubscriptionsHolder();
    }

    private SubscriptionsHolder() {
        instance = this;
    }

    public interface SubscriptionProvider {
        CompositeSubscription getSubscriptions();
    }
}
