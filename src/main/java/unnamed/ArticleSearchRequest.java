package unnamed;

@ApiName(value = "ArticleSearch")
public final class ArticleSearchRequest extends PagedRequest {

	private final String keyword;

	/**
	 * Both pageInfo and keyword go through arp.b.
	 */
	public ArticleSearchRequest(PageInfo pageInfo, String keyword) {
		super(pageInfo);
		arp.b(pageInfo, "pageInfo");
		arp.b(keyword, "keyword");
		this.keyword = keyword;
	}
	
}
