package com.base.base.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerUtils {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
