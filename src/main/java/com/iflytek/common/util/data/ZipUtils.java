package com.iflytek.common.util.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩与解压工具
 */
public final class ZipUtils {

    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
    }

    // ---------------------------------------------------------------- gzip

    public static byte[] gZip(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // The stream is closed before toByteArray() so the gzip trailer is already in bos. It
            // is then set to null so the finally block does not close it twice.
            gzip.finish();
            gzip.close();
            gzip = null;
            return bos.toByteArray();
        } catch (IOException e) {
            // Returns null on I/O failure, the same as for null input.
            return null;
        } finally {
            close(gzip);
        }
    }

    public static byte[] unGZip(byte[] data) {
        if (data == null) {
            return null;
        }
        GZIPInputStream gzip = null;
        try {
            gzip = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            // Returns null if the data is not valid gzip.
            while ((n = gzip.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close(gzip);
        }
    }

    // ---------------------------------------------------------------- zip

    /**
     * 把文件或目录（含子目录）压缩到 zipPath
     */
    public static boolean zip(String srcPath, String zipPath) {
        // Returns false for empty paths, a missing source, or any I/O error.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(zipPath)) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            if (src.isDirectory()) {
                // For a directory source, its children become top-level entries and the directory
                // name itself is not stored.
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // Skips the archive being written when it sits inside the source
                        // directory, so it is not zipped into itself.
                        if (!child.getCanonicalPath().equals(zipFile.getCanonicalPath())) {
                            addEntry(out, child, child.getName());
                        }
                    }
                }
            } else {
                addEntry(out, src, src.getName());
            }
            out.finish();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Entry names use "/" at every level. Directories get their own entry ending in "/", and then
     * their children are added recursively.
     */
    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            // The file stream is closed even when copying fails. closeEntry is reached only on
            // success.
            close(in);
        }
        out.closeEntry();
    }

    // ---------------------------------------------------------------- unzip

    /**
     * 解压到目标目录
     *
     * @return 压缩包内第一项的顶层名称，出错时返回null
     */
    public static String unZip(String zipPath, String targetPath) {
        return unZip(zipPath, targetPath, null, true, 1);
    }

    /**
     * 解压到目标目录，跳过顶层目录下以 skipDir 开头的项
     */
    public static String unZip(String zipPath, String targetPath, String skipDir) {
        return unZip(zipPath, targetPath, skipDir, true, 1);
    }

    /**
     * @param skipDir    顶层目录下要跳过的子路径，可为null
     * @param overwrite  目标已存在时是否覆盖
     * @param retryTimes 失败时的尝试次数
     */
    public static String unZip(String zipPath, String targetPath, String skipDir, boolean overwrite,
            int retryTimes) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(targetPath)) {
            return null;
        }
        String result = null;
        // retryTimes below 1 still gives one attempt. Attempts stop at the first non-null result.
        int times = Math.max(1, retryTimes);
        for (int i = 0; i < times && result == null; i++) {
            result = unZipOnce(zipPath, targetPath, skipDir, overwrite);
        }
        return result;
    }

    private static String unZipOnce(String zipPath, String targetPath, String skipDir, boolean overwrite) {
        if (!targetPath.endsWith(File.separator)) {
            targetPath += File.separator;
        }
        ZipFile zf = null;
        String rootName = null;
        try {
            zf = new ZipFile(new File(zipPath));
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (rootName == null) {
                    // The root name comes from the first entry only, even if that entry is a
                    // directory. For "res/a/b.png" it is "res".
                    rootName = topLevel(name);
                }
                // Directory entries are not created here. writeEntry makes parent folders as files
                // need them.
                if (entry.isDirectory()) {
                    continue;
                }
                // This is a plain prefix match. With root "res" and skipDir "tmp", both
                // "res/tmp/x" and "res/tmpx/y" are skipped.
                if (skipDir != null && name.startsWith(rootName + "/" + skipDir)) {
                    continue;
                }
                File dest = new File(targetPath + name);
                // Entries whose resolved path would land outside targetPath, such as "../x", are
                // skipped silently.
                if (!isInsideDir(targetPath, dest)) {
                    continue;
                }
                InputStream in = zf.getInputStream(entry);
                try {
                    if (!writeEntry(in, dest, overwrite)) {
                        return null;
                    }
                } finally {
                    close(in);
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // An archive with no entries yields "" rather than null, so the retry loop counts it as
        // success.
        return rootName == null ? "" : rootName;
    }

    /**
     * 解压assets内的压缩包
     *
     * @return 压缩包内第一项的顶层名称，出错时返回null
     */
    public static String unZipFromAssets(Context context, String assetPath, String targetPath, boolean overwrite,
            int retryTimes) {
        if (context == null || TextUtils.isEmpty(assetPath) || TextUtils.isEmpty(targetPath)) {
            return null;
        }
        String result = null;
        int times = Math.max(1, retryTimes);
        for (int i = 0; i < times && result == null; i++) {
            result = unZipAssetsOnce(context, assetPath, targetPath, overwrite);
        }
        return result;
    }

    private static String unZipAssetsOnce(Context context, String assetPath, String targetPath, boolean overwrite) {
        if (!targetPath.endsWith(File.separator)) {
            targetPath += File.separator;
        }
        ZipInputStream zis = null;
        String rootName = null;
        try {
            // This variant streams from assets and applies no skipDir.
            zis = new ZipInputStream(context.getAssets().open(assetPath));
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                if (rootName == null) {
                    rootName = topLevel(name);
                }
                if (entry.isDirectory()) {
                    continue;
                }
                File dest = new File(targetPath + name);
                if (!isInsideDir(targetPath, dest)) {
                    continue;
                }
                // zis is passed unclosed because closing it would end reading of the remaining
                // entries.
                if (!writeEntry(zis, dest, overwrite)) {
                    return null;
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            close(zis);
        }
        return rootName == null ? "" : rootName;
    }

    /**
     * Returns the text before the first "/", or the whole name when there is none. For "a/b/c" it
     * returns "a".
     */
    private static String topLevel(String name) {
        int index = name.indexOf('/');
        return index >= 0 ? name.substring(0, index) : name;
    }

    private static boolean writeEntry(InputStream in, File dest, boolean overwrite) throws IOException {
        // With overwrite off, an existing file is left as is and still counts as success.
        if (dest.exists()) {
            if (!overwrite) {
                return true;
            }
            dest.delete();
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(dest);
        try {
            copy(in, out);
        } finally {
            close(out);
        }
        return true;
    }

    /**
     * Compares canonical paths, so ".." and symlinks are resolved first.
     */
    private static boolean isInsideDir(String dir, File file) throws IOException {
        String base = new File(dir).getCanonicalPath();
        // The trailing separator keeps "/data/app" from matching "/data/apps/x".
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        // read() returns -1 at end of stream. The buffer is never empty, so 0 does not occur.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
