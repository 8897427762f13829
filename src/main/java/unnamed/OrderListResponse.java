/*
 * Paged response of order list entries, each bundling an OrderDetail, a CaregiverDetail, a
 * ProductGroup and a ChargeExtra in the info_order, info_caregiver, info_product and charge_extra
 * fields. OrderDetailResponse and OrderPayResponse reuse ChargeExtra, and OrderPayResponse also
 * reuses ProductGroup and CaregiverDetail.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import org.joda.money.Money;

public final class OrderListResponse extends PagedResponse {
	
	public final List<OrderListItem> data = (List) EmptyList.INSTANCE;
	
    public static final class OrderListItem implements Serializable {

        public OrderDetail info_order;
        public CaregiverDetail info_caregiver;
        public ProductGroup info_product;
        public ChargeExtra charge_extra;

	}

	public static final class CaregiverDetail implements Serializable {

		public String icon;
		public String name;
		public int level;
		public int is_credit;
		public long id;
		private String phone;

	}

    public static final class ProductGroup implements Serializable {

        public long group_id;
        public String name;

	}

    public static final class OrderDetail implements Serializable {

        public Money pay_money;
        public Money total_money;
        public int num;
        public int status;
        public int process;
        public Date create_at;
        private Money coupon_momey;
        public Date schedule_date;
        public int service_item;
        public long id;

	}

    /**
     * Its data list of ChargeExtraItem has no initializer, so it stays null until assigned.
     */
    public static final class ChargeExtra implements Serializable {

        public List<ChargeExtraItem> data;

	}

    /**
     * One extra charge with a Money total, a title, a status code and desc text; id is private.
     */
    public static final class ChargeExtraItem implements Serializable {

    	private long id;
        public Money total_money;
        public String title;
        public int status;
        public String desc;

	}

}
