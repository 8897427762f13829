/*
 * Paged response holding one ChargeDetail with its sum, fees, per-item prices and day counts, plus
 * a list of CouponRecord entries. Amounts use Joda-Money's Money type.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class OrderChargeResponse extends PagedResponse {
    public ChargeDetail order_price;
    /**
     * Starts as Kotlin's shared read-only EmptyList, so it is never null when unset, but calling
     * add on it throws UnsupportedOperationException.
     */
    public final List<CouponRecord> coupon = (List) EmptyList.INSTANCE;

    public static final class CouponRecord implements Serializable {
        public long id;
        private Date start_time;
        private Date end_time;
        private Money money;
    }

    /**
     * price_days and service_days are doubles, so fractional day counts can be held.
     */
    public static final class ChargeDetail implements Serializable {
        private long id;
        public String name;
        private long group_id;
        private int level_id;
        public Money sum;
        private Money one_price;
        private Money two_price;
        public Money charge_fee;
        public Money charge_insurance;
        private double price_days;
        private double service_days;
    }
}
