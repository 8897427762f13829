/*
 * Request sent under the API name SmsLoginUser. It carries only the mobile number, which must be
 * non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "SmsLoginUser")
public final class SmsLoginRequest extends BaseRequest {
    private final String mobile;

    public SmsLoginRequest(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        this.mobile = mobile;
    }


}
