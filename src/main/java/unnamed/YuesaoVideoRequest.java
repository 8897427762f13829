/*
 * Request sent as YuesaoVideo, carrying a yuesao_id and a role, both stored unchanged in final
 * fields.
 */
package unnamed;

@ApiName(value = "YuesaoVideo")
public final class YuesaoVideoRequest extends BaseRequest {
  private final long yuesao_id;

  private final int role;

    public YuesaoVideoRequest(
            long yuesao_id,
            int role
    ) {
        this.yuesao_id = yuesao_id;
        this.role = role;
    }
}
