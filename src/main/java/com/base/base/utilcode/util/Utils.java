/*
 * Holds the Application passed to init; getApp returns null until init runs.
 */
package com.base.base.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
