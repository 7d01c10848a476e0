package com.base.base.baseui.widget.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.base.base.utilcode.util.TimeUtils;
import com.base.base.utilcode.util.Utils;

import java.io.File;

/**
 * Camera capture into the app cache ("camera/", shared with the camera app through the
 * package + ".fileprovider" FileProvider declared with @xml/base_file_paths).
 */
public class CameraUtil {
    /**
     * File name of the last capture started by startCamera.
     */
    public static String mImageCacheName;

    public static File getImageFile(String name) {
        File dir = new File(Utils.getApp().getCacheDir(), "camera");
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void startCamera(Activity activity, int requestCode) {
        mImageCacheName = TimeUtils.getNowMills() + ".jpg";
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", getImageFile(mImageCacheName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
