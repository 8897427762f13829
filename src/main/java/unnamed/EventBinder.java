/*
 * Subscribes handlers to RxBus events of one class and keeps each subscription in a shared
 * CompositeSubscription. Unsubscribing that composite detaches every handler registered through
 * this binder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public final class EventBinder {
    public final CompositeSubscription subscription;

    public EventBinder(CompositeSubscription sub) {
        Intrinsics.checkParameterIsNotNull(sub, "sub");
        subscription = sub;
    }

    public final <T extends ViewEvent>
    void onEvent(final Class<T> classType, final Function1<? super T,Unit> onNext) {
        Intrinsics.checkParameterIsNotNull(classType, "classType");
        Intrinsics.checkParameterIsNotNull(onNext, "onNext");

        RxBus bus = RxBus.instance;
        Observable events = RxBus.toObservable();

        // Keeps events that are instances of classType, so subclasses of the requested event match
        // as well.
        Func1 filter = (Func1) new InstanceFilter(classType);
        Observable filtered = events.filter(filter);

        Action1 onNextAction = (Action1) (new OnNextAction(onNext));

        // Bus errors reach no real handler: subscribe with onNext alone throws them on.

        Subscription eventSubscription = filtered.subscribe(onNextAction);

        // If the composite is already unsubscribed, RxJava unsubscribes this new subscription as
        // soon as it is added.
        subscription.add(eventSubscription);
    }
}
