/*
 * Shows a pickable list of AreaInfo entries parsed from a JSON string kept in Prefs, with one
 * fixed entry inserted in front, and closes with the tapped entry as its result. initView loads
 * and parses the string and hands the list to the base list fragment. CityItem draws each row from
 * city_name, and onItemClick returns the whole AreaInfo under the key "item". Views looked up
 * through findView are cached by id until onDestroyView clears them.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;

import com.valrelix.sz.R;
import com.garravio.base.ui.base.SingleTypeListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressAreainfoResponse.AreaInfo;
import unnamed.AdapterDelegate;
import unnamed.BaseViewHolder;
import unnamed.CommonExtensionsKt;
import unnamed.GsonHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.Prefs;
import kotlin.TuplesKt;

public final class SelectProviceFragment extends SingleTypeListFragment {
    /**
     * Lazily created map from view id to found view, tied to the current view hierarchy, so it is
     * emptied whenever that hierarchy is destroyed.
     */
    private HashMap viewCache66;

    /**
     * Returns null without caching while the fragment has no view. A null lookup result is stored
     * but counts as a miss, so it is looked up again on the next call.
     */
    @Override
    public final View findView(int id) {
        if (this.viewCache66 == null) {
            this.viewCache66 = new HashMap();
        }
        View view = (View) this.viewCache66.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache66.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        List items;
        Intrinsics.checkParameterIsNotNull(view, "view");
        setHasOptionsMenu(true);
        Prefs prefs = Prefs.INSTANCE;
        String value = Prefs.getString("AddressYuesaoResponse");
        // Any parse failure is logged and treated as no data, so a missing or malformed stored
        // string yields an empty list instead of a crash.
        try {
            GsonHelper.JsonCompanion jsonCompanion = GsonHelper.Companion;
            items = GsonHelper.Companion.fromJsonList(value, AreaInfo.class);
        } catch (Exception e) {
            Logger.e(e, "");
            items = null;
        }
        List items2 = items;
        if (items2 == null) {
            items2 = new ArrayList();
        }
        setItems(items2);
        // Added after setItems so it sits at position 0 of the loaded list. Three stored entries
        // give four rows, and with none stored this entry still shows.
        insertAt(0, new AreaInfo("全部"));
    }

    @Override
    public final AdapterDelegate createItemDelegate() {
        return new CityItem();
    }

    @Override
    public final void onItemClick(int pos, Object item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        CommonExtensionsKt.finishWithResult(this, TuplesKt.to("item", item));
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache66 != null) {
            this.viewCache66.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class CityItem extends BaseViewHolder {
        public CityItem() {
            super(R.layout.am);
        }

        @Override
        public final boolean isForViewType(Object o) {
            Intrinsics.checkParameterIsNotNull(o, "item");
            // The fixed leading entry is an AreaInfo too, so this delegate draws it like the
            // parsed entries.
            return o instanceof AreaInfo;
        }

        @Override
        public final void bindData(Object o) {
            AreaInfo item = (AreaInfo) o;
            Intrinsics.checkParameterIsNotNull(item, "item");
            setText((int) R.id.e2, item.city_name);
        }
    }
}
