package unnamed;

@ApiName(value = "SmsCheckUser")
public final class SmsCheckUserRequest extends BaseRequest {
	
	private final String mobile;
	private final String code;

	/**
	 * Both mobile and code are checked with arp.b.
	 */
	public SmsCheckUserRequest(String mobile, String code) {
		super();
		arp.b(mobile, "mobile");
		arp.b(code, "code");
		this.mobile = mobile;
		this.code = code;
	}

}
