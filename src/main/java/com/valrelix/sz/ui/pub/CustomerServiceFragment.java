/*
 * The customer service screen. Tapping the action button dials a phone number taken from a string
 * resource through PhoneUtils.call. findView caches lookups by id, and onDestroyView clears the
 * cache.
 */
package com.valrelix.sz.ui.pub;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.PhoneUtils;
import com.valrelix.sz.R;
import kotlin.Unit;
import org.jetbrains.anko.Sdk15ListenersKt;

public final class CustomerServiceFragment extends BaseFragment {

    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.bn;
    }

    private HashMap viewCache;

    /**
     * Returns null without caching when the fragment has no root view. Otherwise it caches the
     * findViewById result, and a cached null is looked up again later.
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
        // The number is read from resources on each tap, not once at setup.
        final class CallAction extends Lambda implements Function1 {

            CallAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                String number = CustomerServiceFragment.this.getString(com.valrelix.sz.R.string.b7);
                // Passes the hosting activity as the Context, which getActivity returns as null
                // once the fragment is detached.
                PhoneUtils.call((Context) CustomerServiceFragment.this.getActivity(), number);
                return Unit.INSTANCE;
            }
        }

        Sdk15ListenersKt.onClick((Button) this.findView(R.id.btnAction), (Function1) (new CallAction()));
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
