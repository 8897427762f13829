/*
 * Shows the payment result screen with two buttons. initData wires them: btnIndex finishes this
 * fragment with a result, and btnOrder opens OrderDetailFragment in a SingleFragmentActivity
 * titled "订单详情", passing on the "id" from this fragment's arguments. Views are looked up through
 * the same per-fragment cache map that clearViewCache empties on onDestroyView.
 */
package com.valrelix.sz.ui.yuesao;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.valrelix.sz.ui.order.OrderDetailFragment;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import org.jetbrains.anko.Sdk15ListenersKt;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

/**
 * Fragment of 支付结果提示
 */
public final class PayFinishFragment extends BaseFragment {


    @Override
    public final void clearViewCache() {
        if (viewCache96 != null) {
            viewCache96.clear();
        }
    }

    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.c6;
    }

    @Override
    public final View findView(int id) {
        // The map is created lazily and lives until onDestroyView clears it.
        if (viewCache96 == null) {
            viewCache96 = new HashMap();
        }
        View view = (View)viewCache96.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // No root view yet: null is returned and nothing is stored, so a later call
                // retries.
                view = null;
            } else {
                view = view2.findViewById(id);
                // A null from findViewById is cached too; since get then yields null, the next
                // call searches again.
                viewCache96.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected final void initData() {
        // Requires the view to exist; the cast to Button and the listener need findView to return
        // a non-null view.
        Sdk15ListenersKt.onClick(((Button)findView(com.valrelix.sz.R.id.btnIndex)), (Function1)(new Function1() {
            @Override
            public final Object invoke(Object v) { CommonExtensionsKt.finishWithResult(PayFinishFragment.this);
                return Unit.INSTANCE;
            }
        }));
        Sdk15ListenersKt.onClick(((Button)findView(com.valrelix.sz.R.id.btnOrder)), (Function1)(new Function1() {
            @Override
            public final Object invoke(Object v) {
                Fragment fragment = PayFinishFragment.this;
                // Copies this fragment's "id" argument, or 0 if it is missing, into the new
                // screen's arguments.
                Pair[] pairs = new Pair[]{TuplesKt.to("id", PayFinishFragment.this.getArguments().getLong("id"))};
                SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                Context context = fragment.getContext();
                // Throws if the fragment is detached and has no context.
                Intrinsics.checkExpressionValueIsNotNull((Object)context, "context");
                // Started with startActivity, not for a result, and this fragment is left open
                // beneath the detail screen.
                fragment.startActivity(SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("订单详情", OrderDetailFragment.class, pairs)));
                return Unit.INSTANCE;
            }
        }));
    }

    private HashMap viewCache96;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views are released after the base teardown.
        clearViewCache();
    }
}
