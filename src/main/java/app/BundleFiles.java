/*
 * Builds every on-disk path a bundle uses, all under one root from getFilesDirOrDefault:
 * per-package info and lock files, shared config files, and a per-version install directory that
 * holds the copied zip, its optimized dex and its extracted native libraries. The paths are plain
 * string joins, so callers can work them out before the files exist. Nothing here creates a
 * directory, and only deleteVersionFiles removes anything.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;

/**
 * 插件文件目录管理器
 */
public class BundleFiles {

    /**
     * Example: package com.example.demo at version 3 gives
     * <files>/bundles/install/com.example.demo/version.3/com_example_demo.zip, so the folder keeps
     * the dotted name while the file uses the underscore form.
     */
    public static File getVersionZipFile(Context context, String packageName, int version) {
        File bundleDir = getVersionDir(context, packageName, version);
        return new File(bundleDir, toLibSafeName(packageName) + ".zip");
    }

    public static File getBundleInfoFile(Context context, String packageName) {
        File root = getFilesDirOrDefault(context);
        return new File(root, "bundles/info/" + packageName + File.separator + "bundle-info.json");
    }

    /**
     * Sits in the same folder as getBundleInfoFile, so the two paths differ only in their last
     * segment.
     */
    public static File getBundleInfoLockFile(Context context, String packageName) {
        File root = getFilesDirOrDefault(context);
        return new File(root, "bundles/info/" + packageName + File.separator + "bundle-info_lock");
    }

    public static File getDefaultVersionZipFile(String packageName, int version) {
        return getVersionZipFile(FrameConstants.application, packageName, version);
    }

    /**
     * Uses the app's native library directory rather than a version folder, so for
     * com.example.demo the result is <nativeLibDir>/libcom_example_demo.so whatever the version.
     */
    public static File getNativeLibFile(String packageName) {
        File libDir = getNativeLibDir(FrameConstants.application);
        return new File(libDir, "lib" + toLibSafeName(packageName) + ".so");
    }

    /**
     * Builds a path inside an archive, so it always uses forward slashes and never File.separator;
     * abi arm64-v8a gives lib/arm64-v8a/libcom_example_demo.so.
     */
    public static String getLibEntryPath(String packageName, String abi) {
        return "lib/" + abi + "/lib" + toLibSafeName(packageName) + ".so";
    }

    public static File getVersionDexFile(Context context, String packageName, int version) {
        File bundleDir = getVersionDir(context, packageName, version);
        return new File(bundleDir, toLibSafeName(packageName) + ".dex");
    }

    public static File getDefaultVersionDexFile(String packageName, int version) {
        return getVersionDexFile(FrameConstants.application, packageName, version);
    }

    public static File getVersionLibDir(Context context, String packageName, int version) {
        File bundleDir = getVersionDir(context, packageName, version);
        return new File(bundleDir, "lib");
    }

    public static File getDefaultVersionLibDir(String packageName, int version) {
        return getVersionLibDir(FrameConstants.application, packageName, version);
    }

    /**
     * Turns dots into underscores so the name fits the lib<name>.so pattern; a null packageName
     * throws NullPointerException.
     */
    private static String toLibSafeName(String packageName) {
        return packageName.replace('.', '_');
    }

    public static File getPidFile(Context context) {
        File root = getFilesDirOrDefault(context);
        return new File(root, "bundles/config/bundle_pids");
    }

    public static File getEnableConfigFile(Context context) {
        File root = getFilesDirOrDefault(context);
        return new File(root, "bundles/config/bundle_enable");
    }

    /**
     * Prefers nativeLibraryDir from ApplicationInfo; without it, falls back to a lib folder beside
     * the files directory, or to a path built from the package name when there is no files
     * directory either.
     */
    public static File getNativeLibDir(Context context) {
        File libDir = null;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            libDir = new File(applicationInfo.nativeLibraryDir);
        } else {
            File filesDir = context.getFilesDir();
            if (filesDir == null) {
                libDir = new File("/data/data/" + context.getPackageName() + "/lib/");
            } else {
                libDir = new File(filesDir.getParent(), "lib");
            }
        }
        return libDir;
    }

    /**
     * Never returns null, so every path built from it has a root even when the context reports no
     * files directory.
     */
    public static File getFilesDirOrDefault(Context context) {
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            filesDir = new File("/data/data/" + context.getPackageName() + "/files/");
        }
        return filesDir;
    }

    public static File getInstallDir(Context context) {
        File root = getFilesDirOrDefault(context);
        return new File(root, "bundles/install/");
    }

    public static File getBundleInstallDir(Context context, String pkgName) {
        File root = getFilesDirOrDefault(context);
        return new File(root, "bundles/install/" + pkgName);
    }

    /**
     * The folder name is "version." plus the number, so version 12 gives version.12 under the
     * package's install folder.
     */
    public static File getVersionDir(Context context, String packageName, int version) {
        File root = getFilesDirOrDefault(context);
        return new File(root, "bundles/install/" + packageName + File.separator + "version." + version);
    }

    /**
     * A null bundle is ignored.
     */
    public static void deleteBundleVersion(Context context, BundleInfo bundle) {
        if (bundle != null) {
            deleteVersionFiles(context, bundle.getPackageName(), bundle.getVersion());
        }
    }

    /**
     * Deleting the version folder takes the zip, the dex and the lib folder with it, because all
     * three are built inside it.
     */
    public static void deleteVersionFiles(Context context, String bundleName, int version) {
        FileUtils.deleteFile(getVersionDir(context, bundleName, version));
    }
}
