package unnamed;

public interface SubscriptionHost extends ListRefreshHelper.RefreshView
        , SubscriptionsHolder.SubscriptionProvider {
}
