/*
 * A placeholder screen for an empty list. Its message and image come from the arguments: a string
 * under "info" and an image resource id under "image", which ImageUtils.setResource applies.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import unnamed.ImageUtils;
import kotlin.jvm.internal.Intrinsics;
import com.valrelix.sz.R;

public final class EmptyListFragment extends BaseFragment {

    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.bp;
    }

    private HashMap viewCache;

    /**
     * Returns null without caching before a root view exists. Otherwise it caches by id, and a
     * cached null counts as a miss.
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
    public final void initView(View view) {
        // Expects arguments to be set. If "info" is missing the label gets null text, and if
        // "image" is missing getInt gives 0 as the resource id.
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((TextView) this.findView(R.id.tvInfo)).setText((CharSequence) this.getArguments().getString("info"));
        int image = this.getArguments().getInt("image");
        ImageUtils.setResource((ImageView) this.findView(R.id.image), image);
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
