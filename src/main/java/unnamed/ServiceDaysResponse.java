/*
 * Response with a list of double service_days values, empty by default.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ServiceDaysResponse extends BaseResponse {

	public final List<Double> service_days = (List) EmptyList.INSTANCE;

}
