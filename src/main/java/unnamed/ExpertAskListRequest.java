/*
 * Paged request for the ExpertAskList call; is_buy and ask_id may be null, and list_order_revert
 * is always sent as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiName(value = "ExpertAskList")
public final class ExpertAskListRequest extends PagedRequest {

	private final Integer is_buy;
	private final Integer list_order_revert;
	private final Long ask_id;
	private final long user_id;

	public ExpertAskListRequest(PageInfo pageInfo, Integer is_buy, Long ask_id, long user_id) {
		super(pageInfo);
		Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
		this.is_buy = is_buy;
		this.ask_id = ask_id;
		this.user_id = user_id;
		this.list_order_revert = null;
	}

}
