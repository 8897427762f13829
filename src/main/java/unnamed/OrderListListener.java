/*
 * View callback that receives a loaded list of VideoItem objects.
 */
package unnamed;

import java.util.List;

public interface OrderListListener extends MVP.View
{
    void onOrdersLoaded(List<VideoListResult.VideoItem> items);
}
