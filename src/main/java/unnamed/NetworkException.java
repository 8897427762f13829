/*
 * Exception whose public no-argument constructor always uses one fixed message. The constructor
 * that takes a message is private, so callers cannot choose the text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkException extends Exception {
    private final String errorMessage;

    private NetworkException(String msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.errorMessage = msg;
    }

    public NetworkException() {
        this("网络错误");
    }
}
