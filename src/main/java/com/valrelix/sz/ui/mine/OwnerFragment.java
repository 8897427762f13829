/*
 * Builds the account screen: initData wires each text entry to a destination, mostly a fragment
 * hosted in SingleFragmentActivity, and the share entry fetches share data from the server before
 * opening ShareActivity. The coupon and followed-items entries run their launch through
 * LoginGuard.runIfLoggedIn, while the service terms, share, customer service and about entries are
 * not gated. The header is filled by a Runnable posted to the navigation view, which calls
 * refreshUserInfo for a logged-in session. Every view lookup goes through a per-fragment id cache
 * that onDestroyView empties.
 */
package com.valrelix.sz.ui.mine;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valrelix.sz.R;
import com.valrelix.sz.ui.pub.AboutFragment;
import com.valrelix.sz.ui.pub.CustomerServiceActivity;
import com.valrelix.sz.ui.pub.ShareActivity;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import rx.functions.Action1;
import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.ApiService;
import unnamed.BaseRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.Function1Action;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoginGuard;
import unnamed.MoneyFormatKt;
import rx.Observable;
import kotlin.Pair;
import unnamed.RxUtils;
import unnamed.ShareInfo;
import unnamed.ShareRuleRequest;
import unnamed.StateListener;
import kotlin.Unit;
import unnamed.UserSession;
import org.jetbrains.anko.Sdk15ListenersKt;

public final class OwnerFragment extends BaseFragment {
    /**
     * Maps a view id to the View found under getView(). findView creates it lazily and
     * clearViewCache empties it, so it must be cleared whenever the view hierarchy is destroyed.
     */
    private HashMap viewCache27;

    @Override
    public final int getLayoutResId() {
        return R.layout.c4;
    }

    // Looks up a view by id, caching the result.
    @Override
    public final View findView(int id) {
        if(this.viewCache27 == null) {
            this.viewCache27 = new HashMap();
        }

        View view = (View)this.viewCache27.get(Integer.valueOf(id));
        // A miss while there is no root view returns null without caching, so a later call still
        // finds the view once it exists. A root that lacks the id stores null, which get reports
        // as a miss, so that id is searched again on each call.
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                this.viewCache27.put(Integer.valueOf(id), view);
            }
        }

        return view;
    }

    @Override
    protected final void initView(View view) {
        // Only validates the argument. All wiring happens in initData, which looks views up
        // through findView, so getView() must be non-null by then or every lookup yields null.
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    protected final void initData() {
        // Coupons entry: the launch runs only when LoginGuard.runIfLoggedIn invokes the block, and
        // it opens CouponListFragment titled 我的优惠券. The empty Pair array gives the hosted fragment
        // no extra parameters.
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvCoupon), (Function1)(new Function1() {
            public Object invoke(Object it) {
                LoginGuard.runIfLoggedIn(OwnerFragment.this, (Function0)(new Function0() {
                    public Object invoke() {
                        Fragment fragment = (Fragment)OwnerFragment.this;
                        Pair[] params = new Pair[0];
                        SingleFragmentActivity.Companion launcher = SingleFragmentActivity.Companion;
                        Context context = fragment.getContext();
                        // checkExpressionValueIsNotNull throws if getContext() is null, that is,
                        // if the click arrives while the fragment is detached. The same check
                        // precedes every launch below.
                        Intrinsics.checkExpressionValueIsNotNull(context, "context");
                        fragment.startActivity(SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("我的优惠券", CouponListFragment.class, params)));
                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        }));
        // Follows entry: gated by the same login guard, it opens FavListFragment titled 我的关注.
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvAttention), (Function1)(new Function1() {
            public Object invoke(Object it) {
                LoginGuard.runIfLoggedIn(OwnerFragment.this, (Function0)(new Function0() {
                    public Object invoke() {
                        Fragment fragment = (Fragment)OwnerFragment.this;
                        Pair[] params = new Pair[0];
                        SingleFragmentActivity.Companion launcher = SingleFragmentActivity.Companion;
                        Context context = fragment.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "context");
                        fragment.startActivity(SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("我的关注", FavListFragment.class, params)));
                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        }));
        // Service-terms entry: not login-gated, it opens YsServiceFragment, which lists the
        // agreement pages.
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvService), (Function1)(new Function1() {
            public Object invoke(Object it) {
                Fragment fragment = (Fragment)OwnerFragment.this;
                Pair[] params = new Pair[0];
                SingleFragmentActivity.Companion launcher = SingleFragmentActivity.Companion;
                Context context = fragment.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                fragment.startActivity(SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("服务条款", YsServiceFragment.class, params)));
                return Unit.INSTANCE;
            }
        }));
        // Share entry: each click builds a new ShareRuleRequest, unwraps the response and composes
        // it with RxUtils.bindToLifecycle using this fragment as the StateListener before
        // subscribing.
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvShare), (Function1)(new Function1() {
            public Object invoke(Object it) {
                ApiService api = ApiService.INSTANCE;
                Observable response = ApiService.unwrapResponse(ApiService.send((BaseRequest)new ShareRuleRequest()));
                Intrinsics.checkExpressionValueIsNotNull(response, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
                Observable bound = response.compose(RxUtils.bindToLifecycle((StateListener)OwnerFragment.this));
                Action1 onSuccess = (Action1)(new Action1() {
                    public final void call(Object result) {
                        // The emitted value is cast to ShareInfo, and its icon, link, title and
                        // desc are passed in that order to ShareActivity's intent.
                        ShareInfo info = (ShareInfo)result;
                        OwnerFragment fragment = OwnerFragment.this;
                        ShareActivity.IntentFactory launcher = ShareActivity.Companion;
                        Context context = OwnerFragment.this.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "context");
                        fragment.startActivity(ShareActivity.Companion.createIntent(context, info.icon, info.link, info.title, info.desc));
                    }
                });
                Function1 onError = (Function1)ErrorHandler.errorHandler;
                // Errors go to ErrorHandler's shared instance, wrapped in Function1Action to fit
                // Action1. The subscription is added to getDisposables() so it is tracked with the
                // fragment's other subscriptions.
                RxUtils.addSubscription(bound.subscribe(onSuccess, (Action1)(onError == null ? null : new Function1Action(onError))), OwnerFragment.this.getDisposables());
                return Unit.INSTANCE;
            }
        }));
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvPhone), (Function1)(new Function1() {
            public Object invoke(Object it) {
                Fragment fragment = (Fragment)OwnerFragment.this;
                Pair[] params = new Pair[0];
                // Customer service uses getActivity() rather than getContext() and starts
                // CustomerServiceActivity directly through Anko, with no extras and no login
                // check.
                Context activity = (Context)fragment.getActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                AnkoInternals.INSTANCE.internalStartActivity(activity, CustomerServiceActivity.class, params);
                return Unit.INSTANCE;
            }
        }));
        // About entry opens AboutFragment titled 关于, with no login check.
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvAbout), (Function1)(new Function1() {
            public Object invoke(Object it) {
                Fragment fragment = (Fragment)OwnerFragment.this;
                Pair[] params = new Pair[0];
                SingleFragmentActivity.Companion launcher = SingleFragmentActivity.Companion;
                Context context = fragment.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                fragment.startActivity(SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("关于", AboutFragment.class, params)));
                return Unit.INSTANCE;
            }
        }));
        ((LinearLayout)this.findView(R.id.nav_view)).post((Runnable)(new Runnable() {
            public final void run() {
                // This runs from nav_view's message queue, so it executes after initData has
                // returned. A logged-in session fills the header now. Otherwise the avatar click
                // goes through LoginGuard to open MineFragment, and the name view keeps whatever
                // text the layout gives it.
                if(UserSession.isLoggedIn()) {
                    OwnerFragment.this.refreshUserInfo();
                } else {
                    Sdk15ListenersKt.onClick((SimpleDraweeView)OwnerFragment.this.findView(R.id.avatar), (Function1)(new Function1() {
                        public Object invoke(Object it) {
                            LoginGuard.runIfLoggedIn(OwnerFragment.this, (Function0)(new Function0() {
                                public Object invoke() {
                                    Fragment fragment = (Fragment)OwnerFragment.this;
                                    Pair[] params = new Pair[0];
                                    SingleFragmentActivity.Companion launcher = SingleFragmentActivity.Companion;
                                    Context context = fragment.getContext();
                                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                                    fragment.startActivity(SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("个人信息", MineFragment.class, params)));
                                    return Unit.INSTANCE;
                                }
                            }));
                            return Unit.INSTANCE;
                        }
                    }));
                }
            }
        }));
    }

    public final void refreshUserInfo() {
        // Each view is null-checked because findView returns null when the fragment has no view,
        // so a call while the view is gone does nothing.
        if(this.findView(R.id.tvName) != null) {
            TextView nameView = (TextView)this.findView(R.id.tvName);
            CharSequence name;
            // TextUtils.isEmpty is true for both null and "", so either one shows 匿名用户. For
            // example, a nickname of "" shows the fallback, while "abc" shows abc.
            if(TextUtils.isEmpty((CharSequence)UserSession.getNickname())) {
                name = (CharSequence)"匿名用户";
            } else {
                name = (CharSequence)UserSession.getNickname();
            }

            nameView.setText(name);
        }

        if(this.findView(R.id.avatar) != null) {
            // Loads the session's avatar URL, then sets a click handler that opens MineFragment
            // without the login guard. This replaces the guarded handler set in the logged-out
            // branch.
            MoneyFormatKt.loadImage((SimpleDraweeView)this.findView(R.id.avatar), UserSession.getAvatarUrl());
            Sdk15ListenersKt.onClick((SimpleDraweeView)this.findView(R.id.avatar), (Function1)(new Function1() {
                public Object invoke(Object it) {
                    Fragment fragment = (Fragment)OwnerFragment.this;
                    Pair[] params = new Pair[0];
                    SingleFragmentActivity.Companion launcher = SingleFragmentActivity.Companion;
                    Context context = fragment.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    fragment.startActivity(SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("个人信息", MineFragment.class, params)));
                    return Unit.INSTANCE;
                }
            }));
        }
    }

    @Override
    public final void clearViewCache() {
        // The map is absent if findView was never called, so the null check avoids a
        // NullPointerException.
        if(this.viewCache27 != null) {
            this.viewCache27.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        // The cache is cleared after super.onDestroyView(), so views from the destroyed hierarchy
        // are never returned once the view is recreated.
        super.onDestroyView();
        this.clearViewCache();
    }
}
