/*
 * Hashes text with MD5 through the standard MessageDigest and renders the 16-byte digest as hex.
 */
package com.selnetix.syt.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class Md5Util {

    /**
     * UTF-8字节的MD5，32位小写十六进制
     */
    public static String md5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff yields 0–255, e.g. byte -16 becomes 240 and prints f0; %02x pads single
                // digits, e.g. 10 becomes 0a, keeping 32 characters.
                result.append(String.format("%02x", b & 0xff));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
