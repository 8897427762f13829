/*
 * Request for the ConfigServiceDay call; it adds no fields to BaseRequest.
 */
package unnamed;

@ApiName(value = "ConfigServiceDay")
public final class ConfigServiceDayRequest extends BaseRequest {

}
