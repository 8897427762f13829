/*
 * Does decimal arithmetic on any Number through BigDecimal and returns doubles.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import kotlin.jvm.internal.Intrinsics;

public final class NumberMathKt {
    public static final double multiply2(Number $receiver, Number other) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Both operands go through toString, so 0.1 becomes exactly 0.1, and multiply2(0.1, 3)
        // gives 0.3 rather than 0.30000000000000004.
        BigDecimal bigDecimal = toBigDecimal($receiver);
        BigDecimal multiply = bigDecimal.multiply(toBigDecimal(other));
        Intrinsics.checkExpressionValueIsNotNull(multiply, "this.multiply(other)");
        return multiply.doubleValue();
    }

    public static final double divide2(Number $receiver, Number other, int decimal) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(other, "other");
        BigDecimal bigDecimal = toBigDecimal($receiver);
        // The quotient is rounded to decimal places with HALF_EVEN, e.g. divide2(1, 3, 2) = 0.33
        // and divide2(5, 2, 0) = 2. A zero divisor throws ArithmeticException.
        return bigDecimal.divide(toBigDecimal(other), decimal, RoundingMode.HALF_EVEN).doubleValue();
    }

    public static final BigDecimal toBigDecimal(Number $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Parsing the string form means a Double NaN or infinity, whose text is not a number,
        // makes the constructor throw NumberFormatException.
        return new BigDecimal($receiver.toString());
    }
}
