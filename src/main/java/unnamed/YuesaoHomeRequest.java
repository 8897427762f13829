/*
 * Request sent as YuesaoHome, carrying only the user id.
 */
package unnamed;

@ApiName(value = "YuesaoHome")
public final class YuesaoHomeRequest extends BaseRequest {
  private final long user_id;

    public YuesaoHomeRequest(
            long user_id
    ) {
        this.user_id = user_id;
    }
}
