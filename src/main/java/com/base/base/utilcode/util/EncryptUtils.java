/*
 * Hex digests of strings: MD5 comes from Md5Util and is upper-cased, and SHA-256 is computed here.
 */
package com.base.base.utilcode.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {
    public static String encryptMD5ToString(String data) {
        // Md5Util returns lower-case hex, so upper-casing makes both methods answer in upper case.
        return Md5Util.getInstance().md5_32(data).toUpperCase();
    }

    /**
     * SHA-256 of the UTF-8 bytes as 64 upper-case hex characters.
     */
    public static String encryptSHA256ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            // A signum of 1 reads the digest as unsigned, and %064X zero-pads so the result is
            // always 64 characters.
            return String.format("%064X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
