/*
 * Immutable request tagged OrderShare carrying one order id.
 */
package unnamed;

@ApiName(value = "OrderShare")
public final class ShareOrderRequest extends BaseRequest {
    private final long order_id;

    public ShareOrderRequest(long order_id) {
        this.order_id = order_id;
    }
}
