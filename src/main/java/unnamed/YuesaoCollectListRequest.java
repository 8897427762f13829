/*
 * Paged request tagged YuesaoCollectList carrying a user id and a role along with the page.
 */
package unnamed;

@ApiName(value = "YuesaoCollectList")
public final class YuesaoCollectListRequest extends PagedRequest {
    private final long user_id;
    private final int role;

    public YuesaoCollectListRequest(PageInfo pageInfo, long userId, int role) {
        super(pageInfo);
        this.user_id = userId;
        this.role = role;
    }
}
