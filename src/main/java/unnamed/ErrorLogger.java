/*
 * Default error action: it logs any Throwable except NetworkException, then toasts the error's
 * message.
 */
package unnamed;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {
    public static final ErrorLogger instance;

    @Override
    public final void call(Object o) {
        Throwable error = (Throwable) o;
        // The NetworkException check skips only the log; the toast below still runs.
        if ((error instanceof NetworkException) == false) {
            Logger.log(error, "");
        }

        ToastUtils.show2((CharSequence) error.getMessage());
    }

    static {
        instance = new ErrorLogger();
    }
}
