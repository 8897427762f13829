/*
 * Payment view of one order: order, product and yuesao map from the info_order, info_product and
 * info_caregiver keys, and the last two reuse OrderListResponse types. charge_extra and a double
 * pay_limit sit alongside them.
 */
package unnamed;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import org.joda.money.Money;

public final class OrderPayResponse extends BaseResponse {
	
	public @SerializedName(value = "info_order") OrderPayDetail order;
    public @SerializedName(value = "info_product") OrderListResponse.ProductGroup product;
    public @SerializedName(value = "info_caregiver") OrderListResponse.CaregiverDetail yuesao;

    public OrderListResponse.ChargeExtra charge_extra;

    public double pay_limit;

    /**
     * A null order is not returned: Intrinsics.throwUninitializedPropertyAccessException throws;
     * product and yuesao have no such guard.
     */
    public OrderPayDetail getOrder() {
        if(order == null){
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }

        return order;
    }

	/**
	 * Payment figures for the order; title, product_days and the six Money amounts are public,
	 * while the ids, status, process, pay_type and refer_id are private.
	 */
	public static final class OrderPayDetail implements Serializable {

		private long id;
		private long caregiver_id;
		private long product_id;
		public String title;
		public double product_days;
		public Money total_money;
		public Money pay_money;
		public Money product_price;
		public Money coupon_momey;
		public Money charge_fee;
		public Money charge_insurance;
		private int status;
		private int process;
		private int pay_type;
		private long refer_id;

	}

}
