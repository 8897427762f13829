/*
 * Request tagged AddressLast for one user; its reply decodes into AddressInfo.
 */
package unnamed;

@ApiName(
        value = "AddressLast"
)
public final class AddressLastRequest extends BaseRequest {
    private final long user_id;

    public AddressLastRequest(long user_id) {
        this.user_id = user_id;
    }
}
