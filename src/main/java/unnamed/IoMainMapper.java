/*
 * Transformer that subscribes upstream on the io scheduler and delivers emissions on the Android
 * main thread; callers share it through the static instance.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class IoMainMapper<T, R> implements Observable.Transformer {
    public static final IoMainMapper instance;

    @Override
    public final Object call(Object o) {
        return ((Observable) o).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static {
        instance = new IoMainMapper();
    }
}
