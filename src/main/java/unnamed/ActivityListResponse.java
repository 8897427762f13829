package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ActivityListResponse extends PagedResponse {
    private final List<Object> data;

    public ActivityListResponse() {
        // Starts from the shared empty list until data is filled in.
        this.data = (List<Object>)(List)EmptyList.INSTANCE;
    }
}
