/*
 * Presenter for the index screen, which shows home content cache-first. loadHomeData first renders
 * the last JSON copy saved in Prefs, then requests fresh data, saves it back and renders it again.
 * All rendering goes through showResponse, which also posts the banner list on RxBus. On bind, a
 * logged-in session is also checked for unpaid orders. updateDate stores a new service date and
 * then asks the view to reload; for logged-in users it syncs the date to the server first.
 */
package com.valrelix.sz.ui;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.BannerListEvent;
import kotlin.jvm.functions.Function0;
import unnamed.GsonHelper;
import unnamed.Function1Action;
import unnamed.IndexView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import rx.Observable;
import unnamed.OrderUnpayResponse;
import unnamed.Prefs;
import unnamed.RequestFactory;
import unnamed.RxBus;
import unnamed.RxUtils;
import unnamed.StateListener;
import kotlin.Unit;
import unnamed.UserSession;
import unnamed.YuesaoHomeRequest;
import unnamed.YuesaoHomeResult;

public final class IndexPresenter extends BasePresenter<IndexView> {

    private HashMap cache;

    /**
     * Returns true only if the saved JSON parsed and showResponse ran without throwing. A null
     * stored string, unparsable JSON or a null parse result all end in the catch, which logs the
     * exception and returns false.
     */
    private final boolean loadCachedData() {
        boolean success = true;
        try {
            Prefs prefs = Prefs.instance;
            String string = Prefs.getString("YuesaoHomeResponse");
            GsonHelper.JsonCompanion jsonCompanion = GsonHelper.companion;
            Intrinsics.checkParameterIsNotNull(string, "json");
            Intrinsics.checkParameterIsNotNull(YuesaoHomeResult.class, "tClass");
            showResponse((YuesaoHomeResult) GsonHelper.getGson().fromJson(string, (Class) YuesaoHomeResult.class));
        } catch (Exception e) {
            success = false;
            Logger.log((Throwable) e, "");
        }
        return success;
    }

    /**
     * The banner list is posted only when present. The view gets the full result and has its
     * refresh indicator hidden either way.
     */
    private final void showResponse(YuesaoHomeResult result) {
        if (result.banner != null) {
            RxBus rxBus = RxBus.instance;
            RxBus.post(new BannerListEvent(result.banner));
        }
        ((IndexView) getMvpView()).showYuesaoHome(result);
        ((IndexView) getMvpView()).hideRefresh();
    }

    public final void updateDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // Captures date and the presenter; when invoked it sets the session's service date and
        // then asks the view to reload its data.
        final class SetDateAction extends Lambda implements Function0 {
            SetDateAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                UserSession userSession = UserSession.instance;
                UserSession.setServiceDate(date);
                ((IndexView) getMvpView()).reloadData();
                return Unit.INSTANCE;
            }
        }
        Function0 setDateAction = new SetDateAction();
        UserSession userSession = UserSession.instance;
        // Logged in: updateUserInfo sends the date first, and the local date is set only on
        // success, through DateChangeCallback. A failure goes to errorAction and leaves the local
        // date unchanged. Logged out: the local update runs at once.
        if (UserSession.isLoggedIn()) {
            ApiService apiService = ApiService.INSTANCE;
            RxUtils.subscribeTo(ApiService.updateUserInfo(null, null, date, 11).subscribe(new DateChangeCallback(setDateAction), new Function1Action(ServiceDateErrorAction.INSTANCE)), getMvpView().getSubscriptions());
            return;
        }
        setDateAction.invoke();
    }

    @Override
    public final void onBind() {
        loadHomeData();
        UserSession userSession = UserSession.instance;
        if (UserSession.isLoggedIn()) {
            ApiService apiService = ApiService.INSTANCE;
            // Only a positive order_unpay count shows the tip; a count of zero or less shows
            // nothing.
            RxUtils.subscribeTo(ApiService.fetchOrderCheck().subscribe((Action1) new Action1() {
                @Override
                public final void call(Object obj) {
                    if (((OrderUnpayResponse) obj).order_unpay > 0) {
                        ((IndexView) getMvpView()).showOrderUnpayTip();
                    }
                }
            }, new Function1Action(UnpaidOrderCheckErrorAction.INSTANCE)), getMvpView().getSubscriptions());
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
        clearViewCache();
    }

    public final void loadHomeData() {
        // Must run before the request is built, because its result decides whether the loading
        // transformer is applied, and the cached content appears before the network result.
        boolean isCached = loadCachedData();
        ApiService apiService = ApiService.INSTANCE;
        RequestFactory requestFactory = RequestFactory.instance;
        UserSession userSession = UserSession.instance;
        // The request carries the current user id, so the cached response is whatever the last
        // successful request returned for that id.
        Observable observable = ApiService.unwrapResponse(RequestFactory.prepare((BaseRequest) new YuesaoHomeRequest(UserSession.getUserId())));
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "ApiService.send<YuesaoHo…)).responseWrapperLogic()");
        // a cached result is already shown, so only show the loading state without one
        observable = isCached ? observable : observable.compose(RxUtils.loadingTransformer((StateListener) this));
        RxUtils.subscribeTo(observable.subscribe((Action1) new Action1() {
            @Override
            public final void call(Object obj) {
                YuesaoHomeResult yuesaoHomeResult = (YuesaoHomeResult) obj;
                Prefs prefs = Prefs.instance;
                GsonHelper.JsonCompanion jsonCompanion = GsonHelper.companion;
                Intrinsics.checkExpressionValueIsNotNull((Object) yuesaoHomeResult, "it");
                // The fresh result overwrites the key that loadCachedData reads, so the next load
                // starts from it.
                Prefs.putString("YuesaoHomeResponse", jsonCompanion.toJson(yuesaoHomeResult));
                IndexPresenter presenter = IndexPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) yuesaoHomeResult, "it");
                // Rendering runs only after the save, so the screen and the stored copy show the
                // same data.
                presenter.showResponse(yuesaoHomeResult);
            }
        }, new Function1Action(HomeContentErrorAction.INSTANCE)), getMvpView().getSubscriptions());
    }
}
