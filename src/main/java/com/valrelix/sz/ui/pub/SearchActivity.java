/*
 * Hosts one search screen, chosen by the "role" intent extra, in container di of layout a4.
 * findView caches view lookups by id.
 */
package com.valrelix.sz.ui.pub;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valrelix.sz.ui.yuesao.KnowSearchFragment;

import java.util.HashMap;

import unnamed.BaseActivity;

public final class SearchActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    public final int getLayoutId() {
        return com.valrelix.sz.R.layout.a4;
    }

    @Override
    public final View findView(int id) {
        // A lookup that finds nothing is stored as null, so the next call looks it up again.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void initData() {
        // Defaults to 1. Role 1 shows SearchFragment, 2 shows SearchYuYingFragment and 3 shows
        // KnowSearchFragment; any other value leaves the container empty.
        int role = getIntent().getIntExtra("role", 1);
        switch (role) {
            case 1:
                // commitAllowingStateLoss runs the transaction even after state was saved, at the
                // cost of possibly losing it on restore.
                getFm().beginTransaction().replace(com.valrelix.sz.R.id.di, (Fragment) new SearchFragment()).commitAllowingStateLoss();
                return;
            case 2:
                getFm().beginTransaction().replace(com.valrelix.sz.R.id.di, (Fragment) new SearchYuYingFragment()).commitAllowingStateLoss();
                return;
            case 3:
                getFm().beginTransaction().replace(com.valrelix.sz.R.id.di, (Fragment) new KnowSearchFragment()).commitAllowingStateLoss();
                return;
            default:
                return;
        }
    }
}
