/*
 * Presenter base built as a support fragment attached to the screen it drives. It looks up its
 * view lazily: the parent fragment if that implements MVP.View, or else the hosting activity, and
 * it throws when neither does. onBind runs from onActivityCreated, so subclasses wire up the view
 * there, after the host exists. onShow and onDismiss are forwarded to the view only when it also
 * implements StateListener. A destroy LifecycleEvent is posted to RxBus before the fragment is
 * torn down, and a Gson instance is created lazily on first use.
 */
package com.garravio.base.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.MVP;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.StateListener;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.RxBus;

public abstract class BasePresenter<V extends MVP.View>
   extends Fragment
   implements StateListener, LifecycleSource {

   /**
    * Resolved on the first getMvpView call and cached afterwards, so the view stays the same for
    * the life of this presenter. Calling it when there is neither a parent nor an activity
    * implementing MVP.View throws.
    */
   private final Lazy mvpView$delegate = LazyKt.lazy((Function0)(new MvpViewInitializer()));
   /**
    * Depends on mvpView, so its first use also resolves the view.
    */
   private final Lazy callback$delegate = LazyKt.lazy((Function0)(new CallbackInitializer()));
   /**
    * Each presenter gets its own Gson, built by Creator the first time the value is read.
    */
   public final Lazy mGson$delegate = LazyKt.lazy((Function0)Creator.INSTANCE);
   private HashMap _$_findViewCache;
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mvpView", "getMvpView()Lcom/garravio/base/ui/base/MVP$View;"))
      , (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
      BasePresenter.class), "dialog", "getDialog()Lcom/garravio/ui/IProgressDialog;")), (KProperty) Reflection.property1(
      new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mGson", "getMGson()Lcom/google/gson/Gson;"))};

   // Resolves the view from the parent fragment, falling back to the hosting activity.
   private final class MvpViewInitializer extends Lambda<V> implements Function0<V> {
      MvpViewInitializer() {
         super(0);
      }

      @Override
      public final V invoke() {
         // The parent fragment wins; an activity that implements MVP.View is used only when the
         // parent is absent or does not implement it.
         Fragment parentFragment = (Fragment) BasePresenter.this.getParentFragment();
         MVP.View view = (MVP.View)(parentFragment instanceof MVP.View ? parentFragment : null);
         if(view == null) {
            FragmentActivity activity = (FragmentActivity) BasePresenter.this.getActivity();
            view = (MVP.View)(activity instanceof MVP.View ? activity : null);
         }
         if(view == null) {
            // Reached when neither host implements MVP.View.
            throw new RuntimeException("View\u4e0d\u5b58\u5728");
         }
         return (V)view;
      }
   }

   // The view as a StateListener, or null when it does not implement it.
   private final class CallbackInitializer extends Lambda implements Function0 {
      CallbackInitializer() {
         super(0);
      }

      @Override
      public final Object invoke() {
         V view = getMvpView();
         return (StateListener)(view instanceof StateListener ? view : null);
      }
   }


   private final StateListener getCallback() {
      return (StateListener)this.callback$delegate.getValue();
   }

   public void onBind() {
   }

   public void clearViewCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   // The cache clearing under the name some presenters override it by.
   public void clearCache() {
      this.clearViewCache();
   }

   protected final V getMvpView() {
      return (V)this.mvpView$delegate.getValue();
   }

   /** getMvpView under the name most presenters call it by. */
   protected final V getMvpView2() {
      return this.getMvpView();
   }

   @Override
   public final void onShow() {
      StateListener listener = this.getCallback();
      if(listener != null) {
         listener.onShow();
      }

   }

   @Override
   public final void onDismiss() {
      StateListener listener = this.getCallback();
      if(listener != null) {
         listener.onDismiss();
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Runs after the host activity has been created, so getMvpView can resolve the view here;
      // onBind is where subclasses hook the view up.
      this.onBind();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      Fragment parentFragment = (Fragment) this.getParentFragment();
      if((MVP.View)(parentFragment instanceof MVP.View ? parentFragment : null) == null) {
         this.getActivity();
      }
   }

   // Streams bound to this presenter (RxUtils.lifecycleTransformer) end with it.
   @Override
   public void onDestroy() {
      RxBus.post(new LifecycleEvent(this, LifecycleEvent.LifecycleStage.onDestroy));
      super.onDestroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

}
