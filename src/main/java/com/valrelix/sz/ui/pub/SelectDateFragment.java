/*
 * Date picker screen. initView limits a CalendarPickerView to the span from now to one year ahead,
 * then preselects the day passed as "item" in epoch millis, or today when that value is 0 or can't
 * be selected. Choosing menu item kn ends the screen with the last second of the selected day,
 * also in millis under "item". findView caches views until onDestroyView clears the cache.
 */
package com.valrelix.sz.ui.pub;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.garravio.base.ui.base.BaseFragment;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

import unnamed.CommonExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;

public final class SelectDateFragment extends BaseFragment {
    private HashMap viewCache64;

    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.cd;
    }

    @Override
    public final View findView(int id) {
        if (this.viewCache64 == null) {
            this.viewCache64 = new HashMap();
        }
        View view = (View) this.viewCache64.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(id);
                this.viewCache64.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        DateTime nowTime = new DateTime();
        // The range runs from this moment to the same moment one year later.
        DateTime endTime = nowTime.plusYears(1);
        ((CalendarPickerView) findView(com.valrelix.sz.R.id.calendar)).init(nowTime.toDate(), endTime.toDate());
        final class SelectTodayAction extends Lambda implements Function0 {
            SelectTodayAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ((CalendarPickerView) SelectDateFragment.this.findView(com.valrelix.sz.R.id.calendar)).selectDate(new Date());
            }
        }
        // Shared fallback, used both when no date was given and when selecting the given date
        // throws.
        Function0<Boolean> selectToday = (Function0) new SelectTodayAction();
        // 0 means no date was passed; Bundle.getLong also gives 0 when "item" is missing.
        long item = getArguments().getLong("item");
        if (item == 0L) {
            selectToday.invoke();
        } else {
            try {
                // Example: millis for 15:30 on a day become that same day at 00:00 in the default
                // time zone before being selected.
                DateTime selectedTime = new DateTime(item);
                // select the given day at midnight
                ((CalendarPickerView) findView(com.valrelix.sz.R.id.calendar)).selectDate(new DateTime(selectedTime.getYear(), selectedTime.getMonthOfYear(), selectedTime.getDayOfMonth(), 0, 0).toDate());
            } catch (Exception e) {
                // Any exception here, for instance from a date the calendar rejects, falls back to
                // today.
                selectToday.invoke();
            }
        }
        // Needed so onCreateOptionsMenu is called and the kn item is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache64 != null) {
            this.viewCache64.clear();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(com.valrelix.sz.R.menu.c, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Any other item is ignored but still reported as handled.
        if (item.getItemId() == com.valrelix.sz.R.id.kn) {
            // last second of the selected day
            long millis = new DateTime(((CalendarPickerView) findView(com.valrelix.sz.R.id.calendar)).getSelectedDate()).plusDays(1).minusSeconds(1).getMillis();
            // Example: a day selected at 00:00 plus one day minus one second gives 23:59:59 of
            // that same day.
            CommonExtensionsKt.finishWithResult(this, TuplesKt.to("item", Long.valueOf(millis)));
        }
        return true;
    }

    public SelectDateFragment() {
    }
}
