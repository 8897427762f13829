/*
 * Holds preference keys and relative page paths as static strings on ConstantValues. Companion
 * exposes the province and city code keys again under KEY_ names.
 */
package unnamed;

public interface Constants {
    ConstantValues holder = new ConstantValues();
    /** The preference keys as callers of the Kotlin companion name them. */
    Companion Companion = null;

    final class Companion {
        /**
         * Copied once when Companion initializes, so later changes to the non-final ConstantValues
         * fields are not seen here.
         */
        public static final String KEY_PROVINCE_CODE = ConstantValues.provinceCodeKey;
        public static final String KEY_CITY_CODE = ConstantValues.cityCodeKey;
    }

    public final class ConstantValues {
        public static String cityCodeKey = "selectCityCodeKey";
        public static String cityNameKey = "selectCityNameKey";
        public static String provinceCodeKey = "selectProvinceCodeKey";
        public static String registerProtocolPage = "html/registerProtocol.html";
        public static String protocolPage = "html/protocol.html";
        public static String yuyinProtocolPage = "html/yuyin_protocol.html";
        /**
         * Contains one %s slot that must be substituted before use.
         */
        public static String articleShowPage = "a/ArticleShow/%s.html";
        public static String schoolIndexPage = "/school/index.html";
        public static String couponRulePage = "html/coupon_rule.html";
        public static String serviceAdvantagePage = "html/service_advantage.html";
    }
}
