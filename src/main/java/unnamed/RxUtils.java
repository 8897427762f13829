/*
 * Static RxJava helpers. They cover thread switching between the io scheduler and the main thread,
 * a loading-indicator transformer, and collecting subscriptions into a CompositeSubscription. They
 * also provide a default error handler backed by ErrorLogger and end streams when an owner's
 * onDestroy LifecycleEvent appears on RxBus. Several methods are aliases that forward to a single
 * implementation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Action1;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Func1;

public final class RxUtils {
    /** The Kotlin object's instance, as callers name it. */
    public static final RxUtils INSTANCE = new RxUtils();
    private static final Action1<Throwable> errorHandler;

    public static final <T> Observable.Transformer<T, T> loadingTransformer(StateListener loading) {
        Intrinsics.checkParameterIsNotNull(loading, "loading");
        // Each call builds a new LoadingOperator bound to this listener.
        return (Observable.Transformer) (new LoadingOperator(loading));
    }

    public static final <T> Observable<T> ioToMain(Observable<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // compose applies the shared IoMainMapper, so upstream work runs on io and emissions
        // arrive on the main thread.
        Observable composed = receiver.compose((Observable.Transformer) IoMainMapper.instance);

        if (composed == null) {
            Intrinsics.throwNpe();
        }

        return composed;
    }

    public static final Action1<Throwable> getErrorHandler() {
        return errorHandler;
    }

    /**
     * Adding to a composite that is already unsubscribed makes RxJava unsubscribe the receiver at
     * once.
     */
    public static final void subscribeTo(Subscription $receiver, CompositeSubscription sub) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(sub, "sub");
        sub.add($receiver);
    }

    public static final void handleError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // Both handleError and errorAction go through the ErrorLogger instance set in the static
        // block.
        errorHandler.call(error);
    }

    public static final void errorAction(Throwable error) {
        handleError(error);
    }

    /**
     * addTo, bindTo, manage and addSubscription all forward to subscribeTo and behave identically.
     */
    public static final void addTo(Subscription $receiver, CompositeSubscription sub) {
        subscribeTo($receiver, sub);
    }

    public static final void bindTo(Subscription $receiver, CompositeSubscription sub) {
        subscribeTo($receiver, sub);
    }

    public static final void manage(Subscription $receiver, CompositeSubscription sub) {
        subscribeTo($receiver, sub);
    }

    public static final void addSubscription(Subscription $receiver, CompositeSubscription sub) {
        subscribeTo($receiver, sub);
    }

    public static final <T> Observable<T> applySchedulers(Observable<T> receiver) {
        // Alias for ioToMain, with the same threading.
        return ioToMain(receiver);
    }

    /**
     * Ends the stream (unsubscribes upstream) when the owner posts its onDestroy LifecycleEvent.
     */
    public static final <T> Observable.Transformer<T, T> lifecycleTransformer(LifecycleSource owner) {
        // LifecycleSource only narrows the owner's type; bindToLifecycle accepts any object.
        return bindToLifecycle(owner);
    }

    public static final <T> Observable.Transformer<T, T> bindToLifecycle(final Object owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        // The filter is built once per call, so the returned transformer can be reused on several
        // streams for the same owner; each use subscribes to the bus separately.
        final Observable<Object> destroyed = RxBus.toObservable().filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object e) {
                // The tag is matched by reference with ==, not equals, so the event must carry the
                // exact owner instance passed here.
                return e instanceof LifecycleEvent && ((LifecycleEvent) e).getTag() == owner
                        && ((LifecycleEvent) e).getEvent() == LifecycleEvent.LifecycleStage.onDestroy;
            }
        });
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                // takeUntil completes downstream and unsubscribes the source when a match arrives;
                // the bus keeps no history, so an onDestroy posted before subscription is missed.
                return source.takeUntil(destroyed);
            }
        };
    }

    static {
        errorHandler = (Action1) ErrorLogger.instance;
    }
}
