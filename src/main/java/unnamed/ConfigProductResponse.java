/*
 * Response listing product levels, each a numeric level_id with a name; products starts as an
 * empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;

public final class ConfigProductResponse extends BaseResponse {
	
	public final List<ProductLevel> products = (List) EmptyList.INSTANCE;

	public static final class ProductLevel implements Serializable {

		public long level_id;
		public String name;

	}

}
