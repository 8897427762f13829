/*
 * Adds paging to the list presenter. A refresh starts a new PageInfo and fetches, the view's
 * load-more callback calls fetchData, and each loaded page advances the page counter and tells the
 * view whether more can be loaded. First-page results flow from onDataLoaded to showLoadedData,
 * which stops the refresh indicator and updates paging. Later pages flow through onMoreLoaded,
 * which only updates paging.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;

import java.util.HashMap;

import unnamed.ErrorAwareView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import kotlin.Unit;

public abstract class PageListPresenter<Res extends PagedResponse, V extends ErrorAwareView> extends BaseListPresenter<Res, V> {

   protected PageInfo page;
   private HashMap _$_findViewCache;

   private final void onPageLoaded(Res res) {
      ((ErrorAwareView)this.getMvpView()).setCanLoadMore((float)res.total / res.size > res.page);
      PageInfo page = this.page;
      // page is set only by onRefresh, so a page that arrives before any refresh throws here.
      if(page == null) {
         Intrinsics.throwUninitializedPropertyAccessException("page");
      }

      page.page++;
      ((ErrorAwareView)this.getMvpView()).setLoading(false);
   }

   @Override
   @CallSuper
   public void onBind() {
      super.onBind();
      // Loads the next page when the view asks for more.
      final class LoadMoreCallback extends Lambda implements Function0 {
         LoadMoreCallback() {
            super(0);
         }

         @Override
         public final Object invoke() {
            PageListPresenter.this.fetchData();
            return Unit.INSTANCE;
         }
      }
      ((ErrorAwareView)this.getMvpView()).setOnLoadMore((Function0)(new LoadMoreCallback()));
      ((ErrorAwareView)this.getMvpView()).getSwipeRefreshLayout().post((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ((ErrorAwareView)PageListPresenter.this.getMvpView()).getSwipeRefreshLayout().setRefreshing(true);
            PageListPresenter.this.onRefresh();
         }
      }));
   }

   public abstract void fetchData();

   protected final PageInfo getPageInfo() {
      return this.getPage();
   }

   protected final PageInfo getPage() {
      PageInfo page = this.page;
      if(page == null) {
         Intrinsics.throwUninitializedPropertyAccessException("page");
      }

      return page;
   }

   @Override
   @CallSuper
   public void onRefresh() {
      // Replaced rather than reset, so each refresh starts paging from the PageInfo defaults.
      this.page = new PageInfo();
   }

   @Override
   @CallSuper
   public void onDataLoaded(Res res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      this.showLoadedData(res);
   }

   /**
    * What a loaded first page does here, under the name some presenters override it by: they
    * show the items and call this for the paging state.
    */
   @Override
   public void showLoadedData(Res res) {
      super.onDataLoaded(res);
      this.onPageLoaded(res);
   }

   @CallSuper
   public void onMoreLoaded(Res res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      this.onPageLoaded(res);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

}
