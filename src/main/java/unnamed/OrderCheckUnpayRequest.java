/*
 * Request for the OrderCheckUnpay call, sending one user_id.
 */
package unnamed;

@ApiName(value = "OrderCheckUnpay")
public final class OrderCheckUnpayRequest extends BaseRequest {

    private final long user_id;

    public OrderCheckUnpayRequest(long user_id) {
        super();
        this.user_id = user_id;
    }

}
