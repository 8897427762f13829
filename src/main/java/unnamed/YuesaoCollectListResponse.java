package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

/**
 * One page of the user's collected caregivers, each holding a yuesao list item.
 */
public final class YuesaoCollectListResponse extends PagedResponse {
    /**
     * Starts as Kotlin's shared empty list, which is read-only, so nothing may be added to it.
     */
    public final List<Item> data = (List) EmptyList.INSTANCE;

    public static final class Item implements Serializable {
        private long id;
        private Date create_at;
        private long refer_id;
        public YuesaoListResponse.YuesaoListItem info;
        private int type;
        private long owner_id;
    }
}
