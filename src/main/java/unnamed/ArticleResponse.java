package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class ArticleResponse extends PagedResponse {
	
	/**
	 * Defaults to the shared empty list, so an empty page needs no null check.
	 */
	public final List<ArticleItem> data = (List) Defaults.EMPTY_LIST;

	public static final class ArticleItem implements Serializable {

		public long id;
		public String title;

		private Date create_at;
		private String desp;
		private String image;
		private String list_no;

	}

}
