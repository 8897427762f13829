package unnamed;

import java.util.List;

/**
 * Receives advert list loads, status codes, and notice that the activity is gone.
 */
public interface ExpressListListener extends BaseContract.SubscriptionProvider
{
    void onListLoaded(List<AdvertResponse.AdvertItem> items);
    
    void onStatusChanged(int status);
    
    void isActivityGone();
}
