package com.taltetra.www.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Server stamp in seconds, e.g. "1600000000", to "yyyy-MM-dd HH:mm". */
    public static String stampToDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(Long.parseLong(s) * 1000L));
    }
}
