/*
 * Paged request tagged SkillerYuyingIndex carrying a predict_day date and optional Integer
 * settings: list_order, force_desc, level, year and region. day_buy is not chosen by callers: the
 * public constructor passes 365 to the private one. YuyingSkillerSearchRequest shares the same
 * tag.
 */
package unnamed;

import java.util.Date;

@ApiName(value = "SkillerYuyingIndex")
public final class YuyingSkillerIndexRequest extends PagedRequest {
    private final Date predict_day;
    private final Integer list_order;
    private final Integer force_desc;
    private final Integer level;
    private final Integer year;
    private final Integer region;
    /**
     * Boxed, unlike the int day_buy in YuesaoIndexRequest, though the only public path always sets
     * it.
     */
    private final Integer day_buy;

    /**
     * Private, so callers cannot pick day_buy.
     */
    private YuyingSkillerIndexRequest(PageInfo pageInfo, Date predict_day, Integer list_order, Integer force_desc, Integer level, Integer year, Integer region, Integer day_buy) {
        super(pageInfo);
        this.predict_day = predict_day;
        this.list_order = list_order;
        this.force_desc = force_desc;
        this.level = level;
        this.year = year;
        this.region = region;
        this.day_buy = day_buy;
    }

    public YuyingSkillerIndexRequest(PageInfo pageInfo, Date predict_day, Integer list_order, Integer force_desc, Integer level, Integer year, Integer region) {
        // Autoboxes 365 into day_buy, so every instance built outside this class carries 365.
        this(pageInfo, predict_day, list_order, force_desc, level, year, region, 365);
    }
}
