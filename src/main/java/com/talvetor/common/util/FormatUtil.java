/*
 * Formats dates and fees for schedule rows, using fixed Chinese labels.
 */
package com.talvetor.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats for the schedule rows: "12-16", "周三", and a fee in fen as yuan, "15.00".
 */
public class FormatUtil {
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatDate(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    public static String formatWeekday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes WEEKDAYS: a Wednesday
        // gives 4 - 1 = 3, "周三".
        return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatPrice(int fen) {
        // 1505 fen splits into 15 and 5 and prints as "15.05"; %02d pads the fen to two digits.
        return String.format(Locale.CHINA, "%d.%02d", fen / 100, fen % 100);
    }
}
