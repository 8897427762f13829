package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.valrelix.sz.R
import java.lang.reflect.Type
import java.math.RoundingMode
import org.joda.money.CurrencyUnit
import org.joda.money.Money

/**
 * The reply type of one call (its RequestRouter class) and the wire form shared by every call.
 */
class Endpoint(val type: Type) {
    /**
     * Money is read into CNY with HALF_UP, so 12.345 becomes 12.35. Dates are parsed and written
     * in the device's time zone.
     */
    companion object {
        /** Dates go as "yyyy-MM-dd HH:mm:ss" both ways; Money as a number of yuan. */
        @JvmStatic
        val jsonParser: Gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(Money::class.java, JsonSerializer<Money> { money, _, _ -> JsonPrimitive(money.amount) })
                .registerTypeAdapter(Money::class.java, JsonDeserializer { json, _, _ ->
                    Money.of(CurrencyUnit.of("CNY"), json.asBigDecimal, RoundingMode.HALF_UP)
                })
                .create()

        /**
         * An anonymous TypeToken subclass keeps the type argument that erasure would otherwise
         * drop.
         */
        private val RESPONSE_TYPE: Type = object : TypeToken<ApiResponse<Any>>() {}.type

        /**
         * The envelope type with untyped data.
         */
        @JvmStatic
        fun responseType(): Type = RESPONSE_TYPE

        /** The request's fields as JSON: the server reads them from the form field "param". */
        @JvmStatic
        fun encodeParams(params: Any): String = jsonParser.toJson(params)

        /**
         * The server's base address (ends with "/"): the "server_url" in the default
         * SharedPreferences when set (tests and the phone stand-in point it at the local server),
         * else the string resource server_url.
         */
        @JvmStatic
        fun base(): String = Prefs.getString("server_url").ifEmpty { AppContextHolder.getAppContext().getString(R.string.server_url) }

        /** Where calls go. */
        @JvmStatic
        fun url(): String = base() + "api"
    }
}
