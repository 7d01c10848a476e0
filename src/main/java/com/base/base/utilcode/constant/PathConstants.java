package com.base.base.utilcode.constant;

import com.base.base.utilcode.util.Utils;

import java.io.File;

public final class PathConstants {
    /**
     * App-private picture directory (crops, saved codes), created on first use; ends with a separator.
     */
    public static final String PIC_PATH = picPath();

    private static String picPath() {
        File dir = new File(Utils.getApp().getCacheDir(), "pic");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
