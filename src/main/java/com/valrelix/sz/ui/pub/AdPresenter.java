/*
 * Shows banners that were saved earlier as JSON in Prefs under "YuesaoHomeResponse.Banner". onBind
 * parses the stored string into a list of Banner objects. If parsing throws, the exception is
 * logged and the result counts as no banners. The view is called only when at least one banner is
 * present.
 */
package com.valrelix.sz.ui.pub;

import com.garravio.base.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.FileListListener;
import unnamed.GsonHelper;
import unnamed.Logger;
import unnamed.Prefs;
import unnamed.YuesaoHomeResult;

public final class AdPresenter extends BasePresenter<FileListListener> {
    @Override
    public final void onBind() {
        Prefs prefs = Prefs.INSTANCE;
        String key = "YuesaoHomeResponse.Banner";
        GsonHelper.JsonCompanion companion = null;
        String string = Prefs.getString(key);
        List<YuesaoHomeResult.Banner> banners = null;

        // Any exception from parsing is caught here, so onBind never fails because the stored data
        // is missing or malformed.
        try {
            banners = companion.fromJsonList(string, YuesaoHomeResult.Banner.class);
        } catch (Exception e) {
            Logger.error((Throwable) e, "");
        }

        // A null result becomes an empty list so the emptiness check below treats "nothing parsed"
        // the same as "nothing stored".
        if (banners == null) {
            banners = (List) (new ArrayList());
        }
        List<YuesaoHomeResult.Banner> list = banners;
        boolean hasBanners = !((Collection) list).isEmpty();
        // With no banners the view is never called and keeps whatever it already showed.
        if (hasBanners) {
            this.getMvpView().onFilesLoaded(list);
        }
    }

    private HashMap viewCache;

    @Override
    public final void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
