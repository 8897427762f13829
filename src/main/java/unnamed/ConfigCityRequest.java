package unnamed;

/**
 * Carries no parameters; only the action name is sent.
 */
@ApiAction(value = "ConfigCity")
public final class ConfigCityRequest extends BaseRequest {
}
