/*
 * Request for the OrderScheduteCheck call, with product_id, yuesao_id and predict_day fields.
 */
package unnamed;

import java.util.Date;

@ApiName(value = "OrderScheduteCheck")
public final class OrderScheduleCheckRequest extends BaseRequest {

    private long product_id;
    private long yuesao_id;
    private Date predict_day;

}
