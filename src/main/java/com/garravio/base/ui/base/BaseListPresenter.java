/*
 * Presenter base for list screens. On bind it hands the view a swipe-to-refresh listener that
 * calls the subclass's onRefresh. When data arrives through onDataLoaded or showLoadedData, it
 * tells the view to stop its refresh indicator.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;

import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SubscriptionHost;

public abstract class BaseListPresenter<Res extends BaseResponse, V extends SubscriptionHost> extends BasePresenter<V> {

   private HashMap _$_findViewCache;

   @Override
   @CallSuper
   public void onBind() {
      ((SubscriptionHost)this.getMvpView()).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            BaseListPresenter.this.onRefresh();
         }
      }));
   }

   // The loaded-data hook under the name some presenters override; paged lists route it.
   public void showLoadedData(Res res) {
      // PageListPresenter overrides both this method and onDataLoaded, so there the calls run the
      // other way, from onDataLoaded to this method.
      this.onDataLoaded(res);
   }

   public void onDataLoaded(Res res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      ((SubscriptionHost)this.getMvpView()).stopRefreshing();
   }

   @Override
   public void clearViewCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   public abstract void onRefresh();

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

}
