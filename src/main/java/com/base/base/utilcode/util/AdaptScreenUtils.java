package com.base.base.utilcode.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Width adaptation through the pt unit: after adaptWidth, 1pt is screen width / design width pixels.
 */
public final class AdaptScreenUtils {
    public static Resources adaptWidth(Resources resources, int designWidth) {
        float xdpi = resources.getDisplayMetrics().widthPixels * 72f / designWidth;
        resources.getDisplayMetrics().xdpi = xdpi;
        Utils.getApp().getResources().getDisplayMetrics().xdpi = xdpi;
        return resources;
    }

    public static int px2Pt(float px) {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        return (int) (px * 72 / metrics.xdpi + 0.5f);
    }
}
