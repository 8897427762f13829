package unnamed;

/**
 * Receives a changed title. Subscriptions come from the inherited provider contract.
 */
public interface TitleListener extends BaseContract.SubscriptionProvider
{
    void onTitleChanged(String title);
}
