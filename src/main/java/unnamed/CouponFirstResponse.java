/*
 * Response whose coupon_first list reuses CouponListResponse.CouponItem and starts empty.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class CouponFirstResponse extends BaseResponse {

	public final List<CouponListResponse.CouponItem> coupon_first = (List) EmptyList.INSTANCE;

}
