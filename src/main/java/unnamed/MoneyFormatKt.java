/*
 * Extension helpers that format a Money amount as a short decimal string and set images on a
 * SimpleDraweeView by URI. defaultAmount is a zero amount in the currency of Locale.CHINA, exposed
 * through getDefaultAmount.
 */
package unnamed;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;

public final class MoneyFormatKt {
    public static final Money getDefaultAmount() {
        return defaultAmount;
    }

    /**
     * At most two decimals, with trailing zeros dropped: 12.50 gives "12.5", 0.5 gives "0.5".
     */
    private static final DecimalFormat moneyFormat = new DecimalFormat("0.##");
    private static final Money defaultAmount = Money.zero(CurrencyUnit.of(Locale.CHINA));

    public static final String formatMoney(Money $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The pattern has no grouping: 12345.00 gives "12345" and -3.20 gives "-3.2".
        String formatted = moneyFormat.format($receiver.getAmount());
        Intrinsics.checkExpressionValueIsNotNull(formatted, "moneyFormat.format(amount)");
        return formatted;
    }



    public static final void showPlaceholder(SimpleDraweeView $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setImageURI(Uri.parse("res:///2130837661"));
    }

    public static final void loadImage(SimpleDraweeView $receiver, String url) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        $receiver.setImageURI(Uri.parse(url));
    }
}
