/*
 * Checks whether three map apps are installed by asking the PackageManager for their package
 * names. It also builds each app's own route URI scheme and launches it. openMap is pinned to one
 * package, so callers check the matching isXxxInstalled method first.
 */
package com.selvanor.zhiuser.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.base.base.utilcode.util.Utils;

/**
 * Which map apps are installed, and route planning to a place in one of them. Types follow
 * ChooseMapBottomDialog: 0 Baidu, 1 Gaode (AMap), 2 Tencent.
 */
public class MapUtil {
    /**
     * Package names of the three map apps, used both for the install check and to pin the launch
     * intent.
     */
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is the "false" answer.
     */
    private static boolean isInstalled(String packageName) {
        try {
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the chosen map app with a driving route to lat/lon (GCJ-02), labelled with name.
     */
    public static void openMap(Context context, int type, double lat, double lon, String name) {
        // The name goes into a query string, so characters such as "&" or "|" are encoded. "A&B"
        // becomes "A%26B" and cannot split the parameters.
        String dName = Uri.encode(name);
        String uri;
        String packageName;
        // Any type other than 0 or 1, for example 5, falls through to Tencent.
        switch (type) {
            case 0:
                packageName = BAIDU;
                // coord_type=gcj02 tells Baidu that the point is in GCJ-02 rather than its own
                // coordinates.
                uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + dName
                        + "&coord_type=gcj02&mode=driving&src=andr." + context.getPackageName();
                break;
            case 1:
                packageName = GAODE;
                // dev=0 says lat/lon are already GCJ-02, and t=0 asks for a driving route.
                uri = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dname=" + dName
                        + "&dev=0&t=0&sourceApplication=" + context.getPackageName();
                break;
            default:
                packageName = TENCENT;
                uri = "qqmap://map/routeplan?type=drive&to=" + dName + "&tocoord=" + lat + "," + lon
                        + "&referer=" + context.getPackageName();
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With the package set, the intent opens only that app. If it is missing, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
