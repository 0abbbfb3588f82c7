package com.base.gaom.baselib.baseutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** A day for display, e.g. "2024年03月05日". */
    public static String getDateToString(long milliseconds) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(milliseconds));
    }

    /** A day as "yyyy-MM-dd", e.g. "2024-03-05". */
    public static String getDateToString_(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(milliseconds));
    }
}
