/*
 * Converts between Date and String with SimpleDateFormat in the default locale, and gives the
 * current time.
 */
package com.base.base.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String date2String(Date date, String pattern) {
        // A new formatter is built per call because SimpleDateFormat keeps mutable state. A null
        // date gives an empty string.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not match.
     */
    public static Date string2Date(String time) {
        try {
            // parse ignores trailing text after a full match. A null time throws instead of
            // returning null.
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return date2String(getNowDate(), DEFAULT_PATTERN);
    }
}
