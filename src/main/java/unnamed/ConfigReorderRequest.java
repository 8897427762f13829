/*
 * Request for the ConfigReorder call; it adds no fields to BaseRequest.
 */
package unnamed;

@ApiName(value = "ConfigReorder")
public final class ConfigReorderRequest extends BaseRequest {
	
}
