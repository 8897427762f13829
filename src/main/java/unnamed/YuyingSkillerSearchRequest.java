/*
 * Paged request tagged SkillerYuyingIndex, the same tag as YuyingSkillerIndexRequest, carrying a
 * name and a day_buy fixed at 365.
 */
package unnamed;

@ApiName(value = "SkillerYuyingIndex")
public final class YuyingSkillerSearchRequest extends PagedRequest {
    private final String name;
    private final Integer day_buy;

    private YuyingSkillerSearchRequest(PageInfo pageInfo, String name, Integer day_buy) {
        super(pageInfo);
        this.name = name;
        this.day_buy = day_buy;
    }

    public YuyingSkillerSearchRequest(PageInfo pageInfo, String name) {
        // Passes 365 to the private constructor, so callers cannot set day_buy.
        this(pageInfo, name, 365);
    }
}
