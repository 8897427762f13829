/*
 * Request for the SmsCheckUser call, sending a mobile number and the code to check against it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "SmsCheckUser")
public final class SmsCheckUserRequest extends BaseRequest {
	
	private final String mobile;
	private final String code;

	/**
	 * Both mobile and code are checked with checkParameterIsNotNull.
	 */
	public SmsCheckUserRequest(String mobile, String code) {
		super();
		Intrinsics.checkParameterIsNotNull(mobile, "mobile");
		Intrinsics.checkParameterIsNotNull(code, "code");
		this.mobile = mobile;
		this.code = code;
	}

}
