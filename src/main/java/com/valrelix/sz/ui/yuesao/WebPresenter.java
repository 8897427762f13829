/*
 * Presenter for a WebPageView that adds nothing beyond emptying its own view cache, if one exists,
 * after the base teardown when the view is destroyed.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.WebPageView;

public final class WebPresenter extends BasePresenter<WebPageView> {

    private HashMap cache;

    @Override
    public final void clearViewCache() {
        if (!(cache == null)) cache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
