package com.taltetra.www;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Amounts (money and points) with two decimals, and server times (Unix seconds) for display.
 */
public class MoneyUtils {

    /** Two decimals, rounded half up: 12.5 gives "12.50". */
    public static String formatMoney(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number sent as text; text that is not a number is returned as it is ("" for null). */
    public static String formatMoney(String money) {
        if (money == null) return "";
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /** The product without binary rounding: 3 × 0.1 gives 0.3. */
    public static double mul(double a, double b) {
        return new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    /** Unix seconds as "yyyy-MM-dd". */
    public static String getTimeDay(String seconds) {
        return getTime(seconds, "yyyy-MM-dd");
    }

    /** Unix seconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeHHmmss(String seconds) {
        return getTime(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** Text that is not a number of seconds is returned as it is. */
    private static String getTime(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (Exception e) {
            return seconds;
        }
    }
}
