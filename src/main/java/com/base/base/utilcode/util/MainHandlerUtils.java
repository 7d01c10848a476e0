package com.base.base.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerUtils {
    /** One handler for every caller, so a runnable posted through it can also be removed through it. */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
