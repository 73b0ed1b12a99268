/*
 * Formats a Date or epoch milliseconds with a SimpleDateFormat pattern in the China locale and the
 * device's default time zone.
 */
package com.landalix.panda.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
