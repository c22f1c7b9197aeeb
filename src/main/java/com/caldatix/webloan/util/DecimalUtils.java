/*
 * Decimal arithmetic on numeric strings built on BigDecimal: each operation parses its operands
 * through toBigDecimal, passes them to AppStatusUtil.log and rounds the result before returning it
 * as a string or double.
 */
package com.caldatix.webloan.util;

import java.math.BigDecimal;

/**
 * Arithmetic on numeric strings, rounded half-up to 15 decimal places. For example, add("0.1",
 * "0.2") gives "0.300000000000000".
 */
public class DecimalUtils {

    /**
     * Shared static, overwritten by every toBigDecimal call and by isGreaterOrEqual, so it holds
     * the last parsed operand or the last compared difference.
     */
    public static BigDecimal lastResult;

    public static String subtract(String a, String b) {
        AppStatusUtil.log("subtract----" + a + "----" + b);
        // BigDecimal.toString at scale 15 switches to exponent form below 1e-6 in magnitude:
        // subtract("1", "1") gives "0E-15", not a plain zero.
        return toBigDecimal(a)
                .subtract(toBigDecimal(b)).setScale(15, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    public static double subtractToDouble(String a, String b) {
        AppStatusUtil.log("subtractToDouble----" + a + "----" + b);
        // Rounds to 15 places before doubleValue, so subtractToDouble("1", "0.3") returns the
        // double nearest 0.7.
        return toBigDecimal(a)
                .subtract(toBigDecimal(b)).setScale(15, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public static boolean isGreaterOrEqual(String a, String b) {
        AppStatusUtil.log("isCompare----" + a + "----" + b);

        // Stores the rounded difference in lastResult, replacing the operand toBigDecimal left
        // there.
        lastResult = toBigDecimal(a).subtract(toBigDecimal(b)).setScale(15, BigDecimal.ROUND_HALF_UP);

        // compareTo ignores scale, so isGreaterOrEqual("5", "5.00") is true.
        return lastResult.compareTo(BigDecimal.ZERO) >= 0;
    }

    public static String multiply(String a, String b) {
        AppStatusUtil.log("multiply----" + a + "----" + b);
        return toBigDecimal(a)
                .multiply(toBigDecimal(b)).setScale(15, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    public static String divide(String a, String b) {
        AppStatusUtil.log("divide----" + a + "----" + b);
        // Divides straight to scale 15: divide("1", "3") gives "0.333333333333333"; a zero divisor
        // throws ArithmeticException.
        return toBigDecimal(a)
                .divide(toBigDecimal(b), 15, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    public static String add(String a, String b) {
        AppStatusUtil.log("add----" + a + "----" + b);
        return toBigDecimal(a)
                .add(toBigDecimal(b)).setScale(15, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    public static double addToDouble(String a, String b) {
        AppStatusUtil.log("add----" + a + "----" + b);
        return toBigDecimal(a).add(toBigDecimal(b))
                .setScale(15, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatTwoDecimals(String a) {
        // Half-up at two places: "2.345" becomes "2.35", "2.344" becomes "2.34".
        return toBigDecimal(a)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static BigDecimal toBigDecimal(String str) {
        // Non-numeric text throws NumberFormatException and null throws NullPointerException, so
        // every public method fails the same way on bad input.
        lastResult = new BigDecimal(str);
        lastResult.setScale(15, BigDecimal.ROUND_HALF_UP);
        return lastResult;

    }
}
