/*
 * Checked exception that carries a numeric code with its message. The constructor throws if the
 * message is null, after the superclass constructor has already run.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class ApiException extends Exception {

  private final int code;
  private final String message;

    public ApiException(int code, String msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.code = code;
        this.message = msg;
    }
}
