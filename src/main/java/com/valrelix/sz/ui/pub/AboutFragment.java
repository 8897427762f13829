/*
 * The about screen. initView appends a fixed version string to the name label, and initListeners
 * makes the update row call Beta.checkUpgrade when tapped. View lookups go through findView, which
 * caches by id, and onDestroyView clears that cache so nothing from a destroyed view hierarchy is
 * reused.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.base.ui.base.BaseFragment;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.valrelix.sz.R;
import kotlin.Unit;
import org.jetbrains.anko.Sdk15ListenersKt;

public final class AboutFragment extends BaseFragment {
    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.b7;
    }

    private HashMap viewCache;

    /**
     * Before the fragment has a root view this returns null and stores nothing. Otherwise it
     * stores whatever findViewById returns. Because a stored null reads the same as a miss, a
     * missing id is searched again on every call.
     */
    @Override
    public final View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                this.viewCache.put(id, view);
            }
        }

        return view;
    }

    @Override
    protected final void initView(View view) {
        // append keeps the label's layout text and adds "1.0.2" after it, so calling this twice
        // would show the suffix twice.
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((TextView) this.findView(R.id.tvName)).append((CharSequence) "1.0.2");
    }

    @Override
    protected final void initListeners() {
        Sdk15ListenersKt.onClick((LinearLayout) this.findView(R.id.llUpdate), (Function1) CheckUpgradeAction.INSTANCE);
    }

    /**
     * Holds no state, so one shared INSTANCE serves as the click handler. It ignores the clicked
     * view and only starts Beta's upgrade check.
     */
    static final class CheckUpgradeAction extends Lambda implements Function1 {
        public static final CheckUpgradeAction INSTANCE = new CheckUpgradeAction();

        CheckUpgradeAction() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Beta.checkUpgrade();
            return Unit.INSTANCE;
        }
    }


    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public final void onDestroyView() {
        // The superclass teardown runs first, and then cached views are dropped.
        super.onDestroyView();
        this.clearViewCache();
    }
}
