package unnamed;

/**
 * The MVP contract: a presenter's view hands it the subscriptions to tie its requests to.
 */
public interface MVP {
    /**
     * Every screen view extends this, so presenters can tie requests to it.
     */
    interface View extends SubscriptionsHolder.SubscriptionProvider {
    }
}
