/*
 * Response whose only field is a private, final list of untyped service_group entries, empty by
 * default.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ServiceGroupResponse extends BaseResponse {
    private final List<Object> service_group = (List) EmptyList.INSTANCE;
}
