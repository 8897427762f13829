/*
 * Request sent as YuesaoSchedulePie. The constructor's id is stored as the yuesao_id field.
 */
package unnamed;

@ApiName(value = "YuesaoSchedulePie")
public final class YuesaoSchedulePieRequest extends BaseRequest {
   private final long yuesao_id;

    public YuesaoSchedulePieRequest(long yuyingSkillerUserId) {
        this.yuesao_id = yuyingSkillerUserId;
    }
}
