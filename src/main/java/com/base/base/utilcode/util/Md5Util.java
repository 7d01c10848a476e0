/*
 * Eagerly built singleton that returns a string's MD5 digest as lower-case hex.
 */
package com.base.base.utilcode.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    /**
     * The singleton holds no state, so all callers can share it.
     */
    private static final Md5Util INSTANCE = new Md5Util();

    private Md5Util() {
    }

    public static Md5Util getInstance() {
        return INSTANCE;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex characters.
     */
    public String md5_32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The 16-byte digest is read as an unsigned number and zero-padded to 32 digits. For
            // example, a digest starting with byte 0x0a would otherwise lose its leading 0.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
