/*
 * Completes the paged list presenter with Rx, so subclasses only supply createObservable. Both a
 * refresh and a load-more subscribe to a new stream from it. Each stream is wrapped in
 * loadingTransformer with this presenter as StateListener and stored in the view's subscription
 * set. Refresh results go to onDataLoaded and load-more results to onMoreLoaded, while errors from
 * either go to the view's error handler.
 */
package com.garravio.base.ui.base;

import java.util.HashMap;

import unnamed.ErrorAwareView;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Observer;
import unnamed.PagedResponse;
import unnamed.RxUtils;
import unnamed.StateListener;

public abstract class SimpleListPresenter<Res extends PagedResponse, V extends ErrorAwareView> extends PageListPresenter<Res, V> {

   private HashMap _$_findViewCache;
   private final Observer<Res> refreshObserver = new Observer<Res>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
         ((ErrorAwareView)SimpleListPresenter.this.getMvpView()).getErrorHandler().call(e);
      }

      @Override
      public void onNext(Res res) {
         Intrinsics.checkParameterIsNotNull(res, "res");
         SimpleListPresenter.this.onDataLoaded(res);
      }
   };
   private final Observer<Res> loadMoreObserver = new Observer<Res>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
         ((ErrorAwareView)SimpleListPresenter.this.getMvpView()).getErrorHandler().call(e);
      }

      @Override
      public void onNext(Res res) {
         Intrinsics.checkParameterIsNotNull(res, "res");
         SimpleListPresenter.this.onMoreLoaded(res);
      }
   };

   @Override
   public void clearViewCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   public abstract Observable<Res> createObservable();

   @Override
   public final void fetchData() {
      // createObservable is called for each fetch, so its stream can read the page counter as
      // advanced by the last loaded page.
      Observable observable = this.createObservable().compose(RxUtils.loadingTransformer((StateListener)this));
      Observer observer = this.loadMoreObserver;
      RxUtils.subscribeTo(observable.subscribe(observer), ((ErrorAwareView)this.getMvpView()).getSubscriptions());
   }

   @Override
   public final void onRefresh() {
      // super runs first, so the page counter is a fresh PageInfo before createObservable builds
      // the refresh request.
      super.onRefresh();
      Observable observable = this.createObservable().compose(RxUtils.loadingTransformer((StateListener)this));
      Observer observer = this.refreshObserver;
      RxUtils.subscribeTo(observable.subscribe(observer), ((ErrorAwareView)this.getMvpView()).getSubscriptions());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

}
