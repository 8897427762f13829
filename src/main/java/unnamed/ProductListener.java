package unnamed;

/**
 * Receives selections of three kinds through overloads, plus changes to the count.
 */
public interface ProductListener extends BaseContract.SubscriptionProvider
{
    void onProductSelected(YuesaoDetail.YuesaoCredit credit);
    
    void onProductSelected(YuesaoDetail.YuesaoProfile profile);
    
    void onProductSelected(ProductItem item);
    
    void onCountChanged(int count);
}
