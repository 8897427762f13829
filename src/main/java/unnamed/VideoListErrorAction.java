/*
 * Adapts a Kotlin Function1 into an RxJava Action1. call hands its argument to the wrapped
 * function and drops the result, but throws if that result is null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoListErrorAction implements Action1
{
    private final Function1 target;
    
    public VideoListErrorAction(final Function1 target) {
        this.target = target;
    }
    
    public final void call(final Object o) {
        final Object result = this.target.invoke(o);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
