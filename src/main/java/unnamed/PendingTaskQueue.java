package unnamed;

import java.util.LinkedList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.subscriptions.CompositeSubscription;

// Holds tasks that wait for a login; one event runs them, the other drops them.
public final class PendingTaskQueue
{
    /**
     * Set when the class loads. The queue is static and shared by the whole process.
     */
    public static PendingTaskQueue INSTANCE;
    private static LinkedList<Runnable> tasks;
    
    public static LinkedList<Runnable> getTasks() {
        return PendingTaskQueue.tasks;
    }
    
    static {
        final PendingTaskQueue instance = new PendingTaskQueue();
    }
    
    /**
     * The list is created before the handlers are bound, so an event never sees a null queue.
     */
    private PendingTaskQueue() {
        PendingTaskQueue.INSTANCE = this;
        PendingTaskQueue.tasks = new LinkedList<Runnable>();
        final CompositeSubscription subscriptions = new CompositeSubscription();
        final Function1 init = (Function1)PendingTaskQueue$1.INSTANCE;
        Intrinsics.checkParameterIsNotNull(subscriptions, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        // Registers the clear and run handlers on a new subscription holder.
        init.invoke(new EventBinder(subscriptions));
    }
}
