/*
 * Immutable request tagged OrderPayYuyingSalay carrying a plan id, an order id, a user id and a
 * channel string.
 */
package unnamed;

@ApiName(value = "OrderPayYuyingSalay")
public final class YuyingSalaryPayRequest extends BaseRequest {
    private final long plan_id;
    private final long order_id;
    private final long user_id;
    private final String channel;

    /**
     * Argument order matches the field order: plan, order, user, channel.
     */
    public YuyingSalaryPayRequest(long plan_id, long order_id, long user_id, String channel) {
        this.plan_id = plan_id;
        this.order_id = order_id;
        this.user_id = user_id;
        this.channel = channel;
    }
}
