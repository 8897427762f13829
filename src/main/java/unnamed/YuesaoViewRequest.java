/*
 * Immutable request tagged YuesaoView carrying a user id, a yuesao id and a day_buy int.
 */
package unnamed;

@ApiName(value = "YuesaoView")
public final class YuesaoViewRequest extends BaseRequest {
    private final long user_id;
    private final long yuesao_id;
    private final int day_buy;

    public YuesaoViewRequest(long user_id, long yuesao_id, int day_buy) {
        this.user_id = user_id;
        this.yuesao_id = yuesao_id;
        this.day_buy = day_buy;
    }
}
