/*
 * Reply to AddressAreainfoRequest, holding a list of AreaInfo entries that each pair a code with a
 * city name.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

public final class AddressAreainfoResponse extends BaseResponse {
    /**
     * Holds the shared empty list until a response fills it.
     */
    private final List<AreaInfo> areainfo = (List)EmptyList.INSTANCE;

    public static final class AreaInfo implements Serializable {
        public final int code;
        public final String city_name;

        /**
         * code is always 0 from this constructor; only city_name comes from the caller, and a null
         * one is rejected.
         */
        public AreaInfo(String city_name) {
            Intrinsics.checkParameterIsNotNull(city_name, "city_name");
            this.code = 0;
            this.city_name = city_name;
        }
    }
}
