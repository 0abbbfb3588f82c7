// Stand-in for Bugly (com.tencent.bugly.crashreport.CrashReport): crash reporting is not set up; init does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
