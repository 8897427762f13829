/*
 * Paged request for the ArticleList call, filtered by category_id; pageInfo reaches PagedRequest
 * before its null check runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "ArticleList")
public final class ArticleListRequest extends PagedRequest {

	private final long category_id;

	public ArticleListRequest(PageInfo pageInfo, long category_id) {
		super(pageInfo);
		Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
		this.category_id = category_id;
	}

}
