/*
 * Feeds the comment-finished view: loadShareInfo fetches share info for the "id" argument and
 * passes it to the view's share method. Errors go to RxUtils.errorAction through
 * CommentFinishErrorHandler wrapped in OrderErrorAction. The subscription is bound to the
 * presenter lifecycle and stored in the view's subscription set, and onDestroyView clears the view
 * cache after the base teardown.
 */
package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ApiService;
import rx.Observable;
import rx.functions.Action1;
import unnamed.CommentFinishView;
import unnamed.OrderErrorAction;
import unnamed.LifecycleSource;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxUtils;
import unnamed.ShareInfo;
import kotlin.jvm.functions.Function1;

public final class CommentFinishPresenter extends BasePresenter<CommentFinishView> {
    private HashMap cache;

    /**
     * Static accessor that lets the anonymous success callback reach the view through the outer
     * presenter.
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

    public final void loadShareInfo() {
        // Needs arguments holding a long "id" before this is called; the view must also be
        // attached, since its subscription set is read below.
        Observable compose = ApiService.fetchShareInfo(getArguments().getLong("id")).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
        Action1<ShareInfo> onSuccess = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                ShareInfo shareInfo = (ShareInfo) o;
                CommentFinishView view = CommentFinishPresenter.viewOf(CommentFinishPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(shareInfo, "it");
                view.share(shareInfo);
            }
        };
        Function1 errorHandler = (Function1) CommentFinishErrorHandler.INSTANCE;
        RxUtils.manage(compose.subscribe(onSuccess, (Action1) (errorHandler == null ? null : new OrderErrorAction(errorHandler))), getMvpView().getSubscriptions());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
