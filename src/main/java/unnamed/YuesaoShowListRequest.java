/*
 * Paged YuesaoShowList request for one yuesao_id and role, built by
 * ApiRepository.fetchYuesaoShowList, whose mode argument becomes role. A null pageInfo throws
 * after the superclass constructor has run.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "YuesaoShowList")
public final class YuesaoShowListRequest extends PagedRequest {
    public YuesaoShowListRequest(
            PageInfo pageInfo,
            long yuesao_id,
            int role
    ) {
        super(pageInfo);
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        this.yuesao_id = yuesao_id;
        this.role = role;
    }

    private final long yuesao_id;
    private final int role;
}
