/*
 * Paged response of article items; only id and title are public, while create_at, desp, image and
 * list_no are private and have no getter in this class.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;

public final class ArticleResponse extends PagedResponse {
	
	public final List<ArticleItem> data = (List) EmptyList.INSTANCE;

	public static final class ArticleItem implements Serializable {

		public long id;
		public String title;

		private Date create_at;
		private String desp;
		private String image;
		private String list_no;

	}

}
