/*
 * Stateless map function. It casts each item to ApiResponse and returns its data, so any other
 * input throws ClassCastException.
 */
package unnamed;

import rx.functions.Func1;

final class ResponseUnwrapper<T, R> implements Func1<T, R> {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper<>();

    @Override
    public final Object call(Object response) {
        return ((ApiResponse) response).getData();
    }
}
