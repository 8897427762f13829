package unnamed;

@ApiName(value = "ExpertList")
public final class ExpertListRequest extends PagedRequest {

	/**
	 * Sends only paging on top of the common fields.
	 */
	public ExpertListRequest(PageInfo pageInfo) {
		super(pageInfo);
		arp.b(pageInfo, "pageInfo");
	}

}
