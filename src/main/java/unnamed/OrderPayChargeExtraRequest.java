/*
 * Request for the OrderPayChargeExtra call, naming the order, the user and the payment channel
 * string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "OrderPayChargeExtra")
public final class OrderPayChargeExtraRequest extends BaseRequest {

	/**
	 * The arguments come in the order order_id, user_id, channel.
	 */
	private final long order_id;
	private final long user_id;
	private final String channel;

	/**
	 * channel is checked with checkParameterIsNotNull; both ids are primitives.
	 */
	public OrderPayChargeExtraRequest(long order_id, long user_id, String channel) {
		super();
		Intrinsics.checkParameterIsNotNull(channel, "channel");
		this.order_id = order_id;
		this.user_id = user_id;
		this.channel = channel;
	}

}
