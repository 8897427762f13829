/*
 * Fetches coupon pages with fetchCouponList, using the current page and the "type" argument, and
 * shows them in a BaseCouponListFragment. Both showLoadedData overloads funnel into
 * renderCouponList. It runs the base handling and logs the type and data, then shows the empty
 * state when data is null or empty, or else the list with those items. onMoreLoaded hands later
 * pages to addPageItems.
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

public final class CouponListPresenter extends SimpleListPresenter {
    private HashMap viewCache;

    private void renderCouponList(CouponListResponse couponListResponse) {
        Intrinsics.checkParameterIsNotNull(couponListResponse, "res");
        // Going through super reaches the base PagedResponse handling directly; calling this
        // class's overload would loop back into renderCouponList.
        super.showLoadedData((PagedResponse) couponListResponse);
        // Both debug lines run before the empty check, so every first page is logged, empty or
        // not.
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
        // The cast throws a ClassCastException for any response other than a CouponListResponse.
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
        // getPage supplies the page number; a missing "type" argument reads as 0 through
        // Bundle.getInt.
        return ApiService.INSTANCE.fetchCouponList(getPage(), getArguments().getInt("type"));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
