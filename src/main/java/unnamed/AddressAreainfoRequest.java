/*
 * Request tagged AddressAreainfo; RequestRouter decodes its reply as AddressAreainfoResponse.
 */
package unnamed;

@ApiName(
        value = "AddressAreainfo"
)
public final class AddressAreainfoRequest extends BaseRequest {
    private int belong_code;

}
