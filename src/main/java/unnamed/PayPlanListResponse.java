/*
 * Paged response whose data list holds PayPlanItem entries with a month_number, a Money amount to
 * pay, and creation and payment dates.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class PayPlanListResponse extends PagedResponse {
    /**
     * Defaults to Kotlin's read-only EmptyList, so it is never null when unset.
     */
    public final List<PayPlanItem> data = (List) EmptyList.INSTANCE;

    public static final class PayPlanItem implements Serializable {
        public long id;
        public String month_number;
        public Date create_at;
        public Money money_topay;
        public Date pay_at;
    }
}
