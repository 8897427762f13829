/*
 * Sends a new display name to the server. On success it stores the name in UserSession, posts a
 * UserInfoChangedEvent on RxBus and calls the view's onNameChanged. Failures go to
 * RxUtils.errorAction through ErrorActionReference, and the subscription is added to the view's
 * subscription collection so it follows the view. viewCache is only ever cleared, in
 * onDestroyView.
 */
package com.valrelix.sz.ui.mine;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.UserInfoChangedEvent;
import unnamed.ChangeNameView;
import unnamed.Function1Action;
import unnamed.IdentifiedEntity;
import unnamed.RxBus;
import unnamed.RxUtils;
import unnamed.UserSession;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Action1;

public final class ChangeNamePresenter extends BasePresenter<ChangeNameView> {
    private HashMap viewCache;

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * On success the new name is stored locally before the view is told, so anything reacting to
     * UserInfoChangedEvent or onNameChanged reads the updated name.
     */
    public final void saveName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        // Only the name is supplied here; the two nulls and the trailing 14 are passed to
        // ApiService as they stand.
        Observable request = ApiService.INSTANCE.updateUserInfo(str, null, null, 14);
        Action1<IdentifiedEntity> onSuccess = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                UserSession.INSTANCE.setName(str);
                RxBus.post(new UserInfoChangedEvent());
                ChangeNamePresenter.this.getMvpView().onNameChanged();
            }
        };
        Function1 errorHandler = (Function1) ErrorActionReference.INSTANCE;
        // ErrorActionReference.INSTANCE is a static constant, so the null check always takes the
        // wrapping branch. Function1Action adapts the Kotlin function to the RxJava Action1 that
        // subscribe expects.
        RxUtils.subscribeTo(request.subscribe(onSuccess, (Action1) (errorHandler == null ? null : new Function1Action(errorHandler))), getMvpView().getSubscriptions());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
