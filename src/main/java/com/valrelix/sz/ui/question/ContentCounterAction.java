package com.valrelix.sz.ui.question;

import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Res;
import unnamed.TextChangeScope;
import kotlin.Unit;

/**
 * Registers a change listener on the content field when bound.
 */
final class ContentCounterAction extends Lambda implements Function1 {
    final AddQuestionFragment fragment;

    ContentCounterAction(AddQuestionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkParameterIsNotNull((TextChangeScope) p1, "$receiver");
        // Shows the current length of the content against its limit
        final class CounterUpdater extends Lambda implements Function1 {
            CounterUpdater() {
                super(1);
            }

            @Override
            public final Object invoke(Object p11) {
                ((TextView) fragment.findView(Res.id.tvNum)).setText(((EditText) fragment.findView(Res.id.etContent)).length() + "/150");
                return Unit.INSTANCE;
            }
        }
        ((TextChangeScope) p1).onChanged(new CounterUpdater());
        return Unit.INSTANCE;
    }
}
