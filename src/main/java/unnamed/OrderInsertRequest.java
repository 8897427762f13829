/*
 * Request for the OrderInsert call, carrying the user and address ids, optional yuesao_id and
 * level, the predicted day, num, a remark, a double service_days, and optional coupon_id_user and
 * refer_id. The primitive fields always carry a value, 0 if nothing else is given, while the boxed
 * fields can hold null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

@ApiName(value = "OrderInsert")
public final class OrderInsertRequest extends BaseRequest {
	
	private final long user_id;
	private final long address_id;
	private final Long yuesao_id;
	private final Integer level;
	private final Date predict_day;
	private final int num;
	private final String remark;
	/**
	 * service_days is a double, so fractional days are kept as given.
	 */
	private final double service_days;
	private final Long coupon_id_user;
	private final Long refer_id;

	/**
	 * yuesao_id, level, coupon_id_user and refer_id are boxed and may be null; only predict_day
	 * and remark are checked with checkParameterIsNotNull.
	 */
	public OrderInsertRequest(long user_id, long address_id, Long yuesao_id, Integer level, Date predict_day, int num,
							  String remark, double service_days, Long coupon_id_user, Long refer_id) {
		super();
		Intrinsics.checkParameterIsNotNull(predict_day, "predict_day");
		Intrinsics.checkParameterIsNotNull(remark, "remark");
		this.user_id = user_id;
		this.address_id = address_id;
		this.yuesao_id = yuesao_id;
		this.level = level;
		this.predict_day = predict_day;
		this.num = num;
		this.remark = remark;
		this.service_days = service_days;
		this.coupon_id_user = coupon_id_user;
		this.refer_id = refer_id;
	}

}
