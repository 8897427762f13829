/*
 * Final ApiException subclass that adds only the same non-null message check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ApiServerException extends ApiException {
    public ApiServerException(int code, String msg) {
        super(code, msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

}
