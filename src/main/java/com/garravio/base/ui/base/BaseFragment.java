/*
 * Base class for screens built as support fragments. It inflates the layout id returned by
 * getLayoutResId, or uses a bare View when that id is 0 or less. Once the view exists it runs the
 * initView, initData and initListeners hooks in that order. It posts LifecycleEvent objects to
 * RxBus on create and destroy, and unsubscribes the shared CompositeSubscription on destroy.
 * Lookups through findView are cached per view id until the view is destroyed, and onShow and
 * onDismiss are handed on to the hosting activity when it implements StateListener.
 */
package com.garravio.base.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;
import kotlin.properties.Delegates;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.LifecycleEvent;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import unnamed.RxBus;
import unnamed.StateListener;

public abstract class BaseFragment extends Fragment implements StateListener {

	/**
	 * Read once, when the instance is constructed, so a later change to what getLayoutResId
	 * returns does not change the inflated layout.
	 */
	private int layoutResID = this.getLayoutResId();

	/**
	 * Holds the inflated root; reading it through getRoot before onCreateView has set it throws
	 * IllegalStateException, as Delegates.notNull does.
	 */
	private final ReadWriteProperty root$delegate = Delegates.INSTANCE.notNull();
	/**
	 * Built on the first getFm call and then reused; NONE mode takes no lock, so it expects access
	 * from one thread.
	 */
	private final Lazy fm$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0) (new FmInitializer()));
	/**
	 * Owned by this fragment and cleared in onDestroy, which unsubscribes everything added to it.
	 */
	public final CompositeSubscription disposables = new CompositeSubscription();

	// Property references backing the delegated "root" and "fm" properties.
	static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(
			BaseFragment.class), "root", "getRoot()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(
			Reflection.getOrCreateKotlinClass(BaseFragment.class), "fm", "getFm()Landroid/support/v4/app/FragmentManager;"))};
	/**
	 * Maps a view id to the View found for it; created on the first findView call.
	 */
	private HashMap _$_findViewCache;

	// Supplies the child fragment manager for the lazy "fm" property.
	private final class FmInitializer extends Lambda implements Function0 {
		FmInitializer() {
			super(0);
		}

		@Override
		public final Object invoke() {
			return FragmentManager.wrap(BaseFragment.this.getChildFragmentManager());
		}
	}


	private void setRoot(View view) {
		Intrinsics.checkParameterIsNotNull(view, "<set-?>");
		this.root$delegate.setValue(this, $$delegatedProperties[0], view);
	}

	private boolean isActivityGone() {
		return this.getActivity() == null;
	}

	@LayoutRes
	public int getLayoutResId() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RxBus.post((new LifecycleEvent(this, LifecycleEvent.LifecycleStage.onCreate)));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// A layout id of 0 (the default) or any negative value takes the placeholder branch, so a
		// subclass that sets no layout still returns a non-null view.
		if (this.layoutResID > 0) {
			View view = inflater.inflate(this.layoutResID, container, false);
			Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(layoutResID, container, false)");
			this.setRoot(view);
		} else {
			this.setRoot(this.createPlaceholderView());
		}

		return this.getRoot();
	}

	@Override
	public void onDestroy() {
		// The destroy event is posted first, then every subscription is ended, and only then does
		// the framework callback run.
		RxBus.post(new LifecycleEvent(this, LifecycleEvent.LifecycleStage.onDestroy));
		this.disposables.clear();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops cached views so findView never returns a view from the destroyed hierarchy.
		this.clearViewCache();
	}

	@CallSuper
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		if (!this.isActivityGone()) {
			this.initView(view);
		}

		// Checked again after initView, so if initView leaves the fragment without an activity,
		// initData and initListeners are skipped.
		if (!this.isActivityGone()) {
			this.initData();
			this.initListeners();
		}

	}

	public View findView(int id) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		// The int id is boxed as the map key. A cached null counts as a miss, so an id that found
		// nothing is looked up again on the next call.
		View view = (View) this._$_findViewCache.get(id);
		if (view == null) {
			View root = this.getView();
			// Before onCreateView or after onDestroyView there is no view, so null is returned and
			// nothing is cached.
			if (root == null) {
				view = null;
			} else {
				view = root.findViewById(id);
				this._$_findViewCache.put(id, view);
			}
		}

		return view;
	}

	protected void initView(View view) {
		Intrinsics.checkParameterIsNotNull(view, "view");
	}

	protected void initData() {
	}

	// Screens that set their click listeners apart from their data do it here, after initData.
	protected void initListeners() {
	}

	// The view lookup under the name some screens override it by.
	public View findCachedView(int id) {
		return this.findView(id);
	}

	public void clearViewCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}

	}

	@Override
	public void onShow() {
		FragmentActivity activity = (FragmentActivity) this.getActivity();
		// A missing activity, or one that does not implement StateListener, gives null here and
		// the call is dropped.
		StateListener listener = (StateListener) (activity instanceof StateListener ? activity : null);
		if (listener != null) {
			listener.onShow();
		}

	}

	@Override
	public void onDismiss() {
		FragmentActivity activity = (FragmentActivity) this.getActivity();
		StateListener listener = (StateListener) (activity instanceof StateListener ? activity : null);
		if (listener != null) {
			listener.onDismiss();
		}

	}

	protected final View getRoot() {
		return (View) this.root$delegate.getValue(this, $$delegatedProperties[0]);
	}

	public final FragmentManager getFm() {
		return (FragmentManager) this.fm$delegate.getValue();
	}

	public final CompositeSubscription getDisposables() {
		return this.disposables;
	}

	/**
	 * Used when getLayoutResId gives no positive id; it is an empty View built on the fragment's
	 * context.
	 */
	public View createPlaceholderView() {
		return new View(this.getContext());
	}

	// Other names the screens use for the members above: the subscriptions of an MVP view, the
	// child fragment manager (fm) and the root view.
	public CompositeSubscription getSubscriptions() {
		return this.disposables;
	}

	public final FragmentManager hostFragmentManager() {
		return this.getFm();
	}

	public final View getRootView() {
		return this.getRoot();
	}

	public final FragmentManager innerFragmentManager() {
		return this.getFm();
	}

	public final FragmentManager fragmentManagerCompat() {
		return this.getFm();
	}

	public final View contentView() {
		return this.getRoot();
	}

}
