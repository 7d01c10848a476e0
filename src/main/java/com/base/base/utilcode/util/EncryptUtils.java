package com.base.base.utilcode.util;

public final class EncryptUtils {
    public static String encryptMD5ToString(String data) {
        return Md5Util.getInstance().md5_32(data).toUpperCase();
    }
}
