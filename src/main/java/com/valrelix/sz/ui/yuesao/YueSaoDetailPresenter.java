/*
 * Loads and drives the detail screen for one item. On bind it starts two independent requests, one
 * for the detail record and one for show items, and pushes each result to the ProductListener
 * view. The role argument is read once and cached, with default 1. It chooses the detail endpoint
 * and is also sent with the show-list, collect and share requests. Every subscription is
 * registered with the view's subscription holder through RxUtils.subscribeTo. Failures go to
 * RxUtils.errorAction through the per-call handler objects. The view triggers toggleCollect and
 * share through favoriteOrUnfavorite and onMenuSelected.
 */
package com.valrelix.sz.ui.yuesao;

import android.content.Context;

import com.valrelix.sz.ui.pub.ShareActivity;
import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.CallForwarderFourteen;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.ProductListener;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.ShareInfo;
import unnamed.StateListener;
import unnamed.UserSession;
import unnamed.YuesaoCollectInsertRequest;
import unnamed.YuesaoDetail;
import unnamed.YuesaoShowListResult;
import unnamed.AppShareRequest;

public final class YueSaoDetailPresenter extends BasePresenter<ProductListener> {
    static final KProperty[] PROPERTIES = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(YueSaoDetailPresenter.class), "role", "getRole()I"))};
    /**
     * Reads the role argument on first access and caches it, so later changes to the arguments are
     * not seen. A missing role gives 1.
     */
    private final Lazy roleLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return YueSaoDetailPresenter.this.getArguments().getInt("role", 1);
        }
    });
    private HashMap viewCache;

    /**
     * Static accessor so the anonymous callbacks below can reach the view.
     */
    public static final ProductListener getView(YueSaoDetailPresenter presenter) {
        return presenter.getMvpView2();
    }

    private final int getRole() {
        return ((Number) this.roleLazy.getValue()).intValue();
    }

    @Override
    public final void onBind() {
        Observable compose;
        // Role 2 calls fetchSkillerDetail with only the id. Any other role, including the default
        // 1, calls fetchYuesaoDetailByType with the id and the day argument, and day falls back to
        // 26.
        switch (getRole()) {
            case 2:
                ApiService apiService = ApiService.INSTANCE;
                compose = ApiService.fetchSkillerDetail(getArguments().getLong("id"));
                break;
            default:
                ApiService apiService2 = ApiService.INSTANCE;
                compose = ApiService.fetchYuesaoDetailByType(getArguments().getLong("id"), getArguments().getInt("day", 26));
                break;
        }
        // The loading transformer is given this presenter as its StateListener, and the
        // subscription joins the view's holder.
        RxUtils.subscribeTo(compose.compose(RxUtils.loadingTransformer((StateListener) this)).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                YuesaoDetail yuesaoDetail = (YuesaoDetail) o;
                // The view receives is_collect first, then profile, then credit, all from the same
                // response.
                YueSaoDetailPresenter.getView(YueSaoDetailPresenter.this).onCountChanged(yuesaoDetail.is_collect);
                ProductListener view = YueSaoDetailPresenter.getView(YueSaoDetailPresenter.this);
                YuesaoDetail.YuesaoProfile yuesaoProfile = yuesaoDetail.profile;
                // If profile is null this throws: is_collect has already reached the view, but
                // profile and credit have not.
                if (yuesaoProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profile");
                }
                view.onProductSelected(yuesaoProfile);
                view = YueSaoDetailPresenter.getView(YueSaoDetailPresenter.this);
                YuesaoDetail.YuesaoCredit yuesaoCredit = yuesaoDetail.credit;
                // Same for credit. A null credit throws after the profile has already been shown.
                if (yuesaoCredit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("credit");
                }
                view.onProductSelected(yuesaoCredit);
            }
        }, new CallForwarderFourteen(DetailLoadErrorHandler.INSTANCE)), getMvpView2().getSubscriptions());
        ApiService apiService3 = ApiService.INSTANCE;
        // The show list is requested with PageInfo(3), the same id and the cached role. It is
        // subscribed right after the detail request and is not chained to it, so neither waits for
        // the other.
        RxUtils.subscribeTo(ApiService.fetchYuesaoShowList(new PageInfo(3), getArguments().getLong("id"), getRole()).compose(RxUtils.loadingTransformer((StateListener) this)).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                YuesaoShowListResult yuesaoShowListResult = (YuesaoShowListResult) o;
                ProductListener view = YueSaoDetailPresenter.getView(YueSaoDetailPresenter.this);
                // A null list result throws here instead of reaching the view.
                Intrinsics.checkExpressionValueIsNotNull(yuesaoShowListResult, "it");
                view.onProductSelected(yuesaoShowListResult);
            }
        }, new CallForwarderFourteen(ShowListErrorHandler.INSTANCE)), getMvpView2().getSubscriptions());
    }

    /**
     * When isSelected is true, a collect-insert request is sent for the current user. Otherwise
     * cancelCollect is called. Both paths ignore the result and report errors only through
     * errorAction.
     */
    public final void toggleCollect(long id, boolean isSelected) {
        // Each branch subscribes and returns on its own. Neither is composed with
        // loadingTransformer, unlike onBind and share.
        Observable compose;
        Action1 onNext;
        if (isSelected) {
            ApiService apiService = ApiService.INSTANCE;
            int role = getRole();
            RequestFactory requestFactory = RequestFactory.INSTANCE;
            UserSession userSession = UserSession.INSTANCE;
            // The insert request carries UserSession's user id, the given id and the cached role.
            compose = ApiService.responseWrapperLogic(RequestFactory.send(new YuesaoCollectInsertRequest(UserSession.getUserId(), id, role)));
            Intrinsics.checkExpressionValueIsNotNull(compose, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
            onNext = CollectSuccessAction.INSTANCE;
            RxUtils.subscribeTo(compose.subscribe(onNext, new CallForwarderFourteen(CollectErrorHandler.INSTANCE)), getMvpView2().getSubscriptions());
            return;
        }
        // Cancelling passes only the id and role to cancelCollect, with no user id.
        compose = ApiService.INSTANCE.cancelCollect(id, getRole());
        onNext = CollectCancelSuccessAction.INSTANCE;
        RxUtils.subscribeTo(compose.subscribe(onNext, new CallForwarderFourteen(CollectCancelErrorHandler.INSTANCE)), getMvpView2().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final void share() {
        ApiService apiService = ApiService.INSTANCE;
        // The share request uses the id argument, not an id passed in, together with the cached
        // role.
        long j = getArguments().getLong("id");
        int role = getRole();
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        // A failure goes to errorAction through DetailShareErrorHandler and no share screen is
        // opened.
        RxUtils.subscribeTo(ApiService.responseWrapperLogic(RequestFactory.send(new AppShareRequest(j, role))).compose(RxUtils.loadingTransformer((StateListener) this)).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                ShareInfo shareInfo = (ShareInfo) o;
                YueSaoDetailPresenter yueSaoDetailPresenter = YueSaoDetailPresenter.this;
                ShareActivity.IntentFactory createIntent = ShareActivity.Companion;
                // A null context at callback time throws here, before the share intent is built.
                Context context = YueSaoDetailPresenter.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // The icon, link, title and desc fields of the ShareInfo response are passed to
                // createIntent in that order.
                yueSaoDetailPresenter.startActivity(((ShareActivity.IntentFactory) null).createIntent(context, shareInfo.icon, shareInfo.link, shareInfo.title, shareInfo.desc));
            }
        }, new CallForwarderFourteen(DetailShareErrorHandler.INSTANCE)), getMvpView2().getSubscriptions());
    }

    @Override
    public final void onDestroyView() {
        // Base teardown runs first, then viewCache is emptied.
        super.onDestroyView();
        clearViewCache();
    }

    /** toggleCollect under the name the detail screen calls it by. */
    public final void favoriteOrUnfavorite(long id, boolean isSelected) {
        toggleCollect(id, isSelected);
    }

    /** The menu's only item shares this caregiver. */
    public final void onMenuSelected() {
        share();
    }
}
