package unnamed;

import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends requests to the server through Volley and checks the reply's code; the typed fetch and
 * create wrappers are ApiRepository's, reached through this class too.
 */
public class ApiService extends ApiRepository {
    /** The envelope codes the server sends (its side: backend.Api in stubs/server). */
    public static final int CODE_OK = 0;
    public static final int CODE_TOKEN_EXPIRED = 10003;

    public static final ApiService INSTANCE = new ApiService();
    public static final ApiService instance = INSTANCE;

    /** Made once, on the first call. */
    private static RequestQueue queue;

    /**
     * Package-private, so RequestFactory in this package can extend it.
     */
    ApiService() {
    }

    public static <T> Observable<ApiResponse<T>> send(BaseRequest req) {
        return send(req, false);
    }

    /**
     * Posts the request when subscribed. The reply's data is read as the request's RequestRouter
     * class, from the data field or, when typed, from the whole body (TypedJsonRequest). A code
     * other than CODE_OK ends in ApiServerException with the server's msg (an expired token also
     * sends the local "All" broadcast with action "TokenExpired"); a failed exchange ends in
     * NetworkException.
     */
    public static <T> Observable<ApiResponse<T>> send(final BaseRequest req, final boolean typed) {
        // Nothing is sent until subscription; each subscription posts a new request.
        return Observable.create(new Observable.OnSubscribe<ApiResponse<T>>() {
            @Override
            public void call(final Subscriber<? super ApiResponse<T>> subscriber) {
                // The reply class is looked up from the request's class; every call goes to url().
                RequestSpec spec = new RequestSpec(Endpoint.url(), req, new Endpoint(RequestRouter.getResponseClass((Class) req.getClass())));
                Response.Listener<ApiResponse<T>> listener = new Response.Listener<ApiResponse<T>>() {
                    @Override
                    public void onResponse(ApiResponse<T> response) {
                        // Only CODE_OK reaches onNext; any other code ends the stream with an
                        // error.
                        if (response.getCode() == CODE_OK) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                            return;
                        }
                        // The broadcast goes out before the error, whether or not the subscriber
                        // handles errors.
                        if (response.getCode() == CODE_TOKEN_EXPIRED) {
                            AppContextHolder.sendLocalBroadcast(new Intent("All").putExtra("action", "TokenExpired"));
                        }
                        // String.valueOf turns a missing msg into the text "null".
                        subscriber.onError(new ApiServerException(response.getCode(), String.valueOf(response.getMsg())));
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley's error is only logged; the subscriber sees a plain
                        // NetworkException.
                        Logger.log(error, "");
                        subscriber.onError(new NetworkException());
                    }
                };
                Request<ApiResponse<T>> request = typed ? new TypedJsonRequest<T>(spec, listener, errorListener)
                        : new JsonRequest<T>(spec, listener, errorListener);
                // Every call goes to one URL, so Volley's cache (keyed by URL) must stay out; a
                // retry could repeat an order.
                request.setShouldCache(false);
                // Allows 15 s and 0 retries, so a timed-out call fails instead of being sent
                // again.
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
                queue().add(request);
            }
        });
    }

    /** The reply's data, delivered on the main thread (same as responseWrapperLogic). */
    public static <T> Observable<T> unwrapResponse(Observable<ApiResponse<T>> observable) {
        return responseWrapperLogic(observable);
    }

    /**
     * Synchronized so two first callers cannot make two queues.
     */
    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(AppContextHolder.getAppContext());
        }
        return queue;
    }
}
