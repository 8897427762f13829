/*
 * View callback that receives a loaded list of ScheduleItem objects.
 */
package unnamed;

import java.util.List;

public interface ImageListListener extends MVP.View
{
    void onImagesLoaded(List<ScheduleResult.ScheduleItem> items);
}
