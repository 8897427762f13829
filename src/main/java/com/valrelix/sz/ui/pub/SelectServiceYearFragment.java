/*
 * Offers a fixed choice of 1 or 2 years and returns the choice converted to days. No stored data
 * is read: initView sets the two Integer items directly, and YearItem labels each with the number
 * followed by a fixed suffix character. onItemClick multiplies the tapped value by 365 before
 * finishing with it under "item". Views looked up through findView are cached until onDestroyView.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;

import com.valrelix.sz.R;
import com.garravio.base.ui.base.SingleTypeListFragment;

import java.util.HashMap;

import unnamed.AdapterDelegate;
import unnamed.BaseViewHolder;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;

public final class SelectServiceYearFragment extends SingleTypeListFragment {
    private HashMap viewCache68;

    @Override
    public final View findView(int id) {
        if (this.viewCache68 == null) {
            this.viewCache68 = new HashMap();
        }
        View view = (View) this.viewCache68.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache68.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        setHasOptionsMenu(true);
        // The list holds exactly these two values, and a value added here is both shown and
        // converted with no other change.
        setItems(CollectionsKt.listOf(new Integer[]{Integer.valueOf(1), Integer.valueOf(2)}));
    }

    @Override
    public final AdapterDelegate createItemDelegate() {
        return new YearItem();
    }

    /**
     * Worked example: tapping the row for 2 finishes with 2 * 365 = 730, because the factor is a
     * flat 365 for every year.
     */
    @Override
    public final void onItemClick(int pos, Object item) {
        // the result is given in days
        CommonExtensionsKt.finishWithResult(this, TuplesKt.to("item", Integer.valueOf(((Number) item).intValue() * 365)));
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache68 != null) {
            this.viewCache68.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class YearItem extends BaseViewHolder {
        public YearItem() {
            super(R.layout.am);
        }

        @Override
        public final boolean isForViewType(Object o) {
            Intrinsics.checkParameterIsNotNull(o, "item");
            return o instanceof Integer;
        }

        /**
         * The label is the plain int concatenated with the suffix character, so 1 is shown as "1"
         * followed by that character.
         */
        @Override
        public final void bindData(Object o) {
            setText((int) R.id.e2, ((Number) o).intValue() + "年");
        }
    }
}
