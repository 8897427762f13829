package unnamed;

/**
 * Carries no parameters; only the action name is sent.
 */
@ApiAction(value = "ShareRule")
public final class ShareRuleRequest extends BaseRequest {
}
