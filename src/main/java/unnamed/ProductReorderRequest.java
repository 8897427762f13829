package unnamed;

/**
 * Carries no parameters; only the action name is sent.
 */
@ApiAction(value = "ProductReorder")
public final class ProductReorderRequest extends BaseRequest {
}
