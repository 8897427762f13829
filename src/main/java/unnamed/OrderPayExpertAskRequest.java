package unnamed;

@ApiName(value = "OrderPayExpertAsk")
public final class OrderPayExpertAskRequest extends BaseRequest {

    private final long answer_id;
    private final long user_id;
    private final String channel;

    /**
     * answer_id identifies the paid answer; channel is checked with arp.b.
     */
    public OrderPayExpertAskRequest(long answer_id, long user_id, String channel) {
        super();
		arp.b(channel, "channel");
        this.answer_id = answer_id;
        this.user_id = user_id;
        this.channel = channel;
    }

}
