package com.base.base.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapUtils {
    /**
     * A new bitmap of the background's size with the foreground drawn centred on it.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, (background.getWidth() - foreground.getWidth()) / 2f,
                (background.getHeight() - foreground.getHeight()) / 2f, null);
        return result;
    }
}
