/*
 * Formats the current time, or parses a string, with a caller's pattern under the US locale, so
 * the device's language never changes digits or month names.
 */
package com.m5399.sy.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static Date strToDate(String s, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(s);
        } catch (ParseException e) {
            // A string that does not fit the pattern gives null, so callers must check the result
            // before using it.
            return null;
        }
    }
}
