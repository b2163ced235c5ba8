/*
 * Turns a date string into its weekday name by parsing with one SimpleDateFormat and formatting
 * with another; both are made anew on each call.
 */
package com.quasavia.tiyus.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * The weekday ("星期一".."星期日") of a "yyyy-M-d" date. Parsing is lenient, so a day past the
     * month's end (such as today + 6) rolls over into the next month.
     */
    public static String getEEEE(String date) {
        try {
            return new SimpleDateFormat("EEEE", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable date yields an empty weekday, so callers show just the date.
            return "";
        }
    }
}
