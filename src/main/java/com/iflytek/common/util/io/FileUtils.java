package com.iflytek.common.util.io;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 文件操作工具
 */
public final class FileUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Entries are lower case and are matched against names lower-cased with Locale.ENGLISH, so the
     * device locale does not change the result.
     */
    private static final String[] IMAGE_SUFFIXES = {".png", ".jpg", ".jpeg", ".gif", ".bmp", ".webp"};

    /**
     * 分块读取流时的回调：按块依次送出数据，最后一块带 isLastBlock 标志
     */
    public interface ReadBlockCallback {
        /**
         * length always equals data.length, and index counts from 0.
         */
        void onReadBlock(byte[] data, long length, int index, boolean isLastBlock);
    }

    private FileUtils() {
    }

    // ---------------------------------------------------------------- exist / dirs

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isExist(File file) {
        return file != null && file.exists();
    }

    /**
     * 路径存在（文件，或非空目录）
     */
    public static boolean isHasFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            // list() returns null when the directory cannot be read, which counts here as having
            // no file.
            return children != null && children.length > 0;
        }
        return true;
    }

    public static boolean mkDirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // An existing directory succeeds without mkdirs; a regular file at the path makes mkdirs
        // fail, so the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createNewFileDir(String path) {
        return mkDirs(path);
    }

    /**
     * 在目录下新建文件（已存在则先删除）
     */
    public static boolean createNewFile(String dir, String name) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return false;
        }
        if (!mkDirs(dir)) {
            return false;
        }
        File file = new File(dir, name);
        // Deletes recursively if a directory is in the way; the delete result is not checked, so a
        // leftover entry makes createNewFile return false.
        if (file.exists()) {
            deleteFile(file);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static File getFilesDir(Context context) {
        // context must be non-null. The fallback's mkdirs result is not checked, so the returned
        // directory may not exist.
        File dir = context.getFilesDir();
        if (dir == null) {
            dir = new File(context.getApplicationInfo().dataDir, "files");
            dir.mkdirs();
        }
        return dir;
    }

    public static String getFilesDirStr(Context context) {
        return getFilesDir(context).getAbsolutePath();
    }

    // ---------------------------------------------------------------- delete / rename

    /**
     * 删除文件或目录（递归）
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * The result reflects only the top entry; a child that cannot be deleted is not reported but
     * leaves its parent directory in place.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            deleteChildFile(file);
        }
        return file.delete();
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     */
    public static void deleteChildFile(String dir) {
        if (!TextUtils.isEmpty(dir)) {
            deleteChildFile(new File(dir));
        }
    }

    public static void deleteChildFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O or permission error, and then nothing is deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    public static boolean renameFile(String src, String dest, boolean overwrite) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
            return false;
        }
        File srcFile = new File(src);
        if (!srcFile.exists()) {
            return false;
        }
        File destFile = new File(dest);
        if (destFile.exists()) {
            if (!overwrite) {
                return false;
            }
            // The destination, even a whole directory, is removed before the rename, so if
            // renameTo then fails the old destination is already gone.
            deleteFile(destFile);
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // renameTo only renames; moving between different mount points returns false.
        return srcFile.renameTo(destFile);
    }

    public static void addExecuteAttrToFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // ownerOnly false makes the file executable for every user, not just the owner.
            new File(path).setExecutable(true, false);
        }
    }

    // ---------------------------------------------------------------- names

    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index < 0 ? path : path.substring(index + 1);
    }

    public static boolean isHasSuffix(String name) {
        if (name == null) {
            return false;
        }
        int dot = name.lastIndexOf('.');
        // The dot must be neither last nor inside a directory part: "a.txt" and ".rc" are true;
        // "a." and "d.d/file" are false.
        return dot >= 0 && dot < name.length() - 1 && dot > name.lastIndexOf(File.separatorChar);
    }

    public static String cutSuffix(String name) {
        if (!isHasSuffix(name)) {
            return name;
        }
        // Only the last suffix is cut: "pack.tar.gz" becomes "pack.tar".
        return name.substring(0, name.lastIndexOf('.'));
    }

    public static boolean isImageFileName(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ENGLISH);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches a suffix anywhere in the text, so "a.png.txt" and "x.jpg?w=1" both count.
     */
    public static boolean containsImageFileName(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ENGLISH);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.contains(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static String[] getStringsByFileFilter(String dir, FilenameFilter filter) {
        if (TextUtils.isEmpty(dir)) {
            return new String[0];
        }
        String[] names = new File(dir).list(filter);
        // list returns null for a missing path, a non-directory or an I/O error; callers always
        // get an array.
        return names == null ? new String[0] : names;
    }

    /**
     * 按BOM判断文本编码：UTF-16LE / UTF-16BE / UTF-8，其余按GBK
     */
    public static String getTextEncode(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] head = new byte[3];
            int n = in.read(head);
            // Only the first two or three bytes are checked; an empty file, a file under two bytes
            // or one with no BOM reports GBK. A file that cannot be opened or read gives null.
            if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
                return "UTF-16LE";
            }
            if (n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
                return "UTF-16BE";
            }
            if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
                return "UTF-8";
            }
            return "GBK";
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    // ---------------------------------------------------------------- read

    public static byte[] readByteArrayFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readByteArrayFromFile(new File(path));
    }

    public static byte[] readByteArrayFromFile(File file) {
        // Directories and missing paths give null, while an empty file gives an empty array.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readBytes(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readStringFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readStringFromFile(new File(path));
    }

    public static String readStringFromFile(File file) {
        byte[] bytes = readByteArrayFromFile(file);
        // Always decodes as UTF-8, whatever BOM the file has.
        return bytes == null ? null : new String(bytes, Charset.forName("UTF-8"));
    }

    public static String readStringFromAssetsFile(Context context, String path) {
        InputStream in = getAssetsInputStream(context, path);
        if (in == null) {
            return null;
        }
        // readStream closes the asset stream.
        return readStream(in);
    }

    /**
     * 读出整个流为UTF-8字符串，并关闭流
     */
    public static String readStream(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            return new String(readBytes(in), Charset.forName("UTF-8"));
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static Object readObjectFromFile(String path) {
        if (!isExist(path)) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(path)));
            // Any failure, including an unknown class, returns null, so null can also mean a
            // stored null object.
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static InputStream getAssetsInputStream(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 按块读取流，每块交给回调；closeStream 为真时读完关闭流
     */
    public static boolean readBlockBytesFromStream(InputStream in, boolean closeStream, int blockSize,
            ReadBlockCallback callback) {
        if (in == null || callback == null || blockSize <= 0) {
            return false;
        }
        try {
            // One block of lookahead is kept so the callback learns which block is last;
            // isLastBlock is true exactly once, on the final block.
            byte[] current = readBlock(in, blockSize);
            int index = 0;
            while (current != null) {
                byte[] next = readBlock(in, blockSize);
                callback.onReadBlock(current, current.length, index++, next == null);
                current = next;
            }
            // An empty stream triggers no callback and returns false. An IOException part-way
            // returns false after earlier blocks were delivered.
            return index > 0;
        } catch (IOException e) {
            return false;
        } finally {
            if (closeStream) {
                closeQuietly(in);
            }
        }
    }

    private static byte[] readBlock(InputStream in, int blockSize) throws IOException {
        byte[] buffer = new byte[blockSize];
        int total = 0;
        int n;
        // Loops until the block is full or the stream ends, so only the last block can be shorter
        // than blockSize. A read of 0 also ends the block.
        while (total < blockSize && (n = in.read(buffer, total, blockSize - total)) > 0) {
            total += n;
        }
        if (total == 0) {
            return null;
        }
        // Trimmed copy so the array length is exactly the bytes read.
        if (total < blockSize) {
            byte[] part = new byte[total];
            System.arraycopy(buffer, 0, part, 0, total);
            return part;
        }
        return buffer;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- write

    public static boolean writeStringToFile(String content, String path, boolean overwrite) {
        return writeStringToFile(content, path, overwrite, false);
    }

    public static boolean writeStringToFile(String content, String path, boolean overwrite, boolean append) {
        if (content == null) {
            return false;
        }
        return writeByteArrayToFile(path, content.getBytes(Charset.forName("UTF-8")), overwrite, append);
    }

    /**
     * Writes the text (UTF-8) over the file; a failed write throws, so callers can retry.
     */
    public static boolean writeFile(File file, String content) throws IOException {
        if (file == null || content == null) {
            return false;
        }
        File parent = file.getParentFile();
        // Failing to create the parent throws rather than returning false; false only means a null
        // argument.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Opens without append, so an existing file is truncated.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes(Charset.forName("UTF-8")));
        } finally {
            out.close();
        }
        return true;
    }

    public static boolean writeByteArrayToFile(File file, byte[] data, boolean overwrite, boolean append) {
        if (file == null) {
            return false;
        }
        return writeByteArrayToFile(file.getAbsolutePath(), data, overwrite, append);
    }

    /**
     * 写入字节：append 为真时追加；否则已存在且不允许覆盖时失败
     */
    public static boolean writeByteArrayToFile(String path, byte[] data, boolean overwrite, boolean append) {
        if (TextUtils.isEmpty(path) || data == null) {
            return false;
        }
        File file = new File(path);
        // append skips the overwrite check; appending to a missing file creates it.
        if (file.exists() && !append && !overwrite) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; a failure shows up as the open failing and the method
            // returning false.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // When not appending, the file is truncated on open, so a write that fails later
            // leaves a partial file.
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean saveFile(String path, InputStream in) {
        // Always overwrites and leaves in open for the caller.
        return saveStreamToFile(path, in, true, false, false);
    }

    public static boolean saveStreamToFile(File file, InputStream in, boolean overwrite, boolean closeStream) {
        if (file == null) {
            return false;
        }
        return saveStreamToFile(file.getAbsolutePath(), in, overwrite, closeStream, false);
    }

    public static boolean saveStreamToFile(String path, InputStream in, boolean overwrite, boolean closeStream) {
        return saveStreamToFile(path, in, overwrite, closeStream, false);
    }

    /**
     * 把流写到文件：append 为真时追加到文件尾
     */
    public static boolean saveStreamToFile(String path, InputStream in, boolean overwrite, boolean closeStream,
            boolean append) {
        if (TextUtils.isEmpty(path) || in == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists() && !append && !overwrite) {
            // closeStream is honoured on this early refusal too, so ownership of in is the same on
            // every path past the argument checks.
            if (closeStream) {
                closeQuietly(in);
            }
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            // Stops at end of stream or on a read of 0 bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
            if (closeStream) {
                closeQuietly(in);
            }
        }
    }

    // ---------------------------------------------------------------- copy

    public static boolean copyFile(String src, String dest, boolean overwrite) {
        if (TextUtils.isEmpty(src) || !new File(src).isFile()) {
            return false;
        }
        try {
            // The stream opened here is passed with closeStream true, so saveStreamToFile closes
            // it after copying or refusing. A missing or unreadable source returns false.
            return saveStreamToFile(dest, new FileInputStream(src), overwrite, true, false);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(File src, File dest, boolean overwrite) {
        if (src == null || dest == null) {
            return false;
        }
        return copyFile(src.getAbsolutePath(), dest.getAbsolutePath(), overwrite);
    }

    public static boolean copyFile(InputStream in, String dest, boolean overwrite) {
        return saveStreamToFile(dest, in, overwrite, true, false);
    }

    /**
     * 复制一个真实存在的文件（解析符号链接后的原文件）
     */
    public static boolean copyRealFile(String src, String dest, boolean overwrite) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        File srcFile = new File(src);
        try {
            // Resolves symbolic links and "." or ".." parts; if that fails, the path as given is
            // copied.
            srcFile = srcFile.getCanonicalFile();
        } catch (IOException e) {
            // keep the given path
        }
        return copyFile(srcFile.getAbsolutePath(), dest, overwrite);
    }

    public static boolean copyFileFromAssets(Context context, String assetPath, String dest, boolean overwrite) {
        InputStream in = getAssetsInputStream(context, assetPath);
        if (in == null) {
            return false;
        }
        return saveStreamToFile(dest, in, overwrite, true, false);
    }

    /**
     * 复制单个assets文件：append 为真时追加到目标尾部（拼接分段文件）
     */
    public static boolean copySingleFileFromAssets(Context context, String assetPath, String dest, boolean append,
            boolean overwrite) {
        InputStream in = getAssetsInputStream(context, assetPath);
        if (in == null) {
            return false;
        }
        return saveStreamToFile(dest, in, overwrite, true, append);
    }

    /**
     * 递归复制assets目录
     */
    public static boolean copyDirFromAssets(Context context, String assetDir, String destDir, boolean overwrite) {
        if (context == null || assetDir == null || TextUtils.isEmpty(destDir)) {
            return false;
        }
        AssetManager assets = context.getAssets();
        String[] names;
        try {
            // AssetManager.list gives an empty array for a file path, so that case is copied as a
            // single file with destDir as the target file.
            names = assets.list(assetDir);
        } catch (IOException e) {
            return false;
        }
        if (names == null || names.length == 0) {
            return copyFileFromAssets(context, assetDir, destDir, overwrite);
        }
        mkDirs(destDir);
        boolean result = true;
        for (String name : names) {
            // An empty assetDir is the assets root, so no leading separator is added.
            String src = assetDir.length() == 0 ? name : assetDir + File.separator + name;
            String dest = destDir + File.separator + name;
            String[] sub;
            try {
                sub = assets.list(src);
            } catch (IOException e) {
                // A failed listing is treated as a file entry.
                sub = null;
            }
            if (sub != null && sub.length > 0) {
                // &= keeps copying the remaining entries after a failure; the result is false if
                // any entry failed.
                result &= copyDirFromAssets(context, src, dest, overwrite);
            } else {
                result &= copyFileFromAssets(context, src, dest, overwrite);
            }
        }
        return result;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
