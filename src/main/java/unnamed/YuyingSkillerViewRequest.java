/*
 * Immutable request tagged SkillerYuyingView carrying a user id and a skiller id.
 */
package unnamed;

@ApiName(value = "SkillerYuyingView")
public final class YuyingSkillerViewRequest extends BaseRequest {
    private final long user_id;
    private final long skiller_id;

    public YuyingSkillerViewRequest(long user_id, long skiller_id) {
        this.user_id = user_id;
        this.skiller_id = skiller_id;
    }
}
