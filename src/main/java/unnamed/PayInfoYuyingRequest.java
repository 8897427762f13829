/*
 * Immutable request tagged OrderPayInfoYuying carrying a user id and an order id.
 */
package unnamed;

@ApiName(value = "OrderPayInfoYuying")
public final class PayInfoYuyingRequest extends BaseRequest {
    private final long user_id;
    private final long order_id;

    public PayInfoYuyingRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
