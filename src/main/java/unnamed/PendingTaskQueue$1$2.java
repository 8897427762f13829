package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handles the run event by draining the queue in FIFO order, running each task.
 */
final class PendingTaskQueue$1$2 extends Lambda implements Function1
{
    public static final PendingTaskQueue$1$2 INSTANCE;
    
    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkParameterIsNotNull((LoginSuccessEvent)o, "it");
        while (true) {
            Runnable runnable;
            // poll removes each task before it runs, so no task runs twice. A task queued during
            // the drain also runs in this loop.
            if ((runnable = (Runnable)PendingTaskQueue.getTasks().poll()) == null) {
                return Unit.INSTANCE;
            }
            // If a task throws, the drain stops and the remaining tasks stay queued.
            runnable.run();
        }
    }
    
    static {
        INSTANCE = new PendingTaskQueue$1$2();
    }
    
    PendingTaskQueue$1$2() {
        super(1);
    }
}
