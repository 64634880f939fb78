package com.iflytek.common.util.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Md5Utils
 * MD5 摘要，结果为32位小写十六进制字符串
 */
public final class Md5Utils {

    /**
     * Lowercase digits, so every digest comes out as exactly 32 lowercase hex characters.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
    }

    public static String md5Encode(String str) {
        if (str == null) {
            return null;
        }
        // Text is hashed as UTF-8 bytes, so the same string gives the same digest whatever the
        // platform default charset is.
        return md5Encode(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Encode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // A new MessageDigest is made per call because instances are not thread-safe. Any
            // failure returns null instead of throwing.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 文件内容的MD5，文件不存在或读取失败时为 null
     */
    public static String md5EncodeFile(File file) {
        // Directories and missing paths return null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so a large file is never held in memory all at once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Only the len bytes just read are hashed, because the tail of the buffer can
                // still hold data from the previous read.
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    public static String md5EncodeFile(String path) {
        return path == null ? null : md5EncodeFile(new File(path));
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first. The mask removes sign extension, so byte 0xA5 (-91) gives "a5".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
