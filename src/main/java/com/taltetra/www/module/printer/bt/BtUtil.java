package com.taltetra.www.module.printer.bt;

import android.bluetooth.BluetoothAdapter;

public class BtUtil {

    /** Whether the phone has Bluetooth and it is on. */
    public static boolean isOpen(BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }
}
