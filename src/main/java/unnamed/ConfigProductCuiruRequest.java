/*
 * Request for the ConfigProductCuiru call, with no extra fields.
 */
package unnamed;

@ApiName(value = "ConfigProductCuiru")
public final class ConfigProductCuiruRequest extends BaseRequest {
	
	public ConfigProductCuiruRequest() {
		super();
	}

}
