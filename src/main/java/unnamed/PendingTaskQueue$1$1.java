package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handles the clear event by dropping every queued task without running it.
 */
final class PendingTaskQueue$1$1 extends Lambda implements Function1
{
    public static final PendingTaskQueue$1$1 INSTANCE;
    
    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkParameterIsNotNull((LoginCancelledEvent)o, "it");
        // Tasks dropped here are never run.
        PendingTaskQueue.getTasks().clear();
        return Unit.INSTANCE;
    }
    
    static {
        INSTANCE = new PendingTaskQueue$1$1();
    }
    
    PendingTaskQueue$1$1() {
        super(1);
    }
}
