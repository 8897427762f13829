/*
 * Anko text-change listener body for AddQuestionFragment. It registers an after-text-changed
 * callback that writes the content length against a fixed 150 into the counter view.
 */
package com.valrelix.sz.ui.question;

import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.valrelix.sz.R;
import org.jetbrains.anko.__TextWatcher;
import kotlin.Unit;

final class ContentCounterAction extends Lambda implements Function1 {
    final AddQuestionFragment fragment;

    ContentCounterAction(AddQuestionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The receiver is the Anko listener builder; only the after-text-changed phase is set.
        Intrinsics.checkParameterIsNotNull((__TextWatcher) p1, "$receiver");
        // Shows the current length of the content against its limit
        final class CounterUpdater extends Lambda implements Function1 {
            CounterUpdater() {
                super(1);
            }

            /**
             * With 12 characters entered, the counter reads "12/150"; both views come from the
             * fragment's findView cache on each change.
             */
            @Override
            public final Object invoke(Object p11) {
                ((TextView) fragment.findView(R.id.tvNum)).setText(((EditText) fragment.findView(R.id.etContent)).length() + "/150");
                return Unit.INSTANCE;
            }
        }
        ((__TextWatcher) p1).afterTextChanged(new CounterUpdater());
        return Unit.INSTANCE;
    }
}
