/*
 * Closeable handle that, on its first close, removes itself from its owner's closeables under the
 * owner's lock and then drops both references. Later calls find closed set and do nothing.
 */
package unnamed;

import java.io.Closeable;

public final class Registration implements Closeable {
    private boolean closed;
    private CancellableCloseable owner;
    private Runnable onClose;
    private final Object lock = new Object();

    Registration(CancellableCloseable owner, Runnable onClose) {
        this.owner = owner;
        this.onClose = onClose;
    }

    @Override
    public final void close() {
        // Locks are taken in a fixed order: this registration's lock first, then the owner's.
        synchronized (this.lock) {
            if (!closed) {
                closed = true;
                CancellableCloseable owner = this.owner;
                synchronized (owner.lock) {
                    owner.checkNotClosed();
                    owner.closeables.remove(this);
                }

                this.owner = null;
                this.onClose = null;
            }
        }
    }
}
