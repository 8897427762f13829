/*
 * Wraps a Kotlin Function1 as an RxJava Action1. Each call forwards the argument and discards the
 * result, and a null result makes call throw.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleErrorAction implements Action1
{
    private final Function1 target;
    
    public ScheduleErrorAction(final Function1 target) {
        this.target = target;
    }
    
    public final void call(final Object o) {
        final Object result = this.target.invoke(o);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
