/*
 * Places a phone call from a screen, or opens the dialer with the number filled in while the call
 * permission is asked for.
 */
package com.next.fresh.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Small helpers for screens.
 */
public class SmallUtil {

    /**
     * Passed with the permission request; the user's answer comes back to the activity's
     * onRequestPermissionsResult with this code.
     */
    private static final int REQUEST_CALL_PHONE = 1001;

    /**
     * 拨打电话：有 CALL_PHONE 权限时直接呼叫；没有时申请权限，同时打开拨号界面并填好号码（拨号界面不需要权限）。
     */
    public static void requestCallPermission(Activity activity, String phone) {
        // The number is appended as given, so a null phone becomes "tel:null".
        Uri uri = Uri.parse("tel:" + phone);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, uri));
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            // Started right after the request without waiting for the answer, so the user lands on
            // the dialer whether or not the permission is granted.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        }
    }
}
