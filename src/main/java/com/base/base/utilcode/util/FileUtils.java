package com.base.base.utilcode.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class FileUtils {
    /**
     * Total bytes of the files under the directory; 0 when it does not exist.
     */
    public static long getDirLength(String dirPath) {
        return length(new File(dirPath));
    }

    private static long length(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += length(child);
        }
        return total;
    }

    public static String convertFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f%s", value, units[unit]);
    }

    /**
     * Files directly in the directory; null when it is not a directory.
     */
    public static List<File> listFilesInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        return files == null ? null : new ArrayList<>(Arrays.asList(files));
    }

    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(new File(dirPath));
    }

    /**
     * Deletes everything inside the directory and keeps the directory; true when nothing is left.
     */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return !dir.exists();
        }
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                ok &= deleteAllInDir(file);
            }
            ok &= file.delete();
        }
        return ok;
    }

    /**
     * File path of a file:// Uri, or the MediaStore data column of a content:// Uri.
     */
    public static String getRealPath(Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = Utils.getApp().getContentResolver().query(uri, column, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
