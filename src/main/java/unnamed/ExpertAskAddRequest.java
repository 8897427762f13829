package unnamed;

@ApiName(value = "ExpertAskAdd")
public final class ExpertAskAddRequest extends BaseRequest {

	private final String content;
	private final long user_id;
	private final Long ask_id;

	/**
	 * ask_id may be null; content is checked with arp.b.
	 */
	public ExpertAskAddRequest(String content, long user_id, Long ask_id) {
		super();
		arp.b(content, "content");
		this.content = content;
		this.user_id = user_id;
		this.ask_id = ask_id;
	}

}
