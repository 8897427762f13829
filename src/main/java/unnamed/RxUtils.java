package unnamed;

public final class RxUtils {
    private static final Action1<Throwable> errorHandler;

    /**
     * Shows loading when a subscriber attaches and dismisses it on error or completion.
     */
    public static final <T> Observable.Transformer<T, T> loadingTransformer(StateListener loading) {
        Intrinsics.checkParameterIsNotNull(loading, "loading");
        return (Observable.Transformer) (new LoadingOperator(loading));
    }

    public static final <T> Observable<T> ioToMain(Observable<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Subscribes on the io scheduler and delivers results on the main thread.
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
     * Ties the subscription's lifetime to sub.
     */
    public static final void subscribeTo(Subscription $receiver, CompositeDisposable sub) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(sub, "sub");
        sub.add($receiver);
    }

    public static final void handleError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        errorHandler.call(error);
    }

    static {
        // Shared default handler that logs and shows a toast for every error.
        errorHandler = (Action1) ErrorLogger.instance;
    }
}
