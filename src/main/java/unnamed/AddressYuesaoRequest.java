/*
 * Field-less request tagged AddressYuesao; RequestRouter decodes its reply as AreaInfoResponse.
 */
package unnamed;

@ApiName(
        value = "AddressYuesao"
)
public final class AddressYuesaoRequest extends BaseRequest {

    public AddressYuesaoRequest(){
        super();
    }
}
