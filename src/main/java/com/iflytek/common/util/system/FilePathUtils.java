package com.iflytek.common.util.system;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * FilePathUtils
 * 常用目录与文件路径
 */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /**
     * SD 卡根目录（不以分隔符结尾）
     */
    public static String getExternalStorageDirectory() {
        // The path is returned even when that storage is not mounted.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 应用 files 目录（不以分隔符结尾）
     */
    public static String getFilesDir(Context context) {
        File dir = context.getFilesDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * 应用私有数据目录（files、shared_prefs、lib 的上级），以分隔符结尾
     */
    public static String getPrivateFileDir(Context context) {
        File dir = context.getFilesDir();
        // Takes the parent of the files directory. "/data/data/pkg/files" gives "/data/data/pkg/".
        return dir == null ? null : dir.getParent() + File.separator;
    }

    /**
     * dir/name+suffix
     */
    public static String createFilePath(String dir, String name, String suffix) {
        StringBuilder sb = new StringBuilder();
        // A null dir gives just name plus suffix, with no leading separator.
        if (dir != null) {
            sb.append(dir);
            // Adds a separator only when one is missing, so dir "a" and dir "a/" both give
            // "a/b.txt".
            if (!dir.endsWith(File.separator)) {
                sb.append(File.separator);
            }
        }
        sb.append(name);
        if (suffix != null) {
            sb.append(suffix);
        }
        return sb.toString();
    }

    /**
     * 目录下名字以 extension 结尾的文件名；目录不存在时为 null
     */
    public static String[] getFilesFromDirectory(String dir, final String extension) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir);
        if (!file.isDirectory()) {
            return null;
        }
        // A null extension lists every entry, subdirectories included. The suffix match is
        // case-sensitive.
        return file.list((d, name) -> extension == null || name.endsWith(extension));
    }
}
