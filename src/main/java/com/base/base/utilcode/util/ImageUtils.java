/*
 * Writes a bitmap to a file at the path, creating parent directories first.
 */
package com.base.base.utilcode.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Lossless formats such as PNG ignore the quality of 100. The result is compress's own
            // success flag, and an I/O error is logged to file and reported as false.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            LogUtils.file(e.toString());
            return false;
        }
    }
}
