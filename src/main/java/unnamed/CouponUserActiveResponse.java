/*
 * Response whose data list is read from the CouponUserActive key and holds coupon items extended
 * with a coupon_service_group id array.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.EmptyList;

public final class CouponUserActiveResponse extends BaseResponse {

	@SerializedName(value = "CouponUserActive")
	public final List<CouponUserActiveItem> data = (List) EmptyList.INSTANCE;

	public static final class CouponUserActiveItem extends CouponListResponse.CouponItem implements Serializable {

		public long[] coupon_service_group;

	}

}
