/*
 * Immutable request tagged YuesaoCollectInsert carrying a user id, a yuesao id and a role.
 */
package unnamed;

@ApiName(value = "YuesaoCollectInsert")
public final class YuesaoCollectInsertRequest extends BaseRequest {
    private final long user_id;
    private final long yuesao_id;
    private final int role;

    /**
     * Takes the user id before the yuesao id, the reverse of YuesaoCollectCancelRequest.
     */
    public YuesaoCollectInsertRequest(long user_id, long yuesao_id, int role) {
        this.user_id = user_id;
        this.yuesao_id = yuesao_id;
        this.role = role;
    }
}
