package unnamed

import android.util.Log

/**
 * Logging over android.util.Log under one tag; a throwable is logged with its stack trace.
 */
object Logger {
    /**
     * Every message goes under this one tag, so logcat can be filtered by it.
     */
    private const val TAG = "sz"

    @JvmStatic fun e(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic fun w(e: Throwable, msg: String) {
        Log.w(TAG, msg, e)
    }

    @JvmStatic fun error(e: Throwable, msg: String) = e(e, msg)

    @JvmStatic fun error(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic fun logException(e: Throwable, msg: String) = e(e, msg)

    /**
     * log(e, msg) logs at error level, while log(msg) logs at debug.
     */
    @JvmStatic fun log(e: Throwable, msg: String) = e(e, msg)

    @JvmStatic fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic fun debug(msg: String) = log(msg)
}

val logger = Logger
