/*
 * Pages the filtered item index into YueSaoListFragment. The package-visible fields hold filter
 * and sort state, and nothing in this class writes them except day. createObservable reads them on
 * every request and packs them with the page into a YuesaoIndexRequest. A first-page result either
 * shows the empty state, or shows the list, scrolls to the top and replaces the items. Further
 * pages are appended.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.RequestFactory;
import unnamed.YuesaoIndexRequest;
import unnamed.YuesaoListResponse;

public final class YueSaoListPresenter extends SimpleListPresenter {
    /**
     * The nullable filters are passed to the request as null when unset.
     */
    Integer areaId;
    Date date;
    int day;
    Integer levelId;
    Integer serviceType;
    /**
     * Sort defaults are sortType 1 and sortOrder -1, boxed into the request as Integers.
     */
    int sortOrder = -1;
    int sortType = 1;
    private HashMap viewCache;

    private void handleData(YuesaoListResponse yuesaoListResponse) {
        Intrinsics.checkParameterIsNotNull(yuesaoListResponse, "res");
        super.onDataLoaded((PagedResponse) yuesaoListResponse);
        // A null or empty data collection shows the empty state and skips setPageItems, so this
        // call does not replace the existing items.
        if (CommonExtensionsKt.isNullOrEmpty((Collection) yuesaoListResponse.data)) {
            ((YueSaoListFragment) getMvpView2()).showEmpty();
            return;
        }
        ((YueSaoListFragment) getMvpView2()).showList();
        ((YueSaoListFragment) getMvpView2()).getRecyclerView().scrollToPosition(0);
        ((YueSaoListFragment) getMvpView2()).setPageItems(yuesaoListResponse.data);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // day is read after the base bind, with 26 if the argument is absent. Before that it is 0.
        this.day = getArguments().getInt("day", 26);
    }

    @Override
    public final void onDataLoaded(BaseResponse baseResponse) {
        handleData((YuesaoListResponse) baseResponse);
    }

    @Override
    public final void onDataLoaded(PagedResponse pagedResponse) {
        handleData((YuesaoListResponse) pagedResponse);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onMoreLoaded(PagedResponse pagedResponse) {
        // Unlike the first page, there is no empty check here: an empty page is simply appended.
        YuesaoListResponse yuesaoListResponse = (YuesaoListResponse) pagedResponse;
        Intrinsics.checkParameterIsNotNull(yuesaoListResponse, "res");
        super.onMoreLoaded((PagedResponse) yuesaoListResponse);
        ((YueSaoListFragment) getMvpView2()).addPageItems(yuesaoListResponse.data);
    }

    @Override
    public final Observable<YuesaoListResponse> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        PageInfo page = getPage();
        // Every field is read at call time, so a reload after a filter change sends the new
        // values.
        int i = this.day;
        Date date = this.date;
        Integer num = this.sortType;
        Integer num2 = this.sortOrder;
        Integer num3 = this.serviceType;
        Integer num4 = this.areaId;
        Integer num5 = this.levelId;
        // A null page throws here before the request is built.
        Intrinsics.checkParameterIsNotNull(page, "pageInfo");
        YuesaoIndexRequest yuesaoIndexRequest = new YuesaoIndexRequest(page, i, date, num, num2, num3, num4, num5);
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        Observable unwrapResponse = ApiService.responseWrapperLogic(RequestFactory.send(yuesaoIndexRequest));
        Intrinsics.checkExpressionValueIsNotNull(unwrapResponse, "ApiService.send<YueSaoLi\u2026t).responseWrapperLogic()");
        return unwrapResponse;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
