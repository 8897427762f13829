package unnamed;

import rx.Observable;

/**
 * ApiService under the names some callers use: create, prepare and toObservable are all
 * send(request), the reply envelope as an Observable.
 */
public final class RequestFactory extends ApiService {
    public static final RequestFactory INSTANCE = new RequestFactory();
    public static final RequestFactory instance = INSTANCE;

    /**
     * Private; use INSTANCE or the static methods.
     */
    private RequestFactory() {
    }

    /**
     * All three are the same untyped send; none of them uses TypedJsonRequest.
     */
    public static <T> Observable<ApiResponse<T>> create(BaseRequest req) {
        return send(req);
    }

    public static <T> Observable<ApiResponse<T>> prepare(BaseRequest req) {
        return send(req);
    }

    public static <T> Observable<ApiResponse<T>> toObservable(BaseRequest req) {
        return send(req);
    }
}
