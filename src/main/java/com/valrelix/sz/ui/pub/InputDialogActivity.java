/*
 * A text input screen. The caller supplies a title through the "title" extra, and the activity
 * returns the typed text as the "content" result. Launcher.createIntent builds the starting
 * Intent. initData sets the title and attaches a watcher that shows the length as n/300 after
 * every edit. It also wires cancel to onBackClick and submit to finishWithResult. All view lookups
 * go through findCachedView.
 */
package com.valrelix.sz.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.valrelix.sz.R;
import org.jetbrains.anko.__TextWatcher;
import kotlin.TuplesKt;
import kotlin.Unit;
import org.jetbrains.anko.Sdk15ListenersKt;
import unnamed.ViewUtils;

public final class InputDialogActivity extends BaseActivity {

    public static final class Launcher {

        /**
         * Rejects a null context or title. It returns an explicit Intent for this activity with
         * the title under the same "title" key that initData reads.
         */
        public static Intent createIntent(Context ctx, String title) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intent intent = (new Intent(ctx, InputDialogActivity.class)).putExtra("title", title);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, InputDialogA\u2026.putExtra(\"title\", title)");
            return intent;
        }

        private Launcher() {
        }

        public Launcher(byte marker) {
            this();
        }
    }

    /**
     * The single Launcher instance, created in the static initializer.
     */
    public static final Launcher Companion;

    // The launcher's intent, for callers that ask the activity itself.
    public static Intent createIntent(Context ctx, String title) {
        return Launcher.createIntent(ctx, title);
    }

    @Override
    public final int getLayoutId() {
        return com.valrelix.sz.R.layout.ad;
    }

    private HashMap viewCache;

    /**
     * Caches views by id. A stored null is treated as a miss, so findViewById runs again for it.
     */
    @Override
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public final void initData() {
        TextView titleView = (TextView) this.findCachedView(R.id.tvTitle);
        titleView.setText((CharSequence) this.getIntent().getStringExtra("title"));
        EditText contentView = (EditText) this.findCachedView(R.id.etContent);
        // TextChangeBinder receives the anko watcher builder and registers the counter as its
        // afterTextChanged handler.
        Sdk15ListenersKt.textChangedListener(contentView, (Function1) (new TextChangeBinder(this)));
        final class CancelAction extends Lambda implements Function1 {

            CancelAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                View view = (View) o;
                InputDialogActivity.this.onBackClick(view);
                return Unit.INSTANCE;
            }
        }

        // Cancel goes through onBackClick with the clicked view, not through a result.
        Sdk15ListenersKt.onClick((Button) this.findCachedView(R.id.btnCancel), (Function1) (new CancelAction()));
        final class SubmitAction extends Lambda implements Function1 {

            SubmitAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // The text is read when submit is tapped, so the result holds the field's contents
                // at that moment under the key "content".
                CommonExtensionsKt.finishWithResult(InputDialogActivity.this, TuplesKt.to("content", ViewUtils.getText((EditText) InputDialogActivity.this.findCachedView(R.id.etContent))));
                return Unit.INSTANCE;
            }
        }
        Button submitButton = (Button) this.findCachedView(R.id.btnSub);
        Sdk15ListenersKt.onClick((View) submitButton, (Function1) (new SubmitAction()));
    }

    /**
     * Holds the activity so the nested CountUpdater can reach its views.
     */
    static final class TextChangeBinder extends Lambda implements Function1 {
        final InputDialogActivity activity;

        TextChangeBinder(InputDialogActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object o) {
            __TextWatcher host = (__TextWatcher) o;
            // The builder argument must not be null.
            Intrinsics.checkParameterIsNotNull(host, "$receiver");
            host.afterTextChanged((Function1) (new CountUpdater(this)));
            return Unit.INSTANCE;
        }

        // Shows the current content length out of 300
        static final class CountUpdater extends Lambda implements Function1 {
            final TextChangeBinder binder;

            CountUpdater(TextChangeBinder binder) {
                super(1);
                this.binder = binder;
            }

            /**
             * Reads the field's length and writes, for example, "12/300" for 12 characters. The
             * 300 is only displayed; this code does not limit input to it.
             */
            @Override
            public final Object invoke(Object o) {
                ((TextView) binder.activity.findCachedView(R.id.tvNum))
                        .setText((CharSequence) (((EditText) binder.activity.findCachedView(R.id.etContent)).length() + "/300"));
                return Unit.INSTANCE;
            }
        }
    }

    static {
        // Runs once at class load, so Companion is set before any static use.
        Companion = new Launcher();
    }
}
