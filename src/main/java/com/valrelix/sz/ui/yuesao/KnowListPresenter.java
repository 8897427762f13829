/*
 * Fetches the article categories once when the presenter binds. It sends an
 * ArticleCategoryListRequest with a PageInfo built from 20 and unwraps the response. On success
 * the categories are stored in Prefs under "ArticleCategoryResponse" and then passed to the view's
 * onListLoaded. On failure the view's isActivityGone is called. The subscription joins the view's
 * own subscriptions so it is tied to the view's lifetime.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ArticleCategoryListRequest;
import unnamed.ArticleResponse;
import unnamed.BaseRequest;
import unnamed.CouponListListener;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.Prefs;
import unnamed.RequestFactory;
import unnamed.RxUtils;

/**
 * 知识列表
 */
public final class KnowListPresenter extends BasePresenter<CouponListListener> {

    @Override
    public final void onBind() {
        super.onBind();
        ApiService apiService = ApiService.INSTANCE;
        // Created fresh on each bind, so every bind repeats the same request.
        PageInfo pageInfo = new PageInfo(20);
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        Observable observable = ApiService.unwrapResponse(RequestFactory.send((BaseRequest)(new ArticleCategoryListRequest(pageInfo))));
        // A null observable throws here before anything is subscribed.
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ArticleC…)).responseWrapperLogic()");

        RxUtils.subscribeTo(observable.subscribe((Action1)(new Action1() {
            @Override
            public final void call(Object v) {
                ArticleResponse res = (ArticleResponse)v;
                Prefs prefs = Prefs.instance;
                // Stored before the view is told, so code reading Prefs during onListLoaded
                // already sees the new categories.
                Prefs.putList("ArticleCategoryResponse", res.data);
                // The same data list is handed to the view that was just saved.
                getFragment(KnowListPresenter.this).onListLoaded(res.data);
            }
        }), (Action1)(new Action1() {
            @Override
            public final void call(Object v) {
                CouponListListener view = getFragment(KnowListPresenter.this);
                // The failure path only calls isActivityGone; no error is passed on to the view.
                view.isActivityGone();
            }
        })), getMvpView2().getSubscriptions());
    }


    /**
     * Static accessor used by the anonymous callbacks to reach the bound view.
     */
    public static final CouponListListener getFragment(KnowListPresenter presenter) {
        return presenter.getMvpView2();
    }
    private HashMap viewCache93;

    @Override
    public final void clearViewCache() {
        if (viewCache93 != null) {
            viewCache93.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the cache map after the base teardown.
        clearViewCache();
    }
}
