/*
 * Immutable request tagged OrderPayYuying carrying an order id, a user id and a channel string.
 */
package unnamed;

@ApiName(value = "OrderPayYuying")
public final class YuyingPayRequest extends BaseRequest {
    private final long order_id;
    private final long user_id;
    private final String channel;

    /**
     * The orderId argument fills order_id; channel is stored unchecked.
     */
    public YuyingPayRequest(long orderId, long user_id, String channel) {
        this.order_id = orderId;
        this.user_id = user_id;
        this.channel = channel;
    }
}
