/*
 * Paged response of coupon items, each with an id, status, end time and Money amount, plus a
 * CouponInfo holding title and notes.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class CouponListResponse extends PagedResponse {
	
	public final List<CouponItem> data = (List) EmptyList.INSTANCE;

	/**
	 * CouponItem is not final, because CouponUserActiveResponse.CouponUserActiveItem extends it.
	 */
	public static class CouponItem implements Serializable {

		public long id;
		public int status;
		public Date end_time;
		public Money money;
		public CouponInfo coupon_info;

	}

	public static final class CouponInfo implements Serializable {

		public String title;
		public String notes;

	}

}
