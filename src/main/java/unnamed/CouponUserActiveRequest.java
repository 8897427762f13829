/*
 * Request for the CouponUserActive call; user_id is required and order_id may be null.
 */
package unnamed;

@ApiName(value = "CouponUserActive")
public final class CouponUserActiveRequest extends BaseRequest {

	private final long user_id;
	private final Long order_id;

	public CouponUserActiveRequest(long user_id, Long order_id) {
		super();
		this.user_id = user_id;
		this.order_id = order_id;
	}

}
