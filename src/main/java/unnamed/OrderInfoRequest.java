/*
 * Request for the OrderInfo call, sending a user_id and an order_id.
 */
package unnamed;

@ApiName(value = "OrderInfo")
public final class OrderInfoRequest extends BaseRequest {

	private final long user_id;
	private final long order_id;

	public OrderInfoRequest(long user_id, long order_id) {
		super();
		this.user_id = user_id;
		this.order_id = order_id;
	}

}
