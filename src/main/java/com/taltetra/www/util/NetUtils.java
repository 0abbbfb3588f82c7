/*
 * Walks the device's network interfaces and formats the hardware address of the first one named
 * wlan0, in any letter case, as colon-separated lowercase hex pairs.
 */
package com.taltetra.www.util;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtils {

    /** The Wi-Fi interface's hardware address as "aa:bb:cc:dd:ee:ff", or "" when there is none. */
    public static String getNewMac() throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = nif.getHardwareAddress();
            if (!nif.getName().equalsIgnoreCase("wlan0") || mac == null) continue;
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) sb.append(':');
                // Formatter treats a negative byte as unsigned, so a byte of 0xAB prints as "ab"
                // and not as a sign-extended value.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
        return "";
    }
}
