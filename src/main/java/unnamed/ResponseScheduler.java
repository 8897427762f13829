/*
 * Stateless Rx transformer shared through INSTANCE. It subscribes the upstream on the io scheduler
 * and delivers items on the Android main thread; ApiRepository.responseWrapperLogic applies it
 * after unwrapping.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class ResponseScheduler<T, R> implements Observable.Transformer {
    public static final ResponseScheduler INSTANCE = new ResponseScheduler<>();

    @Override
    public final Object call(Object observable) {
        return ((Observable) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
