/*
 * Request for the OrderPayCancel call, taking order_id first and then user_id, the reverse of
 * OrderPayInfoRequest.
 */
package unnamed;

@ApiName(value = "OrderPayCancel")
public final class OrderPayCancelRequest extends BaseRequest {

    private final long order_id;
    private final long user_id;

    public OrderPayCancelRequest(long order_id, long user_id) {
        super();
        this.order_id = order_id;
        this.user_id = user_id;
    }

}
