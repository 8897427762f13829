/*
 * Immutable request tagged AppShare carrying a yuesao id and a role, both fixed by the
 * constructor.
 */
package unnamed;

@ApiName(value = "AppShare")
public final class AppShareRequest extends BaseRequest {
  private final int role;
  private final long yuesao_id;

  public AppShareRequest(long yuesaoId, int role) {
        this.yuesao_id = yuesaoId;
        this.role = role;
    }
}
