package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "ArticleCategoryList")
public final class ArticleCategoryListRequest extends PagedRequest {

	/**
	 * pageInfo goes to the superclass before checkParameterIsNotNull checks it.
	 */
	public ArticleCategoryListRequest(PageInfo pageInfo) {
		super(pageInfo);
		Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
	}

}
