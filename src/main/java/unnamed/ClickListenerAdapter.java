/*
 * Adapts a two-argument Kotlin function into a dialog click listener, passing the dialog and the
 * clicked index boxed as an Integer. A function that returns null makes onClick throw.
 */
package unnamed;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class ClickListenerAdapter implements DialogInterface.OnClickListener {
    private final Function2 callback;

    public ClickListenerAdapter( Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object result = callback.invoke(dialog, Integer.valueOf(which));
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
