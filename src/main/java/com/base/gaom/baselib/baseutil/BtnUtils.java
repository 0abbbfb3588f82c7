package com.base.gaom.baselib.baseutil;

public class BtnUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /** Whether this tap comes less than a second after the previous one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
