package unnamed;

/**
 * Binds typed view events from the shared bus to callbacks. Every subscription is added to the
 * given container, so disposing that container ends them all.
 */
public final class EventBinder {
    public final CompositeDisposable subscription;

    public EventBinder(CompositeDisposable sub) {
        Intrinsics.checkParameterIsNotNull(sub, "sub");
        subscription = sub;
    }

    public final <T extends ViewEvent>
    void onEvent(final Class<T> classType, final Function1<? super T,Unit> onNext) {
        Intrinsics.checkParameterIsNotNull(classType, "classType");
        Intrinsics.checkParameterIsNotNull(onNext, "onNext");

        RxBus bus = RxBus.instance;
        Observable events = RxBus.toObservable();

        // Passes only bus items that are instances of classType, so the cast in the callback
        // holds.
        Func1 filter = (Func1) new InstanceFilter(classType);
        Observable filtered = Observable.create(new OnSubscribeMap(events, filter));

        Action1 onNextAction = (Action1) (new OnNextAction(onNext));

        // Bus errors reach this placeholder action instead of a real handler.
        Action1 errorAction = Errors.ERROR_NOT_IMPLEMENTED;

        Actions.EmptyAction completedAction = Actions.empty();
        Subscription eventSubscription = Observable.subscribe(new OnSubscribeCallbacks(onNextAction, errorAction, completedAction), filtered);

        subscription.add(eventSubscription);
    }
}
