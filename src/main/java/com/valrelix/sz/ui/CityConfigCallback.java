/*
 * Success callback for HomePresenter's city config request: it casts each emitted item to
 * AreaListResponse and passes it to the presenter's bound HomeView through onLocationLoaded.
 */
package com.valrelix.sz.ui;

import rx.functions.Action1;
import unnamed.AreaListResponse;
import unnamed.HomeView;
import kotlin.jvm.internal.Intrinsics;

final class CityConfigCallback<T> implements Action1 {
    final HomePresenter presenter;

    CityConfigCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void call(Object obj) {
        AreaListResponse areaListResponse = (AreaListResponse) obj;
        HomeView view = HomePresenter.getView(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(areaListResponse, "it");
        view.onLocationLoaded(areaListResponse);
    }
}
