/*
 * Computes MD5 digests of files, strings and byte arrays with one shared MessageDigest and renders
 * each as uppercase hex. hashString and matchesMd5 route through hashBytes, and every path ends in
 * digestToHex, which logs the digest length before encoding.
 */
package com.caldatix.webloan.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    protected static MessageDigest digest = null;

    static {
        try {
            // Stays null if MD5 is unavailable; each digest() call resets it for the next hash.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static String hashFile(File file) throws IOException {
        FileInputStream inputStream = new FileInputStream(file);
        FileChannel ch = inputStream.getChannel();
        // Maps the whole file read-only, so update consumes all of it in one call.
        MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY,
                0, file.length());
        digest.update(byteBuffer);
        inputStream.close();
        return digestToHex(digest.digest());
    }


    public static String hashString(String input) {
        String hashcode = null;
        try {
            // Any exception is swallowed, leaving the result null rather than a hash.
            hashcode = hashBytes(input.getBytes("UTF-8"));
        } catch (Exception e) {
        }
        return hashcode;
    }


    public static String hashBytes(byte[] b) {
        digest.update(b);
        return digestToHex(digest.digest());
    }

    private static String digestToHex(byte[] b) {
        CommonUtils.logMessage("bytes length = " + b.length);
        return bytesToHexString(b, 0, b.length);
    }


    private static String bytesToHexString(byte[] bytes, int start, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        final int end = start + length;
        for (int i = start; i < end; i++) {
            appendHexByte(bytes[i], sb);
        }
        return sb.toString().toUpperCase();
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        // Masking with 0xf0 and 0xf drops sign extension: byte 0xAB gives indices 10 and 11, 'a'
        // and 'b', uppercased later to "AB".
        final char c0 = HEX_DIGITS[(b & 0xf0) >> 4];
        final char c1 = HEX_DIGITS[b & 0xf];
        sb.append(c0);
        sb.append(c1);
    }

    public static boolean matchesMd5(String digitalStr, String md5) {
        String calculateMD5 = Md5Util.hashString(digitalStr);
        // Case-sensitive, so an expected lowercase hex string never matches.
        return calculateMD5.equals(md5);
    }
}
