package com.iflytek.figi.services;

import android.content.Context;

import app.BundleFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Loads native libraries: the app's own (System.loadLibrary), else a bundle's copy in its native
 * library folder, optionally checked against an expected size and md5 first. getLoadStep tells how
 * far the last load got (a bit per step: 0x1 system load tried, 0x2 bundle file found, 0x4 file
 * checked, 0x8 bundle file load tried, 0x10 loaded).
 */
public final class ReLinker {
    private static final int STEP_SYSTEM = 0x1;
    private static final int STEP_FILE_FOUND = 0x2;
    private static final int STEP_FILE_CHECKED = 0x4;
    private static final int STEP_FILE_LOAD = 0x8;
    private static final int STEP_LOADED = 0x10;

    /**
     * Volatile because it is written on the loading thread and may be read from any thread through
     * getLoadStep.
     */
    private static volatile int loadStep;

    private ReLinker() {
    }

    /**
     * For example, 0x11 means System.loadLibrary succeeded. 0xF means the bundle file passed its
     * checks but System.load threw. 0x3 means the file failed its size or md5 check.
     */
    public static int getLoadStep() {
        return loadStep;
    }

    /**
     * @return whether the library is loaded
     */
    public static boolean loadLibrary(Context context, String library, String bundlePackage) {
        return loadLibrary(context, library, -1L, null, bundlePackage);
    }

    /**
     * @param size expected size of a bundle's copy, -1 for any
     * @param md5  expected md5 of a bundle's copy, null for any
     */
    public static boolean loadLibrary(Context context, String library, long size, String md5, String bundlePackage) {
        // Only UnsatisfiedLinkError becomes false; any other error still propagates.
        try {
            load(context, library, size, md5, bundlePackage);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    public static void load(Context context, String library, String bundlePackage) {
        load(context, library, -1L, null, bundlePackage);
    }

    private static void load(Context context, String library, long size, String md5, String bundlePackage) {
        int step = STEP_SYSTEM;
        loadStep = step;
        try {
            System.loadLibrary(library);
            loadStep = step | STEP_LOADED;
            return;
        } catch (UnsatisfiedLinkError e) {
            // With no context or bundle package, or no bundle file, the original link error is
            // rethrown unchanged.
            if (context == null || bundlePackage == null) {
                throw e;
            }
            File file = new File(BundleFiles.getNativeLibDir(context), "lib" + library + ".so");
            if (!file.isFile()) {
                throw e;
            }
            step |= STEP_FILE_FOUND;
            loadStep = step;
            // A size of -1 or a null md5 skips that check. md5 is compared ignoring case. An
            // unreadable file gives a null md5 and so fails the check.
            if ((size >= 0 && file.length() != size) || (md5 != null && !md5.equalsIgnoreCase(md5Of(file)))) {
                throw new UnsatisfiedLinkError("library file does not match: " + file);
            }
            // Both bits are set before System.load, so a throw from it leaves the step at 0xF.
            step |= STEP_FILE_CHECKED | STEP_FILE_LOAD;
            loadStep = step;
            System.load(file.getAbsolutePath());
            loadStep = step | STEP_LOADED;
        }
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, giving 32 characters in all.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
