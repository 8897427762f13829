package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.AsyncStream;
import unnamed.Callback;
import unnamed.CommentFinishView;
import unnamed.FinishErrorAdapter;
import unnamed.LifecycleSource;
import unnamed.NullChecks;
import unnamed.RxUtils;
import unnamed.ShareInfo;
import unnamed.UnaryFunction;

/**
 * Presenter for the finish screen after a comment is posted. It loads share info for the "id"
 * argument into the view.
 */
public final class CommentFinishPresenter extends BasePresenter<CommentFinishView> {
    private HashMap cache;

    /**
     * Static accessor so the anonymous callbacks below can reach the view.
     */
    public static final CommentFinishView viewOf(CommentFinishPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    /**
     * The lifecycle transformer ties the request to this presenter. Registering the subscription
     * in the view's subscriptions lets it be released with the view.
     */
    public final void loadShareInfo() {
        AsyncStream compose = ApiService.fetchShareInfo(getArguments().getLong("id")).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
        Callback<ShareInfo> onSuccess = (Callback) new Callback() {
            @Override
            public final void call(Object o) {
                ShareInfo shareInfo = (ShareInfo) o;
                CommentFinishView view = CommentFinishPresenter.viewOf(CommentFinishPresenter.this);
                // Throws if the stream delivers a null ShareInfo, so the view never receives null.
                NullChecks.checkNotNullValue(shareInfo, "it");
                view.showShareInfo(shareInfo);
            }
        };
        // The handler is a non-null singleton, so the null branch below is never taken.
        UnaryFunction errorHandler = (UnaryFunction) CommentFinishErrorHandler.INSTANCE;
        RxUtils.manage(compose.subscribe(onSuccess, (Callback) (errorHandler == null ? null : new FinishErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
