/*
 * Logs to logcat under one tag. file also appends a timestamped line to a per-day text file in the
 * app's files directory.
 */
package com.base.base.utilcode.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs the message and appends it to files/log/yyyy-MM-dd.txt.
     */
    public static void file(String msg) {
        Log.e(TAG, msg);
        // One Date serves both the file name and the line stamp, so a line written just before
        // midnight goes into the file for that same day.
        Date now = new Date();
        File dir = new File(Utils.getApp().getFilesDir(), "log");
        dir.mkdirs();
        // The file opens in append mode and is closed after each message.
        try (Writer writer = new FileWriter(new File(dir, TimeUtils.date2String(now, "yyyy-MM-dd") + ".txt"), true)) {
            writer.write(TimeUtils.date2String(now, "yyyy-MM-dd HH:mm:ss.SSS") + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log file write failed", e);
        }
    }
}
