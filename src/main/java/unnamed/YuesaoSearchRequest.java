/*
 * Paged YuesaoIndex request carrying a name. A null pageInfo or name throws after the superclass
 * constructor has run, while an empty name passes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "YuesaoIndex")
public final class YuesaoSearchRequest extends PagedRequest{
    private final String name;

    public YuesaoSearchRequest(PageInfo pageInfo,
            String name
    ) {
        super(pageInfo);
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }
}
