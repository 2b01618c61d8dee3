/*
 * Requests runtime permissions for one request code and reports the outcome through
 * PermissionCallback. requestPermissions checks each permission and asks the system only for those
 * not yet granted. The activity must then forward its permission result to
 * onRequestPermissionsResult, which checks the request code and calls onAllGranted or onDenied.
 * The callback must be set before requestPermissions to receive the immediate all-granted call.
 */
package com.hzy.tvmao.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    Activity activity;
    int requestCode;
    PermissionCallback callback;

    public interface PermissionCallback {
        void onAllGranted();

        void onDenied(List<String> deniedList);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public PermissionHelper(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Returns true only when every permission is already granted, or when the device runs below
     * API 23 and no runtime check is done. A true result also calls onAllGranted right away. A
     * false result means the system dialog was opened and the answer arrives later.
     */
    public boolean requestPermissions(Activity activity, String... permissions) {
        boolean hasPermissions = true;
        this.activity = activity;

        int checkSDK = Build.VERSION.SDK_INT;
        if (checkSDK >= 23) {

            List<String> requestPermissionList = new ArrayList<>();

            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionList.add(p);
                    hasPermissions = false;
                }
            }

            if (requestPermissionList.size() > 0) {
                String[] requestPermissions = new String[requestPermissionList.size()];
                ActivityCompat.requestPermissions(activity, requestPermissionList.toArray(requestPermissions), requestCode);
            } else {
                if (callback != null) {
                    callback.onAllGranted();
                }
            }
        } else {
            if (callback != null) {
                callback.onAllGranted();
            }
        }
        return hasPermissions;
    }

    /**
     * @return 是否与当前的requestCode对应
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean flag = false;

        if (requestCode == this.requestCode) {
            flag = true;
            List<String> deniedPermissionList = new ArrayList<>();
            // An empty grantResults array means the request was cancelled and calls onDenied.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permissions[i]);
                }
            }
            if (deniedPermissionList.size() > 0 || grantResults.length == 0) {
                if (callback != null)
                    callback.onDenied(deniedPermissionList);
            } else {
                if (callback != null) {
                    callback.onAllGranted();
                }
            }
        }
        return flag;
    }
}
