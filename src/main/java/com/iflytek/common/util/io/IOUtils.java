package com.iflytek.common.util.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 流工具
 */
public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * 以UTF-8写入字符串
     */
    public static void writeStr(OutputStream os, String str) throws IOException {
        if (os == null || str == null) {
            return;
        }
        // The string is encoded as UTF-8 and flushed at once; the stream stays open.
        os.write(str.getBytes(Charset.forName("UTF-8")));
        os.flush();
    }

    /**
     * 删除文件或目录（递归）
     */
    public static boolean deleteFileOrDir(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; only the top
     * entry's result is returned.
     */
    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
