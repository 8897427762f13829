package unnamed;

final class LoadingOperator<T, R> implements Observable.Transformer {
    final StateListener loading;

    LoadingOperator(StateListener loading) {
        super();
        this.loading = loading;
    }

    @Override
    public final Object call(Object o) {
        Observable source = (Observable) o;

        // onShow runs when the subscription starts, on the main thread because of the subscribeOn
        // below.
        Action0 showAction = new Action0() {
            @Override
            public final void call() {
                loading.onShow();
            }
        };

        Observable shown = source.lift(new OnSubscribeDoAction(showAction)).subscribeOn(AndroidSchedulers.mainThread());
        Action0 dismissAction = new Action0() {
            @Override
            public final void call() {
                loading.onDismiss();
            }
        };
        Actions.EmptyAction actions = Actions.empty();
        // Error and completion both dismiss, so the loader never stays visible after the stream
        // ends. Plain values trigger no action.
        Action1 errorAction = Actions.toAction1(dismissAction);
        CallbackSubscriber subscriber = new CallbackSubscriber(actions, errorAction, dismissAction);

        return Observable.create(new OnSubscribeCombine(shown, subscriber)).observeOn(AndroidSchedulers.mainThread());
    }
}
