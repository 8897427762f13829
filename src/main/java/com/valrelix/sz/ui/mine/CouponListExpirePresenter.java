/*
 * Loads coupon pages from fetchCouponList, using the current page and the "type" argument, and
 * drives a CouponListExpireFragment. Both showLoadedData overloads go to renderCouponList, which
 * shows the empty state for null or empty data and otherwise shows the list and sets its items.
 * onMoreLoaded passes each later page to addPageItems.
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

public final class CouponListExpirePresenter extends SimpleListPresenter {
    private HashMap viewCache;

    private void renderCouponList(CouponListResponse couponListResponse) {
        Intrinsics.checkParameterIsNotNull(couponListResponse, "res");
        // This calls the superclass PagedResponse overload, not this class's override, so the base
        // handling runs without re-entering renderCouponList.
        super.showLoadedData((PagedResponse) couponListResponse);
        if (CommonExtensionsKt.isNullOrEmpty(couponListResponse.data)) {
            ((CouponListExpireFragment) getMvpView()).showEmpty();
            return;
        }
        ((CouponListExpireFragment) getMvpView()).showList();
        ((CouponListExpireFragment) getMvpView()).setPageItems(couponListResponse.data);
    }

    @Override
    public final void showLoadedData(BaseResponse baseResponse) {
        // A response that is not a CouponListResponse fails here with a ClassCastException.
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
        // The base class sees the page before its data reaches the view.
        super.onMoreLoaded((PagedResponse) ((CouponListResponse) pagedResponse));
        ((CouponListExpireFragment) getMvpView()).addPageItems(((CouponListResponse) pagedResponse).data);
    }

    @Override
    public final Observable<CouponListResponse> createObservable() {
        // A missing "type" argument reads as 0, the Bundle default for getInt.
        return ApiService.INSTANCE.fetchCouponList(getPage(), getArguments().getInt("type"));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
