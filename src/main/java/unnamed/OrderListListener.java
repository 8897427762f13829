package unnamed;

import java.util.List;

/**
 * Receives loaded video items. Subscriptions come from the inherited provider contract.
 */
public interface OrderListListener extends BaseContract.SubscriptionProvider
{
    void onOrdersLoaded(List<VideoListResult.VideoItem> items);
}
