/*
 * Paged request for the ExpertList call, with no filter beyond pageInfo.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "ExpertList")
public final class ExpertListRequest extends PagedRequest {

	public ExpertListRequest(PageInfo pageInfo) {
		super(pageInfo);
		Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
	}

}
