/*
 * A finished-recording screen whose cancel button finishes the hosting activity. findView caches
 * lookups by id, and the cache is cleared in onDestroyView.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;
import android.widget.Button;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import unnamed.CommonExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.valrelix.sz.R;
import kotlin.Unit;
import org.jetbrains.anko.Sdk15ListenersKt;

public final class RecordFinishFragment extends BaseFragment {

    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.ca;
    }

    private HashMap viewCache;

    /**
     * Returns null without caching when there is no root view yet. Otherwise it caches the
     * findViewById result, and a cached null is looked up again.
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
    protected final void initListeners() {
        // Closes the whole hosting activity, not just this fragment. It ignores the clicked view.
        final class FinishAction extends Lambda implements Function1 {

            FinishAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // getActivity returns null once the fragment is detached, so this call relies on
                // the fragment still being attached when the button is tapped.
                RecordFinishFragment.this.getActivity().finish();
                return Unit.INSTANCE;
            }
        }

        Sdk15ListenersKt.onClick((Button) this.findView(R.id.btnCancel), (Function1) (new FinishAction()));
    }


    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public final void onDestroyView() {
        // The superclass teardown runs before cached views are cleared.
        super.onDestroyView();
        this.clearViewCache();
    }
}
