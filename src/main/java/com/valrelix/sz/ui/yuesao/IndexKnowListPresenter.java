/*
 * Loads a short article list for the home screen and shows it in IndexKnowListFragment. onBind
 * first prepares the list. onRefresh then requests articles for the fixed keyword "深圳月嫂" with a
 * new PageInfo built from 3, and replaces the fragment's items with the result. Failures go to
 * NoOpCallback and are dropped. The subscription is added to the fragment's disposables so it is
 * bound to that view.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.BaseListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import rx.functions.Action1;
import unnamed.ArticleSearchResponse;
import unnamed.PageInfo;
import unnamed.RxUtils;

/**
 * 首页知识列表显示控制
 * Presenter of [IndexKnowListFragment]
 */
public final class IndexKnowListPresenter extends BaseListPresenter<ArticleSearchResponse, IndexKnowListFragment> {


    @Override
    public final void onBind() {
        super.onBind();
        // initList must run before onRefresh fills the list.
        getMvpView2().initList();
    }

    @Override
    public final void onRefresh() {
        ApiService apiService = ApiService.INSTANCE;
        // Builds a new PageInfo on every refresh, so each call asks for the same first request
        // regardless of earlier loads.
        RxUtils.subscribeTo(ApiService.fetchArticleList(new PageInfo(3), "深圳月嫂").subscribe((Action1)new Action1() {
            @Override
            public final void call(Object v) {
                ArticleSearchResponse item = (ArticleSearchResponse)v;
                // setItems replaces the list contents rather than appending.
                getFragment(IndexKnowListPresenter.this).setItems(item.data);
            }
        },NoOpCallback.INSTANCE), ((IndexKnowListFragment)getMvpView2()).disposables);
    }

    @Override
    public final void clearViewCache() {
        if (viewCache89 != null) {
            viewCache89.clear();
        }
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the presenter's view.
     */
    public static final IndexKnowListFragment getFragment(IndexKnowListPresenter presenter) {
        return presenter.getMvpView2();
    }

    private HashMap viewCache89;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The base teardown runs before the cache map is emptied.
        clearViewCache();
    }

}
