/*
 * A single-fragment activity that uses its own layout and hosts CouponExchangeFragment with no
 * arguments.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import kotlin.Pair;

public final class CouponExchangeActivity  extends SingleFragmentActivity {

    @Override
    public final int getLayoutId() {
        return com.valrelix.sz.R.layout.a9;
    }

    @Override
    public final SingleFragmentActivity.Option createFragmentInfo() {
        return new SingleFragmentActivity.Option(CouponExchangeFragment.class, new Pair[0]);
    }

    private HashMap viewCache;

    /**
     * Caches views by id on first lookup. A null result is stored but treated as a miss, so
     * findViewById runs again next time.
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
}
