/*
 * Listener for ActivityResultDispatcher that hands the data from a -1 result to a Kotlin function.
 * It overrides onResultData directly, so the adapter's onResult is not reached.
 */
package unnamed;

import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultOkCallback extends ActivityResultDispatcher.ActivityResultAdapter {
    final Function1<? super Intent, Unit> resultOk;

    ResultOkCallback( Function1<? super Intent, Unit> resultOk) {
        this.resultOk = resultOk;
    }

    @Override
    public final void onResultData( Intent data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.resultOk.invoke(data);
    }
}
