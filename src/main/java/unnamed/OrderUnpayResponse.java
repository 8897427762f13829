/*
 * Response carrying one integer order_unpay field.
 */
package unnamed;

public final class OrderUnpayResponse extends BaseResponse {

    public int order_unpay;

}
