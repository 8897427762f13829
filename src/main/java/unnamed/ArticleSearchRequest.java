/*
 * Paged request for the ArticleSearch call carrying a keyword; the superclass constructor receives
 * pageInfo before either null check runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "ArticleSearch")
public final class ArticleSearchRequest extends PagedRequest {

	private final String keyword;

	/**
	 * Both pageInfo and keyword go through checkParameterIsNotNull.
	 */
	public ArticleSearchRequest(PageInfo pageInfo, String keyword) {
		super(pageInfo);
		Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
		Intrinsics.checkParameterIsNotNull(keyword, "keyword");
		this.keyword = keyword;
	}
	
}
