/*
 * Request tagged ConfigCity that declares no fields of its own.
 */
package unnamed;

@ApiName(value = "ConfigCity")
public final class ConfigCityRequest extends BaseRequest {
}
