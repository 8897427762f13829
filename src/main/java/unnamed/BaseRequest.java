/*
 * Common base for API requests; its constructor fills the fields every request sends: version and
 * platform strings, method name, session token and city code.
 */
package unnamed;

@ApiName(value = "")
public class BaseRequest {

	private final String version = "2.40";
	private final String platform = "1";
	private final String methodName;
	private final String token;
	private final int citycode;

	public BaseRequest() {
		super();
		
		// methodName comes from the @ApiName annotation on the runtime subclass, so each request
		// type names its own call.
		ApiName name = this.getClass().getAnnotation(ApiName.class);
		this.methodName = name.value();

		String sessionToken;
		try {
			UserSession userSession = UserSession.INSTANCE;
			sessionToken = UserSession.getToken();
		} catch (Exception e) {
			// If the token lookup fails, the exception is logged and the request goes out with an
			// empty token.
			Logger.error(e,"");
			sessionToken = "";
		}
		token = sessionToken;

		int selectCityCode;
		try {
			Prefs prefs = Prefs.instance;
			selectCityCode = Prefs.getInt("selectCityCodeKey");
			// A stored 0 and a failed read both fall back to 103212.
			if (selectCityCode == 0) {
				selectCityCode = 103212;
			}
		} catch (Exception e) {
			Logger.error(e,"");
			selectCityCode = 103212;
		}
		citycode = selectCityCode;

	}

}
