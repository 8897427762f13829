/*
 * Adapts a Kotlin one-argument function to an RxJava Action1, passing each value to the function
 * and discarding its result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class OnNextAction implements Action1 {
    private final Function1 onNext;

    OnNextAction(Function1 onNext) {
        super();
        this.onNext = onNext;
    }

    @Override
    public final void call(Object p1) {
        // A null return throws IllegalStateException; Unit-returning lambdas return Unit, so they
        // pass.
        Intrinsics.checkExpressionValueIsNotNull(onNext.invoke(p1), "invoke(...)");
    }
}
