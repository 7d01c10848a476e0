package com.base.network.retrofit;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request parts for uploads.
 */
public class RetrofitUtil {

    /**
     * 单张图片上传
     *
     * @param name 表单字段名
     * @param path 图片文件路径
     */
    public static MultipartBody.Part getUploadSingleImage(String name, String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
