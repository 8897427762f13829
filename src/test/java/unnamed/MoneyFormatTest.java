/*
 * Robolectric tests of the money formatter, which drops trailing zeros, and of decimal multiply
 * and divide helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyFormatTest {

    @Test
    public void moneyShowsAtMostTwoDecimalsWithoutTrailingZeros() {
        CurrencyUnit cny = CurrencyUnit.of("CNY");
        assertEquals("12.5", MoneyFormatKt.formatMoney(Money.of(cny, new BigDecimal("12.50"))));
        assertEquals("3000", MoneyFormatKt.formatMoney(Money.of(cny, new BigDecimal("3000.00"))));
        assertEquals("0", MoneyFormatKt.formatMoney(MoneyFormatKt.getDefaultAmount()));
    }

    @Test
    public void numberMathWorksInDecimal() {
        // With doubles, 0.1 * 3 is 0.30000000000000004, so an exact 0.3 at zero tolerance shows
        // decimal arithmetic.
        assertEquals(0.3, NumberMathKt.multiply2(0.1, 3), 0.0);
        // 1 / 8 is 0.125; kept to two places it must come out as 0.12, not 0.13.
        assertEquals(0.12, NumberMathKt.divide2(1, 8, 2), 0.0);
        assertEquals(1.5, NumberMathKt.divide2(129600000L, 86400000, 1), 0.0);
    }
}
