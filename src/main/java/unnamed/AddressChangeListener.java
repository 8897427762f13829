/*
 * View callbacks taking a list of PayPlanItem objects, once when it loads and again when it
 * changes.
 */
package unnamed;

import java.util.List;

public interface AddressChangeListener extends MVP.View
{
    void onAddressesLoaded(List<PayPlanListResponse.PayPlanItem> items);
    
    void onAddressesChanged(List<PayPlanListResponse.PayPlanItem> items);
}
