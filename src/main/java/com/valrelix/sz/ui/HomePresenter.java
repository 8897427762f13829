/*
 * Presenter for the home screen. On bind it requests the city configuration and hands the result
 * to the view through CityConfigCallback, sending failures to RxUtils.errorAction. For a logged-in
 * session it also sends a login info report. Both subscriptions go into the view's subscription
 * set via RxUtils.subscribeTo. The cache map is only ever cleared here, by clearViewCache and when
 * the view is destroyed.
 */
package com.valrelix.sz.ui;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ApiService;
import rx.functions.Action1;
import unnamed.BaseRequest;
import unnamed.ConfigCityRequest;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import unnamed.Function1Action;
import unnamed.HomeView;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.UserSession;

public final class HomePresenter extends BasePresenter<HomeView> {

    private HashMap cache;

    /**
     * Static bridge so package-level callbacks such as CityConfigCallback can reach the bound view.
     */
    public static final HomeView getView(HomePresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void onBind() {
        super.onBind();
        ApiService apiService = ApiService.INSTANCE;
        RequestFactory requestFactory = RequestFactory.instance;
        // RequestFactory.prepare readies the ConfigCityRequest, and unwrapResponse yields the
        // Observable whose items CityConfigCallback receives as AreaListResponse.
        Observable configObservable = ApiService.unwrapResponse(RequestFactory.prepare((BaseRequest) new ConfigCityRequest()));
        Intrinsics.checkExpressionValueIsNotNull((Object) configObservable, "ApiService.send<ConfigCi…)).responseWrapperLogic()");
        // Function1Action adapts the Kotlin function singleton into the Rx error action that
        // subscribe expects.
        RxUtils.subscribeTo(configObservable.subscribe(new CityConfigCallback(this), new Function1Action(CityConfigErrorAction.INSTANCE)), getMvpView().getSubscriptions());
        UserSession userSession = UserSession.instance;
        // The login info report sends the package name; both its result and its error are
        // dropped by the two empty actions.
        if (UserSession.isLoggedIn()) {
            ApiService apiService2 = ApiService.INSTANCE;
            // The package name comes from the presenter's context through Anko's getCtx helper.
            String packageName = SupportContextUtilsKt.getCtx(this).getPackageName();
            Intrinsics.checkExpressionValueIsNotNull((Object) packageName, "ctx.packageName");
            RxUtils.subscribeTo(ApiService.sendLoginInfo(packageName).subscribe(VersionCheckSuccessAction.INSTANCE, VersionCheckErrorAction.INSTANCE), getMvpView().getSubscriptions());
        }
    }

    @Override
    public final void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so no cached entries outlive the destroyed view.
        clearViewCache();
    }
}
