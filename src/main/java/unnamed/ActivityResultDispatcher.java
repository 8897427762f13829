/*
 * Routes activity results to callbacks, so callers never override onActivityResult themselves.
 * startForResult stores the listener in a static map under a fresh request code. It then launches
 * BridgeActivity carrying the real intent and that code. onActivityResult later looks the code up,
 * removes the entry and calls the listener: onResultCode for every result, and onResultData only
 * for result code -1. The adapter classes let callers override just the method for data that comes
 * with that result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.util.SparseArrayCompat;

import com.garravio.ui.BridgeActivity;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultDispatcher {
    /**
     * Next request code to hand out; starts at 1 and wraps as shown in startForResult.
     */
    private static AtomicInteger requestCodeCounter;
    /**
     * Listeners waiting for a result, keyed by request code. An entry stays here until
     * onActivityResult is called with its code.
     */
    private static SparseArrayCompat<ActivityResultListener> pendingResults;
    public static  ActivityResultDispatcher instance;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A code that was never issued, or was already handled, finds no listener and is ignored.
        ActivityResultListener result = (ActivityResultListener)pendingResults.get(requestCode);
        if(result != null) {
            // Removed before the callbacks run, so each listener fires at most once, even if a
            // callback starts another request.
            pendingResults.remove(requestCode);
            result.onResultCode(resultCode);
            switch(resultCode) {
                // -1 is the value of Activity.RESULT_OK. Only that code forwards the data, and a
                // null Intent then throws NullPointerException after the entry is already gone.
                case -1:
                    if(data == null) {
                        Intrinsics.throwNpe();
                    }

                    result.onResultData(data);
                    break;
                default:
                    break;
            }
        }

    }

    public static void startForResult( Activity activity, Intent intent, ActivityResultListener result) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(result, "result");
        int requestCode = requestCodeCounter.getAndIncrement();
        // wrap the counter back to 1 once it reaches 0xFFFF
        if(requestCode == '\uffff') {
            requestCodeCounter.set(1);
        }

        pendingResults.put(requestCode, result);
        // BridgeActivity gets the wrapped intent as a Parcelable extra named "intent" plus the
        // code under "requestCode". The listener only runs if onActivityResult is later called
        // with that same code.
        activity.startActivity(((new Intent((Context)activity, BridgeActivity.class)).putExtra("intent", (Parcelable)intent)).putExtra("requestCode", requestCode));
    }

    // startForResult under the name some callers use.
    public static void start(Activity activity, Intent intent, ActivityResultListener result) {
        startForResult(activity, intent, result);
    }

    public  interface ActivityResultListener {
        void onResultCode(int resultCode);

        void onResultData(Intent data);
    }

    public static class ActivityResultAdapter implements ActivityResultDispatcher.ActivityResultListener {
        @Override
        public void onResultCode(int resultCode) {
        }

        @Override
        public void onResultData( Intent data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            onResult(data);
        }

        // An OK result with its data, under the name some callers override.
        public void onResult(Intent data) {
        }
    }

    /**
     * The adapter under the name some callers use, whose OK result is onResultOk.
     */
    public static class SimpleCallback extends ActivityResultAdapter {
        @Override
        public void onResult(Intent data) {
            onResultOk(data);
        }

        public void onResultOk(Intent data) {
        }
    }

    // startForResult and the adapter (onResult gets an OK result's data) under the names AdFragment and YuYingListFragment use.
    public static void startActivityForResult(Activity activity, Intent intent, ActivityResultListener result) {
        startForResult(activity, intent, result);
    }

    public static class ResultCallback extends ActivityResultAdapter {
    }

    static {
        // Runs on class load and builds the single instance. Its constructor assigns the static
        // counter and map before any static method can read them.
        new ActivityResultDispatcher();
    }

    private ActivityResultDispatcher() {
        instance = this;
        requestCodeCounter = new AtomicInteger(1);
        pendingResults = new SparseArrayCompat<>();
    }
}
