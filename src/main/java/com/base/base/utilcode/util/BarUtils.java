/*
 * Status-bar helpers. setStatusBarColor makes the window draw its own status bar in the given
 * colour, with content laid out beneath it. addMarginTopEqualStatusBarHeight then moves a view
 * down by the system status bar height so the bar does not cover it.
 */
package com.base.base.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class BarUtils {
    /**
     * Colours the status bar and lets the content draw under it (callers then push their top view down with
     * addMarginTopEqualStatusBarHeight).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor does not exist before Lollipop, so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar would overlay the colour, so that flag must be cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set before setStatusBarColor has any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void addMarginTopEqualStatusBarHeight(View view) {
        // The layout params must be margin params or the cast throws. The height is added to the
        // existing margin, so calling this twice on one view shifts it down twice.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += getStatusBarHeight();
        view.setLayoutParams(params);
    }

    private static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the system dimension was not found, and the height is then
        // taken as 0.
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
