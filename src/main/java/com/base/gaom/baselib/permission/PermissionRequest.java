/*
 * Each permission group has its own request code, and the callback waiting on it is parked in a
 * static map under that code until the system's answer arrives. A group counts as granted only
 * when every permission in it is held. The answer removes the parked callback before reporting, so
 * one system result answers that callback once.
 */
package com.base.gaom.baselib.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a group of runtime permissions. The callback answers at once when everything is
 * granted already; otherwise after the user's answer, which BaseActivity.onRequestPermissionsResult
 * passes to onRequestPermissionsResult here.
 */
public class PermissionRequest {

    public interface PermissionCallback {
        void onSuccessful();

        void onFailure();
    }

    /**
     * One code per group; onRequestPermissionsResult finds the waiting callback by code, so a
     * result carrying one of these codes from some other request would be taken as that group's
     * answer.
     */
    private static final int CODE_CAMERA = 321;
    private static final int CODE_LOCATION = 322;
    private static final int CODE_CALL_PHONE = 323;
    private static final int CODE_STORAGE = 324;

    private static final Map<Integer, PermissionCallback> pending = new HashMap<>();

    public static void requestPermission321CAMERA(Activity activity, PermissionCallback callback) {
        request(activity, CODE_CAMERA, callback, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPermission321LOCATION(Activity activity, PermissionCallback callback) {
        request(activity, CODE_LOCATION, callback, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestPermissionCALL_PHONE(Activity activity, PermissionCallback callback) {
        request(activity, CODE_CALL_PHONE, callback, Manifest.permission.CALL_PHONE);
    }

    public static void requestPermissionSTORAGE(Activity activity, PermissionCallback callback) {
        request(activity, CODE_STORAGE, callback, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void request(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        // Starts true and turns false on any missing permission, so one refusal among two is
        // enough to prompt.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onSuccessful();
            return;
        }
        // A second request for the same group before the answer replaces the earlier callback,
        // which then hears nothing.
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Answers the callback waiting for requestCode, if any. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results whose code has no parked callback, such as other screens' requests, are ignored
        // here.
        PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        // An empty result array counts as refused; without this check the loop below would leave
        // granted true.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onSuccessful();
        } else {
            callback.onFailure();
        }
    }
}
