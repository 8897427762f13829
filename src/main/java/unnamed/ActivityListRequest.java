/*
 * Paged request tagged ActivityList; RequestRouter maps it to ActivityListResponse.
 */
package unnamed;

@ApiName(
        value = "ActivityList"
)
public final class ActivityListRequest extends PagedRequest {
    protected ActivityListRequest() {
        super(null);
    }
}
