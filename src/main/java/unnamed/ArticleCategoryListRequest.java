package unnamed;

@ApiName(value = "ArticleCategoryList")
public final class ArticleCategoryListRequest extends PagedRequest {

	/**
	 * pageInfo goes to the superclass before arp.b checks it.
	 */
	public ArticleCategoryListRequest(PageInfo pageInfo) {
		super(pageInfo);
		arp.b(pageInfo, "pageInfo");
	}

}
