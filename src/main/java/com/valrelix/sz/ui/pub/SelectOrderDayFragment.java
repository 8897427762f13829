/*
 * Lists numbers stored as a JSON array under the preference key "ConfigReorderResponse222" and
 * returns the clicked one as a Double under "item". A parsing error is logged and, like a null
 * result, leaves the list empty. DayItemHolder shows each value through formatNumber.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;

import com.garravio.base.ui.base.SingleTypeListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdapterDelegate;
import unnamed.CommonExtensionsKt;
import unnamed.GsonHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.Prefs;
import unnamed.BaseViewHolder;
import kotlin.TuplesKt;

public final class SelectOrderDayFragment extends SingleTypeListFragment {
    private HashMap viewCache65;

    @Override
    public final View findView(int id) {
        if (this.viewCache65 == null) {
            this.viewCache65 = new HashMap();
        }
        View view = (View) this.viewCache65.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(id);
                this.viewCache65.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    @Override
    public final void onItemClick(int pos, Object item) {
        // The item is taken as a Number and returned as a double, so an entry of 3 comes back as
        // 3.0.
        CommonExtensionsKt.finishWithResult(this, TuplesKt.to("item", Double.valueOf(((Number) item).doubleValue())));
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        setHasOptionsMenu(true);
        Prefs prefs = Prefs.instance;
        Prefs prefs2 = Prefs.instance;
        String json = Prefs.getString("ConfigReorderResponse222");
        List list;
        try {
            GsonHelper.JsonCompanion companion = GsonHelper.Companion;
            // Example: "[1, 2.5]" yields two rows, 1.0 and 2.5.
            list = GsonHelper.JsonCompanion.fromJsonList(json, Double.class);
        } catch (Exception e) {
            // Logged with an empty message; list stays null and becomes empty below.
            Logger.error((Throwable) e, "");
            list = null;
        }
        // Null falls back to an empty ArrayList, so setItems never receives null.
        setItems(list == null ? (List) new ArrayList() : list);
    }

    @Override
    public final AdapterDelegate createItemDelegate() {
        return (AdapterDelegate) new DayItemHolder();
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache65 != null) {
            this.viewCache65.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class DayItemHolder extends BaseViewHolder {
        public DayItemHolder() {
            super(com.valrelix.sz.R.layout.am);
        }

        @Override
        public final boolean isForViewType(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Only Double items match, which is the type the parsed list holds.
            return item instanceof Double;
        }

        @Override
        public final void bindData(Object o) {
            // Binds the formatNumber text into view e2 of row layout am.
            setText(com.valrelix.sz.R.id.e2, (CharSequence) CommonExtensionsKt.formatNumber((Number) Double.valueOf(((Number) o).doubleValue())));
        }
    }
}
