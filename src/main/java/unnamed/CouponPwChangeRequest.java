package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "CouponPwChange")
public final class CouponPwChangeRequest extends BaseRequest {

	private final long user_id;
	private final String code;

	/**
	 * code is required and checked with checkParameterIsNotNull before it is stored.
	 */
	public CouponPwChangeRequest(long user_id, String code) {
		super();
		Intrinsics.checkParameterIsNotNull(code, "code");
		this.user_id = user_id;
		this.code = code;
	}

}
