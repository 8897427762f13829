/*
 * Zero-argument callback that opens the order-confirmation screen for IndexCuiRuFragment. It
 * builds a SingleFragmentActivity intent titled "确认订单" that hosts ConfirmCuiRuOrderFragment with
 * no arguments. The intent is started through ActivityResultDispatcher from the fragment's
 * activity, with a ConfirmResultListener attached so that a returned result finishes the owning
 * fragment.
 */
package com.valrelix.sz.ui.yuesao;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrelix.sz.ui.order.ConfirmCuiRuOrderFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import unnamed.ActivityResultDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Extends Kotlin's Lambda with arity 0 so it can be passed wherever a Function0 is expected.
 */
final class ConfirmOrderAction extends Lambda implements Function0 {
  ConfirmOrderAction(IndexCuiRuFragment owner) {
    super(0);
    this.owner = owner;
  }

  final IndexCuiRuFragment owner;

  @Override
  public final Object invoke() {

      Fragment fragment = this.owner;
      // Empty array: the confirmation fragment gets no extra arguments.
      Pair[] pairs = new Pair[0];
      ActivityResultDispatcher dispatcher = ActivityResultDispatcher.instance;
      FragmentActivity activity = (FragmentActivity) fragment.getActivity();
      // Throws if the fragment is no longer attached and getActivity() returns null.
      Intrinsics.checkExpressionValueIsNotNull((Object)activity, "activity");
      Activity hostActivity = (Activity)activity;
      SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
      Context context = fragment.getContext();
      // Also throws when the fragment has no context.
      Intrinsics.checkExpressionValueIsNotNull((Object)context, "context");

      ActivityResultDispatcher.startForResult(hostActivity, SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.Option("确认订单", ConfirmCuiRuOrderFragment.class, pairs)), new ConfirmResultListener(this));
      // Function0 must return a value; Unit marks that there is no result.
      return Unit.INSTANCE;
    
  }

}
