/*
 * Request tagged ProductReorder that declares no fields of its own.
 */
package unnamed;

@ApiName(value = "ProductReorder")
public final class ProductReorderRequest extends BaseRequest {
}
