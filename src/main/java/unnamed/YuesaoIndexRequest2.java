package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paged request filtered by name; a null name is rejected.
 */
@ApiName(value = "YuesaoIndex")
public final class YuesaoIndexRequest2 extends PagedRequest{
    private final String name;

    public YuesaoIndexRequest2(PageInfo pageInfo,
            String name
    ) {
        super(pageInfo);
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }
}
