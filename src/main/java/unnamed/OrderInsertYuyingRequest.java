/*
 * Request for the OrderInsertYuying call, shaped like OrderInsertRequest but with a required
 * skiller_id in place of yuesao_id and level, and with no refer_id. It carries the user and
 * address ids, the predicted day, num, a remark, a double service_days and an optional user coupon
 * id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

@ApiName(value = "OrderInsertYuying")
public final class OrderInsertYuyingRequest extends BaseRequest {
	
	private final long user_id;
	private final long address_id;
	private final long skiller_id;
	private final Date predict_day;
	private final int num;
	private final String remark;
	/**
	 * Kept as a double, as in OrderInsertRequest.
	 */
	private final double service_days;
	private final Long coupon_id_user;

	/**
	 * skiller_id is required as a primitive; coupon_id_user may be null; predict_day and remark
	 * are checked with checkParameterIsNotNull.
	 */
	public OrderInsertYuyingRequest(long user_id, long address_id, long skiller_id, Date predict_day, int num,
									String remark, double service_days, Long coupon_id_user) {
		super();
		Intrinsics.checkParameterIsNotNull(predict_day, "predict_day");
		Intrinsics.checkParameterIsNotNull(remark, "remark");
		this.user_id = user_id;
		this.address_id = address_id;
		this.skiller_id = skiller_id;
		this.predict_day = predict_day;
		this.num = num;
		this.remark = remark;
		this.service_days = service_days;
		this.coupon_id_user = coupon_id_user;
	}

}
