package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "CouponList")
public final class CouponListRequest extends PagedRequest {
	
	private final long user_id;
	private final int type;

	/**
	 * type is passed through unchecked; only pageInfo goes through checkParameterIsNotNull.
	 */
	public CouponListRequest(PageInfo pageInfo, long user_id, int type) {
		super(pageInfo);
		Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
		this.user_id = user_id;
		this.type = type;
	}

}
