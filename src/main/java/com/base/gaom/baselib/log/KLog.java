/*
 * Logs at error level under the tag KLog or a given one; null prints as "null".
 */
package com.base.gaom.baselib.log;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
