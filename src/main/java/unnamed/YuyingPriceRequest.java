/*
 * Immutable request tagged OrderPriceYuying carrying a user id, a skiller id, a count, service
 * days and a predict_day date.
 */
package unnamed;

import java.util.Date;

@ApiName(value = "OrderPriceYuying")
public final class YuyingPriceRequest extends BaseRequest {
    private final long user_id;
    private final long skiller_id;
    private final int num;
    /**
     * A double, so fractional service days can be sent.
     */
    private final double service_days;
    private final Date predict_day;

    public YuyingPriceRequest(long user_id, long skiller_id, int num, double service_days, Date predict_day) {
        this.user_id = user_id;
        this.skiller_id = skiller_id;
        this.num = num;
        this.service_days = service_days;
        this.predict_day = predict_day;
    }
}
