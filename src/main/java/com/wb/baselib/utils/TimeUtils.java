package com.wb.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNewTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Seconds from start to end, both in the given format (0 when either can't be read).
     */
    public static long getTimeDiff(String start, String end, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.CHINA);
        try {
            return (f.parse(end).getTime() - f.parse(start).getTime()) / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
