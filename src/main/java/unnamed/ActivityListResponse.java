package unnamed;

import java.util.List;

public final class ActivityListResponse extends PagedResponse {
    private final List<Object> data;

    public ActivityListResponse() {
        // Starts from the shared aqp.a list until data is filled in.
        this.data = (List<Object>)aqp.a;
    }
}
