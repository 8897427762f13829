/*
 * Paged list presenter whose createObservable builds a listing request from the base's page info
 * and this presenter's filter fields, so any change to them applies to the next request. Results
 * of the first load go through renderResult, which shows the empty state or fills the list and
 * scrolls it to the top. Results of later pages are appended through onMoreLoaded. The view is
 * always cast to YuYingListFragment.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.RequestFactory;
import unnamed.YuesaoListResponse;
import unnamed.YuyingSkillerIndexRequest;

public final class YuYingListPresenter extends SimpleListPresenter {

    /**
     * Filter fields may be null and are passed to the request as they are; they are
     * package-visible so other code in the package can set them before a reload.
     */
    Integer categoryId;

    Integer maxPrice,minPrice;

    Date date;

    /**
     * Defaults to -1, set in the constructor.
     */
    int sortType;
    /**
     * Starts at 1 and is sent with pageInfo; nothing here changes it between pages.
     */
    int pageNo;

    public YuYingListPresenter(){
        pageNo = 1;
        sortType = -1;
    }

    /**
     * The base's onDataLoaded runs first, then the fragment shows either the empty state or the
     * list.
     */
    private void renderResult(YuesaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded((PagedResponse) res);
        // Null or empty data shows the empty state; otherwise the list is scrolled to position 0
        // before its items are replaced, so a new first page starts at the top.
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.data)) {
            ((YuYingListFragment) this.getMvpView2()).showEmpty();
        } else {
            ((YuYingListFragment) this.getMvpView2()).showList();
            ((YuYingListFragment) this.getMvpView2()).getRecyclerView().scrollToPosition(0);
            ((YuYingListFragment) this.getMvpView2()).setPageItems(res.data);
        }

    }


    @Override
    public final void onDataLoaded(BaseResponse res) {
        // Both overloads cast to YuesaoListResponse, so any other response type fails with
        // ClassCastException.
        this.renderResult((YuesaoListResponse)res);
    }

    @Override
    public final void onDataLoaded(PagedResponse res) {
        this.renderResult((YuesaoListResponse)res);
    }

    @Override
    public final void clearViewCache() {
        if (!(cache == null)) cache.clear();
    }

    @Override
    public final void onMoreLoaded(PagedResponse res){
        // Appends rather than replaces and does not check for empty data, unlike renderResult.
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onMoreLoaded((PagedResponse)res);
        ((YuYingListFragment)this.getMvpView2()).addPageItems(((YuesaoListResponse)res).data);
    }

    @Override
    public final Observable<YuesaoListResponse> createObservable() {
        PageInfo pageInfo = this.getPage();
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        // Filters are read when the request is built, so they should be set before the base
        // triggers a load.
        YuyingSkillerIndexRequest request = new YuyingSkillerIndexRequest(pageInfo, date, pageNo, sortType, maxPrice, minPrice, categoryId);
        Observable httpResponse = ApiService.unwrapResponse(RequestFactory.toObservable((BaseRequest) request));
        Intrinsics.checkExpressionValueIsNotNull(httpResponse, "ApiService.send<YueSaoLi…t).responseWrapperLogic()");
        return httpResponse;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The base teardown runs first, then the local cache is cleared.
        clearViewCache();
    }


    private HashMap cache;
}
