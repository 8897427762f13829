/*
 * Requests coupon pages through fetchCouponList with the current page and the "type" argument, and
 * renders them into a BaseCouponListFragment. Each showLoadedData overload casts its response and
 * calls renderCouponList, which runs the base handling and logs the type and data. It then picks
 * showEmpty for null or empty data, or showList plus setPageItems. Pages after the first go
 * through onMoreLoaded to addPageItems.
 */
package com.valrelix.sz.ui.mine;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.CommonExtensionsKt;
import unnamed.CouponListResponse;
import unnamed.PagedResponse;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.Logger;

public final class CouponListUsedPresenter extends SimpleListPresenter {
    private HashMap viewCache;

    private void renderCouponList(CouponListResponse couponListResponse) {
        Intrinsics.checkParameterIsNotNull(couponListResponse, "res");
        // The explicit super call runs the base PagedResponse handling without dispatching back to
        // this class's override.
        super.showLoadedData((PagedResponse) couponListResponse);
        // Logging happens before the empty check, so empty pages are logged too.
        Logger.debug("res=====type" + getArguments().getInt("type"));
        Logger.debug("res=====Used" + couponListResponse.data);
        if (CommonExtensionsKt.isNullOrEmpty(couponListResponse.data)) {
            ((BaseCouponListFragment) getMvpView()).showEmpty();
            return;
        }
        ((BaseCouponListFragment) getMvpView()).showList();
        ((BaseCouponListFragment) getMvpView()).setPageItems(couponListResponse.data);
    }

    @Override
    public final void showLoadedData(BaseResponse baseResponse) {
        // Any response other than a CouponListResponse throws a ClassCastException at this cast.
        renderCouponList((CouponListResponse) baseResponse);
    }

    @Override
    public final void showLoadedData(PagedResponse pagedResponse) {
        renderCouponList((CouponListResponse) pagedResponse);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onMoreLoaded(PagedResponse pagedResponse) {
        Intrinsics.checkParameterIsNotNull(pagedResponse, "res");
        super.onMoreLoaded((PagedResponse) ((CouponListResponse) pagedResponse));
        ((BaseCouponListFragment) getMvpView()).addPageItems(((CouponListResponse) pagedResponse).data);
    }

    @Override
    public final Observable<CouponListResponse> createObservable() {
        // Without a "type" argument getInt yields 0, so the request then uses type 0.
        return ApiService.INSTANCE.fetchCouponList(getPage(), getArguments().getInt("type"));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
