/*
 * Adapts a Kotlin Function1 into a View click listener. Each click passes the view to the
 * function, and a null return makes onClick throw.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickForwarder implements View.OnClickListener
{
    private final Function1 target;
    
    public ClickForwarder(final Function1 target) {
        this.target = target;
    }
    
    public final void onClick(final View view) {
        final Object result = this.target.invoke(view);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
