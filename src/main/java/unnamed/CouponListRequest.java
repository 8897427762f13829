package unnamed;

@ApiName(value = "CouponList")
public final class CouponListRequest extends PagedRequest {
	
	private final long user_id;
	private final int type;

	/**
	 * type is passed through unchecked; only pageInfo goes through arp.b.
	 */
	public CouponListRequest(PageInfo pageInfo, long user_id, int type) {
		super(pageInfo);
		arp.b(pageInfo, "pageInfo");
		this.user_id = user_id;
		this.type = type;
	}

}
