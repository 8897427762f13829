/*
 * Turns the province and city codes stored in Prefs into an array of area codes and a one-line
 * area label. getAreaCodes reads the two stored codes and falls back to fixed defaults when either
 * is 0. It then adds a third code that LocationHelper derives from the city. setAreaText and
 * resolveAreaCodes both start from that array, and an AddressInfo replaces the third part only
 * when its province and city equal the stored ones.
 */
package unnamed;

import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class AreaTextHelper
{
    public static AreaTextHelper INSTANCE;
    
    /**
     * Passes a null address, so the label always comes from the stored codes and the city-derived
     * name.
     */
    public static final void setAreaText(final TextView textView) {
        setAreaText(textView, null);
    }
    
    public static final void setAreaText(final TextView textView, final AddressInfo addressInfo) {
        Intrinsics.checkParameterIsNotNull(textView, "tvArea");
        final int[] areaCodes = getAreaCodes();
        // the address's own town is only shown when it lies in the stored province and city
        if (addressInfo != null && addressInfo.provice == areaCodes[0] && addressInfo.city == areaCodes[1]) {
            final LocationHelper instance = LocationHelper.INSTANCE;
            final String provinceName = LocationHelper.getCityNameByCode(addressInfo.provice);
            final LocationHelper instance2 = LocationHelper.INSTANCE;
            final String cityName = LocationHelper.getCityNameByCode(addressInfo.city);
            final LocationHelper instance3 = LocationHelper.INSTANCE;
            textView.setText((CharSequence)(provinceName + " " + cityName + " " + LocationHelper.getCityNameByCode(addressInfo.town)));
        }
        else {
            final LocationHelper instance = LocationHelper.INSTANCE;
            final String provinceName = LocationHelper.getCityNameByCode(areaCodes[0]);
            final LocationHelper instance2 = LocationHelper.INSTANCE;
            final String cityName = LocationHelper.getCityNameByCode(areaCodes[1]);
            final LocationHelper instance3 = LocationHelper.INSTANCE;
            // Here the third name comes from getCityNameByBelongCode on the city code, not from
            // areaCodes[2], so it depends only on the city.
            textView.setText((CharSequence)(provinceName + " " + cityName + " " + LocationHelper.getCityNameByBelongCode(areaCodes[1])));
        }
    }
    
    public static final int[] getAreaCodes() {
        final Prefs prefs = Prefs.instance;
        final Constants.ConstantValues holder = Constants.holder;
        final int storedProvince = Prefs.getInt(holder.provinceCodeKey);
        final Prefs prefs2 = Prefs.instance;
        final Constants.ConstantValues holder2 = Constants.holder;
        final int storedCity = Prefs.getInt(holder2.cityCodeKey);
        // A stored 0 counts as unset: no saved province gives 103198 and no saved city gives
        // 103212, so a real code of 0 cannot be kept.
        final int provinceCode = (storedProvince == 0) ? 103198 : storedProvince;
        final int cityCode = (storedCity == 0) ? 103212 : storedCity;
        final LocationHelper instance = LocationHelper.INSTANCE;
        // Element order is province, city, then the code derived from the city, and callers index
        // the array by these positions.
        return new int[] { provinceCode, cityCode, LocationHelper.getCityCodeByBelongCode(cityCode) };
    }
    
    /**
     * getAreaCodes builds a new array on every call, so writing element 2 here leaves other
     * callers' arrays untouched.
     */
    public static final int[] resolveAreaCodes(final AddressInfo addressInfo) {
        Intrinsics.checkParameterIsNotNull((Object)addressInfo, "item");
        final int[] areaCodes = getAreaCodes();
        // Example: with stored codes (103198, 103212) and an item with the same province and city
        // and town t, the result is (103198, 103212, t). Any mismatch keeps the derived third
        // code.
        if (addressInfo.provice == areaCodes[0] && addressInfo.city == areaCodes[1]) {
            areaCodes[2] = addressInfo.town;
        }
        return areaCodes;
    }
    
    static {
        final AreaTextHelper areaTextHelper = new AreaTextHelper();
    }
    
    private AreaTextHelper() {
        // The constructor runs once, from the static block, and that run is what sets INSTANCE.
        AreaTextHelper.INSTANCE = this;
    }
}
