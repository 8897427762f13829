/*
 * Provides process-wide executors from one instance built in the static block. They are a
 * background pool chosen by runtime, a single-thread scheduled executor, and a direct executor.
 * The direct executor runs a task on the calling thread and counts nesting per thread. Calls
 * nested too deeply go to the background pool, so chains of inline tasks cannot keep deepening the
 * stack.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPools
{
    private static final ThreadPools INSTANCE;
    private final ExecutorService backgroundExecutor;
    private final ScheduledExecutorService scheduledExecutor;
    private final Executor directExecutor;
    
    public static ExecutorService getBackgroundExecutor() {
        return ThreadPools.INSTANCE.backgroundExecutor;
    }
    
    static Executor getDirectExecutor() {
        return ThreadPools.INSTANCE.directExecutor;
    }
    
    static {
        INSTANCE = new ThreadPools();
    }
    
    private ThreadPools() {
        final String property = System.getProperty("java.runtime.name");
        ExecutorService backgroundExecutor;
        // A missing runtime name, or one without "android" in it, picks a cached pool that grows
        // on demand.
        if (property == null || !property.toLowerCase(Locale.US).contains("android")) {
            backgroundExecutor = Executors.newCachedThreadPool();
        }
        else {
            // Bolts' Android pool: cores + 1 threads kept, up to 2 * cores + 1, idle ones end after 1 s.
            final int cores = Runtime.getRuntime().availableProcessors();
            // Example: with 4 cores this gives a core size of 5 and a maximum of 9.
            backgroundExecutor = new ThreadPoolExecutor(cores + 1, cores * 2 + 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        this.backgroundExecutor = backgroundExecutor;
        this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        this.directExecutor = new DirectExecutor();
    }
    
    // Runs tasks on the calling thread until the nesting depth exceeds 15, then hands them to the background pool.
    static final class DirectExecutor implements Executor
    {
        /**
         * Per-thread count of nested execute calls; each thread sees only its own value, and null
         * means zero.
         */
        private ThreadLocal<Integer> depth;
        
        @Override
        public final void execute(final Runnable runnable) {
            final ThreadLocal<Integer> depth = this.depth;
            final Integer value = depth.get();
            // Example: the first call on a thread sets the depth to 1 and runs inline. Each
            // execute from inside a running task adds 1, so the sixteenth nested call goes to the
            // pool.
            final int newDepth = ((value == null) ? 0 : value) + 1;
            depth.set(newDepth);
            try {
                if (newDepth <= 15) {
                    runnable.run();
                }
                else {
                    ThreadPools.getBackgroundExecutor().execute(runnable);
                }
            }
            finally {
                // Decrementing in finally keeps the count right even when the task throws.
                this.decrementDepth();
            }
        }
        
        private int decrementDepth() {
            final ThreadLocal<Integer> depth = this.depth;
            final Integer value = depth.get();
            int current;
            if (value == null) {
                current = 0;
            }
            else {
                current = value;
            }
            final int newDepth = current - 1;
            // At zero the entry is removed rather than set to 0, so the thread-local holds no
            // value once the outermost call returns.
            if (newDepth == 0) {
                this.depth.remove();
            }
            else {
                this.depth.set(newDepth);
            }
            return newDepth;
        }
        
        private DirectExecutor() {
            this.depth = new ThreadLocal<Integer>();
        }
    }
}
