/*
 * Schedule reply holding a list of time ranges, each with start and end dates and a status. The
 * list is an empty list unless something assigns it.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ScheduleResult extends BaseResponse {
    public static final class ScheduleItem implements Serializable {
        public Date start_time;
        public Date end_time;
        private int status;
    }

    public final List<ScheduleItem> schedule = CollectionsKt.emptyList();

}
