/*
 * Request for the AdvertBookMsg call, which always sends type 4.
 */
package unnamed;

@ApiName(value = "AdvertBookMsg")
public final class AdvertBookMsgRequest extends BaseRequest {

	private final int type;
	
	public AdvertBookMsgRequest() {
		this.type = 4;
	}

}
