/*
 * Answers storage questions about external and internal storage: whether external storage can be
 * written or read, where its root directory is, and how many bytes its partitions hold or have
 * free. A static context, set through setContext, changes which external directory is used on API
 * levels above P, so it has to be set before the other calls for that path to take effect. The
 * external space getters check writability first, then resolve the directory and query StatFs, and
 * they turn any failure into 0 instead of throwing. isNeedTransferOriData uses the same directory
 * choice to decide whether old data under /sdcard has to be moved.
 */
package com.iflytek.common.util.system;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;

import java.io.File;
import java.io.IOException;

/**
 * SdCardUtils
 * 
 */
public final class SdCardUtils {
    private static final String TAG = "SdCardUtils";
    /**
     * Read by every method that checks the API level; while it is null, the older paths are used
     * even on newer devices.
     */
    private static Context sContext;

    private SdCardUtils() {

    }

    /**
     * 设置上下文环境
     *
     * @param context
     */
    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * 判断SDCAR是否可写
     */
    public static boolean checkSDCardStatus() {
        boolean canUse = false;
        String sdStatus = null;
        // 最多尝试两次获取存储状态，失败时继续重试
        for (int i = 0; i < 2 && sdStatus == null; i++) {
            try {
                sdStatus = Environment.getExternalStorageState();
            } catch (NullPointerException e) {
            } catch (RuntimeException e) {
            }
        }
        // The method falls back to probing only when both state queries failed. It creates a temp
        // file and then deletes it, and the current time in milliseconds keeps the file name
        // unique, so a file left over from an earlier probe does not make createNewFile return
        // false.
        if (sdStatus == null) {
            File file;
            // Above API level P with a context set, the probe goes into the app-specific
            // directory. When getExternalFilesDir gives null, the conventional Android/data path
            // for the package is built by hand.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && sContext != null) {
                File external = sContext.getExternalFilesDir("");
                if (external != null) {
                    file = new File(external.getAbsolutePath() + File.separator + sContext.getPackageName()
                            + System.currentTimeMillis() + "ifly.tem");
                } else {
                    file = new File("/sdcard/Android/data/" + sContext.getPackageName() + File.separator + System.currentTimeMillis() + "ifly.tem");
                }
            } else {
                file = new File("/sdcard/" + System.currentTimeMillis() + "ifly.tem");
            }
            try {
                // createNewFile returns false when the file already exists, and that counts as not
                // writable. Every branch deletes the probe file so nothing is left behind.
                if (file.createNewFile()) {
                    canUse = true;
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    canUse = false;
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (IOException e) {
                canUse = false;
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable e) {
                canUse = false;
                if (file.exists()) {
                    file.delete();
                }
                throw e;
            }
        } else {
            // Once the state is known, writable means exactly the mounted state; read-only,
            // removed and every other state give false.
            canUse = sdStatus.equals(Environment.MEDIA_MOUNTED);
        }

        return canUse;
    }

    /**
     * 检查SD卡是否可读
     *
     * @return true 可读 false 不可读
     */
    public static boolean checkSDCatdReadStatus() {
        boolean canUse = false;
        String sdcardState = null;
        try {
            sdcardState = Environment.getExternalStorageState();
            // Only the read-only mounted state gives true. The writable mounted state gives false,
            // and so do a null state (its NullPointerException is caught below) and any other
            // exception.
            if (sdcardState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                canUse = true;
            }
        } catch (Exception e) {
        }
        return canUse;
    }

    /**
     * 取目录所在分区的可用空间
     *
     * @param path
     * @return
     */
    public static long getAvailableSpace(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        // StatFs is not guarded here, so a bad path throws; the callers in this class catch that
        // and return 0.
        StatFs statFs = new StatFs(path);
        int blocSize = statFs.getBlockSize();
        // Four blocks are held back. With 4096-byte blocks and 1000 free blocks, the result is
        // (1000 - 4) * 4096 = 4079616 bytes; with fewer than four free blocks it is negative.
        long availableBlocks = (statFs.getAvailableBlocks() - 4L);
        // availableBlocks is a long, so the product is computed in 64 bits even though the block
        // size is an int.
        return availableBlocks * blocSize;
    }

    /**
     * 取目录所在分区的总空间
     *
     * @param path
     * @return
     */
    private static long getTotalSpace(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        // Unlike getAvailableSpace, this counts every block, and any StatFs failure is logged and
        // reported as 0.
        long ret = 0;
        try {
            StatFs statFs = new StatFs(path);
            long blocSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            ret = totalBlocks * blocSize;
        } catch (Exception e) {
            Logging.e(TAG, "getDeviceImei error", e);
        }
        return ret;
    }

    /**
     * 取SD卡的根目录
     */
    public static String getExternalStorageDirectory() {
        String path;
        // android Q 版本 直接获取sd/android/data/package 目录，否则无法访问
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && sContext != null) {
            File external = sContext.getExternalFilesDir("");
            if (external != null) {
                path = external.getAbsolutePath();
            } else {
                // getExternalFilesDir can return null when storage is not ready, so the same files
                // directory path is built by hand.
                path = "/sdcard/Android/data/" + sContext.getPackageName() + "/files";
            }
        } else {
            try {
                // Used at API level P and below, or when no context was set; if the platform call
                // throws, the literal /sdcard path is used instead.
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            } catch (Throwable e) {
                path = new File("/sdcard/").getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * 获取内部存储卡剩余空间
     *
     * @return
     */
    public static long getInneralSpaceAvailable() {
        long ret = 0;
        try {
            // The data directory holds the partition for internal app storage; a StatFs exception
            // raised inside getAvailableSpace is caught below and gives 0.
            File path = Environment.getDataDirectory();
            ret = getAvailableSpace(path.getAbsolutePath());
        } catch (Exception e) {
            Logging.e(TAG, "getSdcardSpaceAvailable error", e);
        }
        return ret;
    }

    /**
     * 获取内部存储卡总空间
     *
     * @return
     */
    public static long getInneralSpaceTotal() {
        long ret = 0;
        try {
            File path = Environment.getDataDirectory();
            ret = getTotalSpace(path.getAbsolutePath());
        } catch (Exception e) {
            Logging.e(TAG, "getInneralSpaceTotal error", e);
        }
        return ret;
    }

    /**
     * 获取SD卡剩余空间
     */
    public static long getSdcardSpaceAvailable() {
        long ret = 0;
        // When external storage is not writable, this returns 0 without calling StatFs; if the
        // state query fails, that check runs the temp-file probe.
        if (!checkSDCardStatus()) {
            return ret;
        }
        try {
            ret = getAvailableSpace(getExternalStorageDirectory());
        } catch (Exception e) {
            Logging.e(TAG, "getSdcardSpaceAvailable error", e);
        }
        return ret;
    }

    /**
     * 获取SD卡总空间
     */
    public static long getSdcardSpaceTotal() {
        long ret = 0;
        if (!checkSDCardStatus()) {
            return ret;
        }
        try {
            ret = getTotalSpace(getExternalStorageDirectory());
        } catch (Exception e) {
            Logging.e(TAG, "getSdcardSpaceTotal error", e);
        }
        return ret;
    }

    public static boolean isNeedTransferOriData() {
        boolean isNeedTransferOriData = false;
        // android Q 以上版本：应用目录下尚无 iFlyIME 且原 /sdcard/iFlyIME 可写时需要迁移
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && sContext != null) {
            File iflyImeFolder = new File(getExternalStorageDirectory() + "/iFlyIME");
            if (iflyImeFolder.exists()) {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "already had " + iflyImeFolder.getAbsolutePath());
                }
            } else {
                File root = new File("/sdcard/iFlyIME");
                // canWrite returns false for a folder that does not exist, so the result is true
                // only when old data is actually present. At API level P and below, or without a
                // context, the result is always false.
                isNeedTransferOriData = root.canWrite();
            }
        }
        return isNeedTransferOriData;
    }
}
