/*
 * Click handler for SearchEmptyListFragment's submit button. It packs the fragment's origin and
 * role, then starts a SingleFragmentActivity that hosts RecordFragment with those values and a
 * title literal. It also registers SubmitResultCallback, which closes the fragment's screen when
 * that activity returns data.
 */
package com.valrelix.sz.ui.pub;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import unnamed.ActivityResultDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

final class SubmitClickAction extends Lambda implements Function1 {
    /**
     * The fragment this click belongs to; SubmitResultCallback reads it later to finish the
     * screen.
     */
    final SearchEmptyListFragment owner;

    SubmitClickAction(SearchEmptyListFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Fragment fragment = this.owner;
        // Both values are passed on under the same keys they were read from.
        Pair[] params = {TuplesKt.to("origin", SearchEmptyListFragment.originOf(this.owner)),
                TuplesKt.to("role", SearchEmptyListFragment.roleOf(this.owner))};
        ActivityResultDispatcher dispatcher = ActivityResultDispatcher.instance;
        FragmentActivity activity = (FragmentActivity) fragment.getActivity();
        // Throws if the fragment is detached, since both the activity and the context must be
        // present.
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        Activity hostActivity = (Activity) activity;
        SingleFragmentActivity.Companion launcherCompanion = SingleFragmentActivity.Companion;
        Context context = fragment.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        ActivityResultDispatcher.start(hostActivity,
                SingleFragmentActivity.Companion.createIntent(context,
                new SingleFragmentActivity.Option("提交需求", RecordFragment.class, params)),
                (ActivityResultDispatcher.ActivityResultListener) new SubmitResultCallback(this));
        return Unit.INSTANCE;
    }
}
