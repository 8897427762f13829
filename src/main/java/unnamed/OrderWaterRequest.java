/*
 * Immutable request tagged OrderWater carrying a user id and an order id.
 */
package unnamed;

@ApiName(value = "OrderWater")
public final class OrderWaterRequest extends BaseRequest {
    private final long user_id;
    private final long order_id;

    public OrderWaterRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
