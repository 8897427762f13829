/*
 * Request for the ExpertAskAdd call, sending the content text, the user_id and an optional ask_id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "ExpertAskAdd")
public final class ExpertAskAddRequest extends BaseRequest {

	private final String content;
	private final long user_id;
	private final Long ask_id;

	/**
	 * ask_id may be null; content is checked with checkParameterIsNotNull.
	 */
	public ExpertAskAddRequest(String content, long user_id, Long ask_id) {
		super();
		Intrinsics.checkParameterIsNotNull(content, "content");
		this.content = content;
		this.user_id = user_id;
		this.ask_id = ask_id;
	}

}
