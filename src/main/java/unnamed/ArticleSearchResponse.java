/*
 * Paged response of article search items, with data starting as an empty list. ArticleSearchItem
 * exposes id, title, image, desp and type as public final fields, while category_id, create_at,
 * category_name and keyword are private and have no getter in this class. Its one constructor
 * fixes the ids and the type, so among items it builds only the six passed values differ.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleSearchResponse extends PagedResponse {
	
	public final List<ArticleSearchItem> data = (List) EmptyList.INSTANCE;

	public static final class ArticleSearchItem implements Serializable {

		public final long id;
		public final String title;
		public final String image;
		public final String desp;
		public final int type;

		/**
		 * These private fields are written only by the constructor below.
		 */
		private final long category_id;
		private final Date create_at;
		private final String category_name;
		private final String keyword;

		/**
		 * id and category_id are always 0 and type always 1 for items built here; all six
		 * arguments pass through Intrinsics.checkParameterIsNotNull.
		 */
		public ArticleSearchItem(String keyword, String category_name, String title, String image, String desp, Date create_at) {
			super();
			Intrinsics.checkParameterIsNotNull(keyword, "keyword");
			Intrinsics.checkParameterIsNotNull(category_name, "category_name");
			Intrinsics.checkParameterIsNotNull(title, "title");
			Intrinsics.checkParameterIsNotNull(image, "image");
			Intrinsics.checkParameterIsNotNull(desp, "desp");
			Intrinsics.checkParameterIsNotNull(create_at, "create_at");
			this.id = 0;
			this.category_id = 0;
			this.keyword = keyword;
			this.category_name = category_name;
			this.title = title;
			this.image = image;
			this.desp = desp;
			this.create_at = create_at;
			this.type = 1;
		}

	}

}
