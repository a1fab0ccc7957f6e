/*
 * Hashes UTF-8 text with MD5 or SHA-1 and writes the bytes as hex, lower case for encrypt and
 * upper case for digest.
 */
package com.galsatra.baselibs.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要：encrypt用于密码（MD5，32位小写十六进制），digest用于请求签名（SHA-1，40位大写十六进制）。
 */
public class SecureUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private SecureUtils() {
    }

    public static String encrypt(String text) {
        return hex(hash("MD5", text)).toLowerCase();
    }

    public static String digest(String text) {
        return hex(hash("SHA-1", text)).toUpperCase();
    }

    private static byte[] hash(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide both algorithms, so this only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf drops sign extension, so byte 0xAB gives the digits a and b;
            // forDigit produces lower-case letters.
            builder.append(Character.forDigit((b >> 4) & 0xf, 16));
            builder.append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
