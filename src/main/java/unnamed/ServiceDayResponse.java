/*
 * Response with a list of integer service_day values, empty by default.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ServiceDayResponse extends BaseResponse {

    public final List<Integer> service_day = (List) EmptyList.INSTANCE;

}
