/*
 * Response holding a water_list of WaterItem entries, each with a step, a status, a title and a
 * detail.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.EmptyList;

public final class OrderWaterResponse extends BaseResponse {
    /**
     * Defaults to Kotlin's read-only EmptyList, so it is never null when unset.
     */
    public final List<WaterItem> water_list = (List) EmptyList.INSTANCE;

    public static final class WaterItem implements Serializable {
        private int step;
        public String title;
        private int status;
        public String detail;
    }
}
