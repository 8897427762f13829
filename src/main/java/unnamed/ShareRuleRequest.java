/*
 * Request tagged ShareRule that declares no fields of its own.
 */
package unnamed;

@ApiName(value = "ShareRule")
public final class ShareRuleRequest extends BaseRequest {
}
