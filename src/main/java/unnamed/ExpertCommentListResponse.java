/*
 * Paged response of expert comment items; content, count_reply, headphoto, nickname and desp are
 * public, while user_id, create_at, level and title are private.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

public final class ExpertCommentListResponse extends PagedResponse {
	
	public final List<ExpertCommentItem> data = (List) EmptyList.INSTANCE;

	public static final class ExpertCommentItem implements Serializable {

		public String content;
		public int count_reply;
		public String headphoto;
		public String nickname;
		public String desp;

		private long user_id;
		private Date create_at;
		private int level;
		private String title;

	}

}
