/*
 * Request for the CouponFirsttime call, sending one user_id.
 */
package unnamed;

@ApiName(value = "CouponFirsttime")
public final class CouponFirsttimeRequest extends BaseRequest {

	private final long user_id;

	public CouponFirsttimeRequest(long user_id) {
		super();
		this.user_id = user_id;
	}

}
