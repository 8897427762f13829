/*
 * Wraps a stream with a loading indicator. onShow runs on the main thread at subscription,
 * onDismiss runs when the stream completes or fails, and emissions are delivered on the main
 * thread.
 */
package unnamed;

import rx.Observable;
import rx.Observer;
import rx.observers.Observers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;

final class LoadingOperator<T, R> implements Observable.Transformer {
    final StateListener loading;

    LoadingOperator(StateListener loading) {
        super();
        this.loading = loading;
    }

    @Override
    public final Object call(Object o) {
        Observable source = (Observable) o;

        Action0 showAction = new Action0() {
            @Override
            public final void call() {
                loading.onShow();
            }
        };

        // This subscribeOn moves the subscribe call, and with it onShow, to the main thread; a
        // subscribeOn applied further upstream still decides where the source itself runs.
        Observable shown = source.doOnSubscribe(showAction).subscribeOn(AndroidSchedulers.mainThread());
        Action0 dismissAction = new Action0() {
            @Override
            public final void call() {
                loading.onDismiss();
            }
        };
        Action1 actions = Actions.empty();
        Action1 errorAction = Actions.toAction1(dismissAction);
        // Items pass through untouched; both error and completion call onDismiss.
        Observer subscriber = Observers.create(actions, errorAction, dismissAction);

        // doOnEach sits before observeOn, so onDismiss runs on whichever thread the source signals
        // on.
        return shown.doOnEach(subscriber).observeOn(AndroidSchedulers.mainThread());
    }
}
