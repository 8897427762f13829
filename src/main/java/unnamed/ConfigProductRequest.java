/*
 * Request for the ConfigProduct call, which always sends tag "p2.2a".
 */
package unnamed;

@ApiName(value = "ConfigProduct")
public final class ConfigProductRequest extends BaseRequest {

	private final String tag;

	public ConfigProductRequest() {
		super();
		this.tag = "p2.2a";
	}

}
