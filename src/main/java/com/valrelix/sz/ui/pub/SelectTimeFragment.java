/*
 * Shows a TimePicker and, when the menu action is chosen, closes with the picked time as two
 * results, "hour" and "minute". setHasOptionsMenu in initView makes the host call
 * onCreateOptionsMenu, which inflates the menu. onOptionsItemSelected then reads both values
 * straight from the picker through findView, so the fragment's view must still exist when the
 * action is tapped.
 */
package com.valrelix.sz.ui.pub;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;

import com.valrelix.sz.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import unnamed.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

public final class SelectTimeFragment extends BaseFragment {
    private HashMap viewCache69;

    @Override
    public final int getLayoutResId() {
        return R.layout.ce;
    }

    @Override
    public final View findView(int id) {
        if (this.viewCache69 == null) {
            this.viewCache69 = new HashMap();
        }
        View view = (View) this.viewCache69.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache69.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Without this call the fragment's menu is never created, and the action that returns the
        // time cannot be chosen.
        setHasOptionsMenu(true);
    }

    /**
     * Returns true for every menu item, so each selection is treated as handled, but only R.id.kn
     * finishes. TimePicker reports the hour in 0–23 form, so 2:30 pm yields hour 14 and minute 30.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == R.id.kn) {
            CommonExtensionsKt.finishWithResult(this, TuplesKt.to("hour", ((TimePicker) findView(R.id.time)).getCurrentHour()), TuplesKt.to("minute", ((TimePicker) findView(R.id.time)).getCurrentMinute()));
        }
        return true;
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache69 != null) {
            this.viewCache69.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.c, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
