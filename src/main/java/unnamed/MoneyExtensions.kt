package unnamed

import com.facebook.drawee.view.SimpleDraweeView
import org.joda.money.Money
import java.math.BigDecimal

/**
 * Kotlin forms of MoneyFormatKt and NumberMathKt, and the coupon pick.
 */
fun Money.formatMoney(): String = MoneyFormatKt.formatMoney(this)

/**
 * Without this name it would clash on the JVM with the extension above, which compiles to the same
 * formatMoney(Money).
 */
@JvmName("formatMoneyOf")
fun formatMoney(money: Money): String = MoneyFormatKt.formatMoney(money)

fun getDefaultAmount(): Money = MoneyFormatKt.getDefaultAmount()

val defaultAmount: Money
    /**
     * Renamed because the getter would otherwise clash with getDefaultAmount().
     */
    @JvmName("defaultAmountValue") get() = MoneyFormatKt.getDefaultAmount()

fun SimpleDraweeView.loadImage(url: String) = MoneyFormatKt.loadImage(this, url)

/**
 * Renamed because the extension above compiles to the same loadImage(SimpleDraweeView, String).
 */
@JvmName("loadImageInto")
fun loadImage(view: SimpleDraweeView, url: String) = MoneyFormatKt.loadImage(view, url)

fun Number.multiply2(other: Number): Double = NumberMathKt.multiply2(this, other)

fun Number.divide2(other: Number, decimal: Int): Double = NumberMathKt.divide2(this, other, decimal)

fun Number.toBigDecimal(): BigDecimal = NumberMathKt.toBigDecimal(this)

fun CharSequence.show2() = ToastUtils.show2(this)

/**
 * The coupon applied by default: the first one the server offers, or none.
 */
fun <T> List<T>.pickCoupon(): T? = firstOrNull()

/**
 * Same as pickCoupon: the first item, or null for an empty list.
 */
fun <T> List<T>.pick(): T? = pickCoupon()
