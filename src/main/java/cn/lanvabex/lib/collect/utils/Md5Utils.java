/*
 * Hashes the UTF-8 bytes of a string with MD5.
 */
package cn.lanvabex.lib.collect.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The lower-case hex MD5 of a string.
 */
public final class Md5Utils {

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x adds back the leading zeros that BigInteger drops, keeping 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // A null text also lands here and gives an empty string.
            return "";
        }
    }
}
