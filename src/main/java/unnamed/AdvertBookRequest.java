package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

@ApiName(value = "AdvertBook")
public final class AdvertBookRequest extends BaseRequest {
	
	private final String username;
	private final String phone;
	private final Date settle_date;
	private final int origin_id;
	private final String remark;
	private final Long user_id;
	private final int role;
	
	/**
	 * user_id may be null and origin_id and role are plain ints; the four reference fields besides
	 * user_id are checked with checkParameterIsNotNull.
	 */
	public AdvertBookRequest(String username, String phone, Date settle_date, int origin_id, String remark, Long user_id, int role) {
		super();
		Intrinsics.checkParameterIsNotNull(username, "username");
		Intrinsics.checkParameterIsNotNull(phone, "phone");
		Intrinsics.checkParameterIsNotNull(settle_date, "settle_date");
		Intrinsics.checkParameterIsNotNull(remark, "remark");
		this.username = username;
		this.phone = phone;
		this.settle_date = settle_date;
		this.origin_id = origin_id;
		this.remark = remark;
		this.user_id = user_id;
		this.role = role;
	}

}
