/*
 * Hashes a string with MD5 and renders the 16-byte digest either as 32 lowercase hex characters or
 * as Base64, with NO_WRAP keeping it on one line; both forms share md5Bytes.
 */
package com.m5399.sy.common.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {

    private static byte[] md5Bytes(String s) {
        try {
            // getBytes uses the platform's default charset, so non-ASCII input is hashed in that
            // encoding.
            return MessageDigest.getInstance("MD5").digest(s.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lowercase hex of the MD5 digest.
     */
    public static String md5(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5Bytes(s)) {
            // b & 0xff gives an int from 0 to 255, so -1 prints as ff and 10 prints as 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Base64 of the MD5 digest.
     */
    public static String base64md5(String s) {
        return Base64.encodeToString(md5Bytes(s), Base64.NO_WRAP);
    }
}
