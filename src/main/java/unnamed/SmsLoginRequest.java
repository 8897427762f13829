package unnamed;

/**
 * Asks for an SMS login code for the given mobile number; null is rejected.
 */
@ApiPath(path = "SmsLoginUser")
public final class SmsLoginRequest extends BaseRequest {
    private final String mobile;

    public SmsLoginRequest(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        this.mobile = mobile;
    }


}
