/*
 * Hosts a two-page ViewPager of favourites: page 0 is FavYueSaoFragment and page 1 is
 * FavYuYingFragment. getPageTitle gives their labels, meaning maternity nanny and infant
 * caregiver. initView sets the adapter, looking up the pager through findCachedView. That method
 * memoizes views by id, returns null while there is no root view, and its cache is emptied in
 * onDestroyView.
 */
package com.valrelix.sz.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import com.valrelix.sz.R;
import kotlin.jvm.internal.Intrinsics;

public final class FavListFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.br;
    }

    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The pager lookup after super.initView needs the fragment's view to exist, since
        // findCachedView returns null without one.
        super.initView(view);
        ((ViewPager) findCachedView(R.id.vp)).setAdapter(new FavPagerAdapter());
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    final class FavPagerAdapter extends FragmentStatePagerAdapter {
        public FavPagerAdapter() {
            // FragmentStatePagerAdapter calls getItem for a fresh fragment when a page is needed
            // and can save and drop the state of pages that move out of range.
            super(FavListFragment.this.getFm());
        }

        @Override
        public final Fragment getItem(int i) {
            // getCount is 2, so in normal use only positions 0 and 1 reach here; any other
            // position gets a blank Fragment.
            switch (i) {
                case 0:
                    return new FavYueSaoFragment();
                case 1:
                    return new FavYuYingFragment();
                default:
                    return new Fragment();
            }
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            switch (i) {
                case 0:
                    return "月嫂";
                case 1:
                    return "育婴师";
                default:
                    return "";
            }
        }
    }
}
