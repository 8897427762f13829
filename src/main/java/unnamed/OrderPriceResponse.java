/*
 * Paged response holding one PriceDetail with its name, level, Money sum and day counts, plus a
 * list of CouponEntry records; getOrderPrice returns the detail as stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class OrderPriceResponse extends PagedResponse {

    /**
     * Defaults to Kotlin's read-only EmptyList, so it is never null but cannot be added to.
     */
    public final List<CouponEntry> coupon = (List) EmptyList.INSTANCE;
    public PriceDetail order_price;

    /**
     * Returns null until order_price has been assigned.
     */
    public final PriceDetail getOrderPrice() {
        return this.order_price;
    }

    public static final class CouponEntry implements Serializable {
        public long id;
        private Date start_time;
        private Date end_time;
        private Money money;
    }

    public static final class PriceDetail implements Serializable {
        private long id;
        public String name;
        private long group_id;
        public int level_id;
        public Money sum;
        public double service_days;
        public double price_days;
    }
}
