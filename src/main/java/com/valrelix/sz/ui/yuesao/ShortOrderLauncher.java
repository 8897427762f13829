/*
 * A zero-argument callback that YueSaoShortFragment.openUrl passes to LoginGuard.runIfLoggedIn.
 * When run, it opens ConfirmShortOrderFragment inside a SingleFragmentActivity for a result, using
 * a fixed label and no extra arguments. The intent and a ShortOrderResultListener go to the shared
 * ActivityResultDispatcher. That listener later reads this object's fragment field to finish the
 * fragment.
 */
package com.valrelix.sz.ui.yuesao;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.valrelix.sz.ui.order.ConfirmShortOrderFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import unnamed.ActivityResultDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

final class ShortOrderLauncher extends Lambda implements Function0 {
    /**
     * ShortOrderResultListener reads this back to reach the fragment when the result arrives.
     */
    final YueSaoShortFragment fragment;

    ShortOrderLauncher(YueSaoShortFragment yueSaoShortFragment) {
        super(0);
        this.fragment = yueSaoShortFragment;
    }

    @Override
    public final Object invoke() {
        YueSaoShortFragment yueSaoShortFragment = this.fragment;
        // The array is empty, so the confirmation screen receives no extra arguments.
        Pair[] pairArr = new Pair[0];
        ActivityResultDispatcher activityResultDispatcher = ActivityResultDispatcher.instance;
        FragmentActivity activity = (FragmentActivity) yueSaoShortFragment.getActivity();
        // The fragment must be attached: a null activity here, or a null context below, throws
        // before anything is launched.
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        Activity activity2 = activity;
        SingleFragmentActivity.Companion launcherCompanion = SingleFragmentActivity.Companion;
        Context context = yueSaoShortFragment.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        activityResultDispatcher.startForResult(activity2, launcherCompanion.createIntent(context, new SingleFragmentActivity.Option("确认订单", ConfirmShortOrderFragment.class, pairArr)), new ShortOrderResultListener(this));
        return Unit.INSTANCE;
    }
}
