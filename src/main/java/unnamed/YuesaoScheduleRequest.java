/*
 * Request sent as YuesaoSchedule and built by ApiRepository.fetchYuesaoSchedule. Its id is sent as
 * yuesao_id.
 */
package unnamed;

@ApiName(value = "YuesaoSchedule")
public final class YuesaoScheduleRequest extends BaseRequest {
   private final long yuesao_id;

    public YuesaoScheduleRequest(long yuyingSkillerUserId) {
        this.yuesao_id = yuyingSkillerUserId;
    }
}
