/*
 * Paged request tagged OrderPayPlanList carrying a user id, an order id and a type.
 */
package unnamed;

@ApiName(value = "OrderPayPlanList")
public final class PayPlanListRequest extends PagedRequest {
    private final long user_id;
    private final long order_id;
    private final int type;

    public PayPlanListRequest(PageInfo pageInfo, long user_id, long order_id, int type) {
        // Must run first, as Java requires; it copies the page size and number.
        super(pageInfo);
        this.user_id = user_id;
        this.order_id = order_id;
        this.type = type;
    }
}
