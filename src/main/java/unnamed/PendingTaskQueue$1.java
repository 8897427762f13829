package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Binds both handlers: one event clears the queue, the other runs it.
 */
final class PendingTaskQueue$1 extends Lambda implements Function1
{
    public static final PendingTaskQueue$1 INSTANCE;
    
    @Override
    public final Object invoke(final Object o) {
        final EventBinder eventBinder = (EventBinder)o;
        Intrinsics.checkParameterIsNotNull(eventBinder, "$receiver");
        eventBinder.onEvent(LoginCancelledEvent.class, (Function1)PendingTaskQueue$1$1.INSTANCE);
        eventBinder.onEvent(LoginSuccessEvent.class, (Function1)PendingTaskQueue$1$2.INSTANCE);
        return Unit.INSTANCE;
    }
    
    static {
        INSTANCE = new PendingTaskQueue$1();
    }
    
    PendingTaskQueue$1() {
        super(1);
    }
}
