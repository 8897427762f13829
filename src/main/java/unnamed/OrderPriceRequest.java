/*
 * Immutable request tagged OrderPrice carrying a user id, a count and service days, plus three
 * optional values.
 */
package unnamed;

@ApiName(value = "OrderPrice")
public final class OrderPriceRequest extends BaseRequest {
    private final long user_id;
    private final int num;
    private final double service_days;
    /**
     * yuesao_id, level and refer_id are boxed, so each may be null, unlike the primitive fields
     * above.
     */
    private final Long yuesao_id;
    private final Integer level;
    private final Long refer_id;

    public OrderPriceRequest(long user_id, int num, double service_days, Long yuesao_id, Integer level, Long refer_id) {
        this.user_id = user_id;
        this.num = num;
        this.service_days = service_days;
        this.yuesao_id = yuesao_id;
        this.level = level;
        this.refer_id = refer_id;
    }
}
