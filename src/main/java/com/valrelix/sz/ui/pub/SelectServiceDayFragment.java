/*
 * Lets the user pick one whole number from a list parsed from a JSON string kept in Prefs, and
 * closes with the picked number as its result. The flow is the same as in SelectProviceFragment:
 * initView loads and parses, DayItem draws each Integer row, and onItemClick returns the value
 * under "item". No extra entry is inserted here, so an empty or unparseable stored string leaves
 * the list empty.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;

import com.valrelix.sz.R;
import com.garravio.base.ui.base.SingleTypeListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdapterDelegate;
import unnamed.BaseViewHolder;
import unnamed.CommonExtensionsKt;
import unnamed.GsonHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.Prefs;
import kotlin.TuplesKt;

public final class SelectServiceDayFragment extends SingleTypeListFragment {
    /**
     * Id-to-view cache for findView. It is null until the first lookup and is cleared in
     * onDestroyView, so no view from a destroyed hierarchy is handed back.
     */
    private HashMap viewCache67;

    @Override
    public final View findView(int id) {
        if (this.viewCache67 == null) {
            this.viewCache67 = new HashMap();
        }
        View view = (View) this.viewCache67.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache67.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        List items;
        Intrinsics.checkParameterIsNotNull(view, "view");
        setHasOptionsMenu(true);
        Prefs prefs = Prefs.INSTANCE;
        String value = Prefs.getString("ConfigServiceDayResponse");
        // The stored string is parsed as a list of Integer, so a stored "[7,15,30]" gives three
        // rows. Any exception is logged and replaced by an empty list.
        try {
            GsonHelper.JsonCompanion jsonCompanion = GsonHelper.Companion;
            items = GsonHelper.Companion.fromJsonList(value, Integer.class);
        } catch (Exception e) {
            Logger.e(e, "");
            items = null;
        }
        List items2 = items;
        if (items2 == null) {
            items2 = new ArrayList();
        }
        setItems(items2);
    }

    @Override
    public final AdapterDelegate createItemDelegate() {
        return new DayItem();
    }

    /**
     * The item is unboxed and reboxed as an Integer, so tapping the row for 15 finishes with 15
     * under "item".
     */
    @Override
    public final void onItemClick(int pos, Object item) {
        CommonExtensionsKt.finishWithResult(this, TuplesKt.to("item", Integer.valueOf(((Number) item).intValue())));
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache67 != null) {
            this.viewCache67.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class DayItem extends BaseViewHolder {
        public DayItem() {
            super(R.layout.am);
        }

        @Override
        public final boolean isForViewType(Object o) {
            Intrinsics.checkParameterIsNotNull(o, "item");
            return o instanceof Integer;
        }

        /**
         * The row text comes from CommonExtensionsKt.formatDecimal of the value, not from its
         * plain toString.
         */
        @Override
        public final void bindData(Object o) {
            setText((int) R.id.e2, CommonExtensionsKt.formatDecimal(Integer.valueOf(((Number) o).intValue())));
        }
    }
}
