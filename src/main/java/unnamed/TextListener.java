package unnamed;

/**
 * Receives changed text. Subscriptions come from the inherited provider contract.
 */
public interface TextListener extends BaseContract.SubscriptionProvider
{
    void onTextChanged(String text);
}
