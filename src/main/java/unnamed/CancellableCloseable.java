/*
 * Tracks a cancellation flag and a list of registrations that are closed together when this object
 * closes. Reads and changes of that state go through the shared lock. After close,
 * isCancellationRequested, and so also toString, throws IllegalStateException. close also cancels
 * any pending scheduled task, with interruption.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import kotlin.jvm.internal.Intrinsics;

public final class CancellableCloseable implements Closeable {
    final Object lock = new Object();
    List<Registration> closeables = new ArrayList<>();
    private boolean cancellationRequested;
    private boolean closed;
    private ScheduledFuture<?> cancelTask;

    public final boolean isCancellationRequested() {
        synchronized(this.lock) {
            this.checkNotClosed();
            return this.cancellationRequested;
        }
    }

    /**
     * Reads closed without taking the lock, so it gives a consistent answer when called with lock
     * held, as isCancellationRequested does.
     */
    final void checkNotClosed() {
        if(this.closed) {
            throw new IllegalStateException("Object already closed");
        }
    }

    @Override
    public final void close() {
        synchronized(this.lock) {
            // A second close does nothing.
            if(!this.closed) {
                if(this.cancelTask != null) {
                    // cancel(true) lets the task be interrupted if it is already running.
                    this.cancelTask.cancel(true);
                    this.cancelTask = null;
                }

                // A copy: closing a registration takes it out of closeables.
                Iterator iterator = new ArrayList<>(this.closeables).iterator();

                while(iterator.hasNext()) {
                    Registration closeable = (Registration)iterator.next();
                    closeable.close();
                }

                // If a registration's close throws, these two lines are skipped. closed then stays
                // false, and a later close tries every remaining registration again.
                this.closeables.clear();
                this.closed = true;
            }

        }
    }

    @Override
    public final String toString() {
        // Produces text such as unnamed.CancellableCloseable@<hex
        // hash>[cancellationRequested=false]; Arrays.copyOf with length 3 just yields the same
        // three arguments.
        String result = String.format(Locale.US, "%s@%s[cancellationRequested=%s]", Arrays.copyOf(new Object[]{this.getClass().getName(), Integer.toHexString(this.hashCode()), Boolean.toString(this.isCancellationRequested())}, 3));
        Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(locale, format, *args)");
        return result;
    }

}
