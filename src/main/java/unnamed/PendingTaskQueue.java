/*
 * Keeps a static list of Runnables and wires it to two events through an EventBinder made when the
 * class loads. BindHandlers registers ClearTasks for LoginCancelledEvent and RunTasks for
 * LoginSuccessEvent. LoginGuard adds tasks through getTasks, and RunTasks takes them from the
 * head, so tasks run in the order they were added.
 */
package unnamed;

import java.util.LinkedList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.subscriptions.CompositeSubscription;

// Holds tasks that wait for a login; one event runs them, the other drops them.
public final class PendingTaskQueue
{
    public static PendingTaskQueue INSTANCE;
    private static LinkedList<Runnable> tasks;
    
    public static LinkedList<Runnable> getTasks() {
        // Returns the live list, not a copy, and callers add to it directly.
        return PendingTaskQueue.tasks;
    }
    
    static {
        final PendingTaskQueue instance = new PendingTaskQueue();
    }
    
    private PendingTaskQueue() {
        PendingTaskQueue.INSTANCE = this;
        // The static block calls this constructor, so tasks exists before getTasks can be reached
        // from outside.
        PendingTaskQueue.tasks = new LinkedList<Runnable>();
        // The subscription set is not stored in a field, and nothing in this class unsubscribes
        // it.
        final CompositeSubscription subscriptions = new CompositeSubscription();
        final Function1 init = (Function1)BindHandlers.INSTANCE;
        Intrinsics.checkParameterIsNotNull(subscriptions, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        // Invoking BindHandlers with an EventBinder over that set makes the two event
        // registrations.
        init.invoke(new EventBinder(subscriptions));
    }

    static final class BindHandlers extends Lambda implements Function1
    {
        public static final BindHandlers INSTANCE;
        
        @Override
        public final Object invoke(final Object o) {
            final EventBinder eventBinder = (EventBinder)o;
            Intrinsics.checkParameterIsNotNull(eventBinder, "$receiver");
            eventBinder.onEvent(LoginCancelledEvent.class, (Function1)ClearTasks.INSTANCE);
            eventBinder.onEvent(LoginSuccessEvent.class, (Function1)RunTasks.INSTANCE);
            return Unit.INSTANCE;
        }
        
        static {
            INSTANCE = new BindHandlers();
        }
        
        BindHandlers() {
            super(1);
        }
    }

    static final class ClearTasks extends Lambda implements Function1
    {
        public static final ClearTasks INSTANCE;
        
        @Override
        public final Object invoke(final Object o) {
            Intrinsics.checkParameterIsNotNull((LoginCancelledEvent)o, "it");
            // A cancelled login drops every waiting task without running it.
            PendingTaskQueue.getTasks().clear();
            return Unit.INSTANCE;
        }
        
        static {
            INSTANCE = new ClearTasks();
        }
        
        ClearTasks() {
            super(1);
        }
    }

    static final class RunTasks extends Lambda implements Function1
    {
        public static final RunTasks INSTANCE;
        
        @Override
        public final Object invoke(final Object o) {
            Intrinsics.checkParameterIsNotNull((LoginSuccessEvent)o, "it");
            // Polls from the head until the list is empty. A task added during the loop runs in
            // the same pass. A task that throws stops the loop and leaves the rest queued.
            while (true) {
                Runnable runnable;
                if ((runnable = (Runnable)PendingTaskQueue.getTasks().poll()) == null) {
                    return Unit.INSTANCE;
                }
                runnable.run();
            }
        }
        
        static {
            INSTANCE = new RunTasks();
        }
        
        RunTasks() {
            super(1);
        }
    }
}
