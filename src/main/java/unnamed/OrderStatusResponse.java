/*
 * Response carrying a single private integer status.
 */
package unnamed;

public final class OrderStatusResponse extends BaseResponse {

	private int status;

}
