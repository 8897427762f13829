/*
 * Lets a support Fragment start an intent through ActivityResultDispatcher, with a function that
 * receives the data only when the result code is -1.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentActivityResultKt {
    public static final void startForResult(Fragment $receiver, Intent intent, Function1<? super Intent, Unit> resultOk) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
        // The host activity comes from getActivity. The check that follows throws if the fragment
        // has no activity, before any listener is registered.
        Activity activity = (Activity) $receiver.getActivity();
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
        // ResultOkCallback forwards only data that comes with result code -1; other codes reach no
        // caller code.
        ActivityResultDispatcher.startForResult(activity, intent, (ActivityResultDispatcher.ActivityResultListener)(new ResultOkCallback(resultOk)));
    }
}
