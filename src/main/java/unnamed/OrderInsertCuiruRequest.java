/*
 * Request for the OrderInsertCuiru call, carrying an address id, a count num, the user id, a
 * remark, an optional user coupon id, a level_id and the predicted day. The BaseRequest
 * constructor runs first, so the token and city code are set before these fields are assigned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

@ApiName(value = "OrderInsertCuiru")
public final class OrderInsertCuiruRequest extends BaseRequest {

	private final long address_id;
	private final int num;
	private final long user_id;
	private final String remark;
	private final Long coupon_id_user;
	private final long level_id;
	private final Date predict_day;

	/**
	 * coupon_id_user may be null; remark and predict_day are checked with checkParameterIsNotNull.
	 */
	public OrderInsertCuiruRequest(long address_id, int num, long user_id, String remark, Long coupon_id_user, long level_id, Date predict_day) {
		super();
		Intrinsics.checkParameterIsNotNull(remark, "remark");
		Intrinsics.checkParameterIsNotNull(predict_day, "predict_day");
		this.address_id = address_id;
		this.num = num;
		this.user_id = user_id;
		this.remark = remark;
		this.coupon_id_user = coupon_id_user;
		this.level_id = level_id;
		this.predict_day = predict_day;
	}

}
