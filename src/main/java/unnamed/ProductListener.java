/*
 * View callbacks: three onProductSelected overloads take different selected objects, and
 * onCountChanged takes an integer count.
 */
package unnamed;

public interface ProductListener extends MVP.View
{
    void onProductSelected(YuesaoDetail.YuesaoCredit credit);
    
    void onProductSelected(YuesaoDetail.YuesaoProfile profile);
    
    void onProductSelected(YuesaoShowListResult item);
    
    void onCountChanged(int count);
}
