/*
 * View callback that receives a loaded list of WaterItem objects.
 */
package unnamed;

import java.util.List;

public interface ItemListListener extends MVP.View
{
    void onItemsLoaded(List<OrderWaterResponse.WaterItem> items);
}
