/*
 * Response for one order that maps the info_order, info_product, info_caregiver, caregiver_server
 * and order_plan keys onto order, product, yuesao, service and plan. The four getters turn a
 * missing section into an exception instead of returning null, while plan and charge_extra are
 * read straight from their fields. Each nested class describes one section; money amounts use Joda
 * Money, and charge_extra reuses OrderListResponse.ChargeExtra.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import org.joda.money.Money;

public final class OrderDetailResponse extends BaseResponse {

	public @SerializedName(value = "info_order") OrderInfo order;
	public @SerializedName(value = "info_product") ProductInfo product;
	public @SerializedName(value = "info_caregiver") CaregiverInfo yuesao;
	public @SerializedName(value = "caregiver_server") List<CaregiverServiceItem> service;
	public @SerializedName(value = "order_plan") List<OrderPlanItem> plan;
	public OrderListResponse.ChargeExtra charge_extra;

    /**
     * A null order is not returned: Intrinsics.throwUninitializedPropertyAccessException throws
     * with the field name; the same pattern guards the next three getters.
     */
    public OrderInfo getOrder() {
        if(order == null){
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }

        return order;
    }

    public ProductInfo getProduct() {
        if(product == null){
            Intrinsics.throwUninitializedPropertyAccessException("product");
        }

        return product;
    }

    public CaregiverInfo getYuesao() {
        if(yuesao == null){
            Intrinsics.throwUninitializedPropertyAccessException("yuesao");
        }

        return yuesao;
    }

    public List<CaregiverServiceItem> getService() {
        if(service == null){
            Intrinsics.throwUninitializedPropertyAccessException("service");
        }

        return service;
    }

	public static final class CaregiverInfo implements Serializable {

		public long id;
		public String name;
		public String icon;
		public int level;
		public int is_credit;

	}

	/**
	 * One service period for a caregiver, with its own nested CaregiverInfo read from the
	 * info_caregiver key.
	 */
	public static final class CaregiverServiceItem implements Serializable {

		public long caregiver_id;
		public @SerializedName(value = "info_caregiver") CaregiverInfo yuesao;
		public Date service_end;
		public Date service_start;
	}


	public static final class ProductInfo implements Serializable {

		public String name;

	}

	/**
	 * One payment step: a pay_item code with the Money amount still to pay.
	 */
	public static final class OrderPlanItem implements Serializable {

		public int pay_item;
		public Money money_topay;
	}

	/**
	 * Full order record with ids, money totals, status and process codes, service dates, contact
	 * and address fields, and integer province, city and area values.
	 */
	public static final class OrderInfo implements Serializable {

		public long id;
		public long caregiver_id;
		public String title;
		public String order_no;
		public int process;
		public Money total_money;
		public Money pay_money;
		public int status;
		/**
		 * The day count is a double, so a fractional value such as 0.5 is kept.
		 */
		public double product_days;
		public Date create_at;

		public Date service_start;
		public Date service_end;
		public String address;
		public String username;
		public String phone;
		public int num;
		public int province;
		public int city;
		public int area;

		private int service_item;
		public Money coupon_momey;

		public String remark;

		public Date schedule_date;


	}

}
