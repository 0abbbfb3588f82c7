package com.taltetra.www.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * Compares dotted versions part by part: 1 if version1 is newer, -1 if older, 0 if equal.
     * For example "1.0.10" against "1.0.2" gives 1.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1.split("\\.");
        String[] b = version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /** The app's versionName, or null when it cannot be read. */
    public static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** Exact product through BigDecimal, e.g. mul(3, 1.1) is 3.3 rather than 3.3000000000000003. */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** Rounds to two decimals, half up. */
    public static double m1(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
