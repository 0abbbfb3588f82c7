package com.taltetra.www.module.printer.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltetra.www.app.RWMApplication;

public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows msg in a short toast; callable from any thread. */
    public static void showToast(String msg) {
        MAIN.post(() -> Toast.makeText(RWMApplication.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }
}
