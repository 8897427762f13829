package unnamed;

/**
 * Receives the selected VideoInfo. Subscriptions come from the inherited provider contract.
 */
public interface AddressListener extends BaseContract.SubscriptionProvider
{
    void onAddressSelected(VideoInfo info);
}
