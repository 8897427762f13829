package unnamed;

import java.io.Serializable;
import java.util.List;

public final class ConfigProductResponse extends BaseResponse {
	
	/**
	 * Defaults to the shared empty list when no products come back.
	 */
	public final List<ProductLevel> products = (List) Defaults.EMPTY_LIST;

	public static final class ProductLevel implements Serializable {

		public long level_id;
		public String name;

	}

}
