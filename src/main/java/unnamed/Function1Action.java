/*
 * Adapts a Kotlin Function1 into an RxJava Action1. call passes its argument on and drops the
 * result, throwing if that result is null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

public final class Function1Action implements Action1
{
    private final Function1 target;
    
    public Function1Action(final Function1 target) {
        this.target = target;
    }
    
    public final void call(final Object o) {
        final Object result = this.target.invoke(o);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
