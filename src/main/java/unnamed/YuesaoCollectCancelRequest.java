/*
 * Immutable request tagged YuesaoCollectCancel carrying a yuesao id, a user id and a role.
 */
package unnamed;

@ApiName(value = "YuesaoCollectCancel")
public final class YuesaoCollectCancelRequest extends BaseRequest {
    private final long yuesao_id;
    private final long user_id;
    private final int role;

    /**
     * Takes the yuesao id before the user id, the reverse of YuesaoCollectInsertRequest.
     */
    public YuesaoCollectCancelRequest(long yuesao_id, long user_id, int role) {
        this.yuesao_id = yuesao_id;
        this.user_id = user_id;
        this.role = role;
    }
}
