/*
 * Response holding one OrderPriceItem with a name and a Money sum, plus a CouponItem list; unlike
 * OrderPriceResponse it extends BaseResponse and carries no paging fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class OrderPriceInfo extends BaseResponse {
    public OrderPriceItem order_price;
    /**
     * Defaults to Kotlin's read-only EmptyList, so it is never null but cannot be added to.
     */
    public final List<CouponItem> coupon = (List) EmptyList.INSTANCE;

    public static final class CouponItem implements Serializable {
        public long id;
        private Date start_time;
        private Date end_time;
        private Money money;
    }

    public static final class OrderPriceItem implements Serializable {
        private long id;
        private long group_id;
        public String name;
        private long level_id;
        public Money sum;
    }
}
