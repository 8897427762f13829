/*
 * Paged response of expert ask items; each item can carry a reply of the same ExpertAskItem type,
 * so an ask and its reply share one shape.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

public final class ExpertAskListResponse extends PagedResponse {
	
	public final List<ExpertAskItem> data = (List) EmptyList.INSTANCE;

	public static final class ExpertAskItem implements Serializable {

		public long id;
		public String expert_title;
		public String headphoto;
		public String content;
		public int count_comment;
		/**
		 * Recursive field: a reply is itself an ExpertAskItem and so has its own reply field.
		 */
		public ExpertAskItem reply;
		public Date update_at;
		public String nickname;
		public int is_pay;
		public int is_expert;
		public int is_buy;

		private String expert_desp;
		private String role;
		private long user_id;

	}

}
