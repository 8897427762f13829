/*
 * Paged request tagged YuesaoIndex carrying a required day_buy int, a predict_day date and five
 * optional Integer settings: list_order, force_desc, level, year and region.
 */
package unnamed;

import java.util.Date;

@ApiName(value = "YuesaoIndex")
public final class YuesaoIndexRequest extends PagedRequest {
    /**
     * Primitive, so a value is always present, unlike the Integer fields below.
     */
    private final int day_buy;
    private final Date predict_day;
    /**
     * These boxed Integer fields may each be null.
     */
    private final Integer list_order;
    private final Integer force_desc;
    private final Integer level;
    private final Integer year;
    private final Integer region;

    public YuesaoIndexRequest(PageInfo pageInfo, int day_buy, Date predict_day, Integer list_order, Integer force_desc, Integer level, Integer year, Integer region) {
        super(pageInfo);
        this.day_buy = day_buy;
        this.predict_day = predict_day;
        this.list_order = list_order;
        this.force_desc = force_desc;
        this.level = level;
        this.year = year;
        this.region = region;
    }
}
