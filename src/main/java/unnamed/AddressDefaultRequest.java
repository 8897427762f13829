/*
 * Request tagged AddressDefault; RequestRouter decodes its reply into AddressInfo.
 */
package unnamed;

@ApiName(
        value = "AddressDefault"
)
public final class AddressDefaultRequest extends BaseRequest {
    private long user_id;

}
