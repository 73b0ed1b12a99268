package com.landalix.panda.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text helpers: empty checks, amounts, card numbers and masked phone numbers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * An amount with two decimals: 12.5 gives "12.50".
     */
    public static String formatDouble(double d) {
        return format("0.00", d);
    }

    /**
     * An amount without trailing zeros, at most two decimals: 100.0 gives "100", 12.50 "12.5".
     */
    public static String formatDoubleNo(double d) {
        return format("0.##", d);
    }

    private static String format(String pattern, double d) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(d);
    }

    /**
     * A card number in groups of four, each followed by a space: "1234567890" gives
     * "1234 5678 90".
     */
    public static String setFileAddSpace(String str) {
        if (isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if ((i + 1) % 4 == 0) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * "13812345678" gives "138****5678"; a number too short to mask is returned as it is.
     */
    public static String hideUserPhone(String phone) {
        if (isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * "13812345678" gives "138 **** 5678", the masked number in groups.
     */
    public static String hideNoUserPhone(String phone) {
        if (isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + " **** " + phone.substring(phone.length() - 4);
    }

    /**
     * Splits an amount at its decimal point: "12.50" gives ["12", "50"].
     */
    public static String[] splitString(String str) {
        return str.split("\\.");
    }
}
