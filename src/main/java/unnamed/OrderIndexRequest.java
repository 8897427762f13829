/*
 * Paged request for the OrderIndex call for the given user_id; pageInfo is checked only after
 * PagedRequest receives it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "OrderIndex")
public final class OrderIndexRequest extends PagedRequest {

    private final long user_id;

    public OrderIndexRequest(PageInfo pageInfo, long user_id) {
        super(pageInfo);
		Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        this.user_id = user_id;
    }

}
