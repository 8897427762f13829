/*
 * View callbacks for a String text and for two onItemSelected overloads with different argument
 * types.
 */
package unnamed;

public interface SelectListener extends MVP.View
{
    void onTextChanged(String text);
    
    void onItemSelected(CouponUserActiveResponse.CouponUserActiveItem item);
    
    void onItemSelected(OrderPayResponse response);
}
