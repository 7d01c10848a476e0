/*
 * Looks up the running app's own package info and reports its version name.
 */
package com.base.base.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {
    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the result is an empty string, not null.
            return "";
        }
    }
}
