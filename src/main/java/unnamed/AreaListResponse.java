/*
 * Response listing area items; each item has a city string, a numeric code and a nested province
 * item of the same AreaItem type.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;

public final class AreaListResponse extends BaseResponse {
	
	public final List<AreaItem> data = (List) EmptyList.INSTANCE;

	public static final class AreaItem implements Serializable {
		public AreaItem province;
		public String city;
		public long code;
	}

}
