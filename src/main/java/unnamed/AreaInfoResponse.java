/*
 * Response holding a list of AddressAreainfoResponse.AreaInfo entries, empty by default.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

// 地理位置
public final class AreaInfoResponse extends BaseResponse {

	public final List<AddressAreainfoResponse.AreaInfo> areainfo = (List) EmptyList.INSTANCE;
	
}
