/*
 * Three-level area picker. initView seeds selectedAreas with the saved province and city, or fixed
 * fallbacks when none is saved, and lists the entries under that city. A click appends the chosen
 * entry and, once three are held, ends the screen with a copy of the path under "item". If loading
 * has to sync first, AreaDbCopiedAction posts LocationDbReadyEvent, and the subscription built
 * through AreaEventSubscriber and AreaDbCopiedHandler refills the list.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;

import com.garravio.base.ui.base.SingleTypeListFragment;

import java.util.HashMap;
import java.util.LinkedList;

import unnamed.AdapterDelegate;
import unnamed.City;
import unnamed.CommonExtensionsKt;
import unnamed.Constants;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocationHelper;
import unnamed.Prefs;
import unnamed.BaseViewHolder;
import unnamed.SubscriberDslKt;
import kotlin.TuplesKt;

public final class SelectAreaFragment extends SingleTypeListFragment {
    private HashMap viewCache;
    /**
     * The path picked so far, in order: province, city, then the clicked entry.
     */
    private final LinkedList<City> selectedAreas = new LinkedList<>();

    @Override
    public final View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void onItemClick(int pos, Object item) {
        City city = (City) item;
        Intrinsics.checkParameterIsNotNull(city, "item");
        // With the two seeded entries, the first click makes three and finishes. With fewer, the
        // clicked code loads the next level into the list.
        this.selectedAreas.addLast(city);
        // province, city and district picked: return the whole path
        if (this.selectedAreas.size() == 3) {
            // An ArrayList copy is returned, so later changes to selectedAreas don't reach the
            // result.
            CommonExtensionsKt.finishWithResult(this, TuplesKt.to("item", new java.util.ArrayList<>(this.selectedAreas)));
        } else {
            LocationHelper locationHelper = LocationHelper.INSTANCE;
            setItems(LocationHelper.getCities(city.getCityCode()));
        }
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        view.setBackgroundColor(-1);
        Prefs prefs = Prefs.instance;
        Constants.Companion constants = Constants.Companion;
        int provinceCode = Prefs.getInt(((Constants.Companion) null).KEY_PROVINCE_CODE);
        Prefs prefs2 = Prefs.instance;
        Constants.Companion constants2 = Constants.Companion;
        int cityCode = Prefs.getInt(((Constants.Companion) null).KEY_CITY_CODE);
        // fall back to the default province and city
        if (provinceCode == 0) {
            provinceCode = 103198;
        }
        if (cityCode == 0) {
            cityCode = 103212;
        }
        // Example: when both reads return 0, the path starts as province 103198 then city 103212,
        // and the list shows the entries under 103212.
        LinkedList<City> linkedList = this.selectedAreas;
        LocationHelper locationHelper = LocationHelper.INSTANCE;
        String cityNameByCode = LocationHelper.getCityNameByCode(provinceCode);
        // The province entry gets 0 as its first argument and the city entry gets the province
        // code.
        linkedList.add(new City(0, provinceCode, cityNameByCode));
        LinkedList<City> linkedList2 = this.selectedAreas;
        LocationHelper locationHelper2 = LocationHelper.INSTANCE;
        String cityNameByCode2 = LocationHelper.getCityNameByCode(cityCode);
        linkedList2.add(new City(provinceCode, cityCode, cityNameByCode2));
        LocationHelper locationHelper3 = LocationHelper.INSTANCE;
        // If loading has to sync first, AreaDbCopiedAction posts an event that reloads the list.
        setItems(LocationHelper.getCitiesWithSync(cityCode, AreaDbCopiedAction.INSTANCE));
        // Registered after the first setItems, so a later ready event replaces whatever
        // getCitiesWithSync returned.
        SubscriberDslKt.subscribe(this, (Function1) new AreaEventSubscriber(this));
    }

    @Override
    public final AdapterDelegate createItemDelegate() {
        return (AdapterDelegate) new AreaItemHolder();
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class AreaItemHolder extends BaseViewHolder {
        public AreaItemHolder() {
            super(com.valrelix.sz.R.layout.am);
        }

        @Override
        public final boolean isForViewType(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Only City items use this holder.
            return item instanceof City;
        }

        @Override
        public final void bindData(Object o) {
            City city = (City) o;
            Intrinsics.checkParameterIsNotNull(city, "item");
            String cityName = city.getCityName();
            Intrinsics.checkExpressionValueIsNotNull(cityName, "item.cityName");
            // Shows the city name in view e2 of row layout am. A null name fails the check above.
            setText(com.valrelix.sz.R.id.e2, (CharSequence) cityName);
        }
    }
}
