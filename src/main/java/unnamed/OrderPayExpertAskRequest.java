/*
 * Request for the OrderPayExpertAsk call, which pays through the given channel string for an
 * answer on behalf of user_id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "OrderPayExpertAsk")
public final class OrderPayExpertAskRequest extends BaseRequest {

    /**
     * Argument order is answer_id, user_id, channel.
     */
    private final long answer_id;
    private final long user_id;
    private final String channel;

    /**
     * answer_id identifies the paid answer; channel is checked with checkParameterIsNotNull.
     */
    public OrderPayExpertAskRequest(long answer_id, long user_id, String channel) {
        super();
		Intrinsics.checkParameterIsNotNull(channel, "channel");
        this.answer_id = answer_id;
        this.user_id = user_id;
        this.channel = channel;
    }

}
