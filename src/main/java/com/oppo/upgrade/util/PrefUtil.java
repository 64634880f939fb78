/*
 * Persists upgrade and download state in the default shared preferences, with a getter and setter,
 * and often a remover, for each value. init stores the first context and its preferences in static
 * fields, and every accessor calls it lazily while sPref is still null, so callers need no
 * separate setup step. Each key is Util.getPackageName(ctx) followed by one of the suffix
 * constants, and writes go through commit, which blocks until the value is written. Getters supply
 * a fixed default when a key is absent, and a key has to be read with the same type it was written
 * with.
 */
package com.oppo.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Shared preference helpers for upgrade state, keyed by package name.
 */
public class PrefUtil {

    public static final String DEFAULT_ACCOUNT = "anonymous@mail.example";

    /**
     * Each suffix is appended to the result of Util.getPackageName to form one stored key.
     */
    public static final String NEW_VERSION_CODE = ".new.version.code";

    public static final String NEW_VERSION_NAME = ".new.version.name";

    public static final String NEW_DOWNLOAD_URL = ".new.download.url";

    public static final String NEW_UPGRADE_FLAG = ".new.upgrade.flag";

    public static final String NEW_UPGRADE_COMMENT = ".new.upgrade.comment";

    public static final String NEW_UPGRADE_FILEMD5 = ".new.upgrade.filemd5";

    public static final String NEW_UPGRADE_PATCH_FILEMD5= ".new.upgrade.patch.filemd5";

    public static final String NEW_UPGRADE_PATCH_FILE_URL=".new.upgrade.patch.file.url";

    public static final String U_APK_SIZE = ".upgrade.apk.size";

    public static final String U_DOWNLOAD_STATUS = ".upgrade.download.status";

    /**
     * The download size, file size and progress are stored as strings, so callers parse and format
     * them; their getters default to "0".
     */
    public static final String U_DOWNLOAD_SIZE = ".upgrade.download.size";

    public static final String U_DOWNLOAD_FILE_SIZE = ".upgrade.download.file.size";

    public static final String U_DOWNLOAD_PROGRESS = ".upgrade.download.progress";

    public static final String P_LAST_NOIICE_TIME = ".upgrade.last.noitce.time";

    public static final String P_LAST_SHOW_DIALOG_DAY = ".upgrade.last.show.dialog.day";

    public static final String P_APP_DIR = ".upgrade.app.dir";

    public static final String P_REMIND_TIME = ".upgrade.remind.time";

    public static final String P_SHOW_DIALOG_TIMES = ".upgrade.show.dialog.times";

    /**
     * These two sizes are stored as longs, unlike the string-valued download sizes above; reading
     * them with getString would throw ClassCastException.
     */
    public static final String NEW_UPGRADE_PATCH_FILE_SIZE=".new.upgrade.patch.file.size";

    public static final String NEW_UPGRADE_APK_FILE_SIZE=".new.upgrade.apk.file.size";

    /**
     * Set only by the first init call; later calls with another context do not replace it.
     */
    private static Context sContext;

    /**
     * Public and shared by every accessor; the accessors treat null as "init has not run yet".
     */
    public static SharedPreferences sPref;

    public static void init(Context context) {
        // Both fields are assigned together and only while both are still null, so the first
        // context passed in is the one kept.
        if (sPref == null && sContext==null) {
            sContext = context;
            sPref = PreferenceManager.getDefaultSharedPreferences(sContext);
        }


        // Reads the default display's metrics into a local object through sContext, which must
        // already be set by this point.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)sContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
    }


    public static void setNewVersionCode(Context ctx, int newVersionCode) {
        // If nothing has initialised the class yet, the context given here becomes the stored one.
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // Overwrites any earlier value stored under this package's NEW_VERSION_CODE key.
        editor.putInt(Util.getPackageName(ctx) + NEW_VERSION_CODE,
                newVersionCode);
        editor.commit();
    }

    public static int getNewVersionCode(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // The installed version code is the fallback, so with nothing stored the new version
        // equals the current one; example: installed 12 with nothing stored gives 12, a stored 15
        // gives 15, and a failed package lookup leaves the fallback at 0.
        int versionCode = 0;
        try {
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return sPref.getInt(Util.getPackageName(ctx) + NEW_VERSION_CODE,
                versionCode);
    }

    public static void removeNewVersionCode(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // Once the key is removed, getNewVersionCode falls back to the installed version again.
        editor.remove(Util.getPackageName(ctx) + NEW_VERSION_CODE).commit();
    }

    public static void setNewVersionName(Context ctx, String newVersionName) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // A null or empty name is not written, so the previously stored name survives; commit
        // still runs with nothing changed.
        if (!TextUtils.isEmpty(newVersionName)) {
            editor.putString(Util.getPackageName(ctx) + NEW_VERSION_NAME,
                    newVersionName);
        }
        editor.commit();
    }

    public static String getNewVersionName(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Returns null until a non-empty name has been stored.
        return sPref.getString(Util.getPackageName(ctx) + NEW_VERSION_NAME,
                null);
    }

    public static void setNewDownloadUrl(Context ctx, String newDonwloadUrl) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // Same rule as setNewVersionName: an empty or null URL leaves the stored URL unchanged.
        if (!TextUtils.isEmpty(newDonwloadUrl)) {
            editor.putString(Util.getPackageName(ctx) + NEW_DOWNLOAD_URL,
                    newDonwloadUrl);
        }
        editor.commit();
    }

    public static String getNewDownloadUrl(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        return sPref.getString(Util.getPackageName(ctx) + NEW_DOWNLOAD_URL,
                null);
    }

    public static void setUpgradeFlag(Context ctx, int upgradeFlag) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(Util.getPackageName(ctx) + NEW_UPGRADE_FLAG, upgradeFlag);
        editor.commit();
    }

    public static int getUpgradeFlag(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Defaults to 0 when no flag has been stored.
        return sPref.getInt(Util.getPackageName(ctx) + NEW_UPGRADE_FLAG, 0);
    }

    public static void setUpgradeComment(Context ctx, String upgradeComment) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // Unlike the name and URL setters, an empty or null comment overwrites the stored one with
        // "", so getUpgradeComment returns null only when no comment was ever set.
        if (!TextUtils.isEmpty(upgradeComment)) {
            editor.putString(Util.getPackageName(ctx) + NEW_UPGRADE_COMMENT,
                    upgradeComment);
        } else {

            editor.putString(Util.getPackageName(ctx) + NEW_UPGRADE_COMMENT,
                    "");

        }
        editor.commit();
    }

    public static String getUpgradeComment(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        return sPref.getString(Util.getPackageName(ctx) + NEW_UPGRADE_COMMENT,
                null);
    }

    public static String getDownloadStatus(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Gives the string "-1" while no status is stored, including after removeDownloadStatus.
        String status = sPref.getString(Util.getPackageName(ctx)
                + U_DOWNLOAD_STATUS, "-1");
        return status;
    }

    public static void setDownloadStatus(Context ctx, String downloadStatus) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // A null status passed to putString removes the key, so the getter then reports "-1"
        // again.
        editor.putString(Util.getPackageName(ctx) + U_DOWNLOAD_STATUS,
                downloadStatus).commit();
    }

    public static void removeDownloadStatus(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + U_DOWNLOAD_STATUS).commit();
    }

    public static String getDownloadSize(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Defaults to "0" when no size has been stored.
        return sPref.getString(Util.getPackageName(ctx) + U_DOWNLOAD_SIZE, "0");
    }

    public static void setDownloadSize(Context ctx, String downloadSize) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + U_DOWNLOAD_SIZE,
                downloadSize).commit();
    }

    public static String getDownloadFileSize(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Also defaults to "0", the same value it returns after removeDownloadFileSize.
        return sPref.getString(Util.getPackageName(ctx) + U_DOWNLOAD_FILE_SIZE,
                "0");
    }

    public static void removeDownloadFileSize(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + U_DOWNLOAD_FILE_SIZE).commit();
    }

    public static void setDownloadFileSize(Context ctx, String downloadSize) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + U_DOWNLOAD_FILE_SIZE,
                downloadSize).commit();
    }

    public static String getDownloadProgress(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Progress is kept as a string and reads "0" when absent or after removeDownloadProgress.
        return sPref.getString(Util.getPackageName(ctx) + U_DOWNLOAD_PROGRESS,
                "0");
    }

    public static void setDownloadProgress(Context ctx, String downloadSize) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + U_DOWNLOAD_PROGRESS,
                downloadSize).commit();
    }

    public static void removeDownloadProgress(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + U_DOWNLOAD_PROGRESS).commit();
    }

    public static void setRemindTime(Context ctx, String remindTime) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + P_REMIND_TIME, remindTime)
                .commit();
    }

    public static String getRemindTime(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Defaults to the string "0", whereas the last notice time below defaults to null.
        return sPref.getString(Util.getPackageName(ctx) + P_REMIND_TIME, "0");
    }

    public static void setLastNoticeTime(Context ctx, String remindTime) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + P_LAST_NOIICE_TIME,
                remindTime).commit();
    }

    public static String getLastNoticeTime(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Returns null until setLastNoticeTime has stored a value.
        return sPref.getString(Util.getPackageName(ctx) + P_LAST_NOIICE_TIME,
                null);
    }

    public static void setLastShowDialogDay(Context ctx, String remindTime) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx)
                + P_LAST_SHOW_DIALOG_DAY, remindTime).commit();
    }

    public static String getLastShowDialogDay(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Returns null until a day has been stored, so callers must handle the never-shown case.
        return sPref.getString(Util.getPackageName(ctx)
                + P_LAST_SHOW_DIALOG_DAY, null);
    }

    public static String getAppDir(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        // Returns null until setAppDir has stored a directory.
        return sPref.getString(Util.getPackageName(ctx) + P_APP_DIR, null);
    }

    public static void setAppDir(Context ctx, String appDir) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + P_APP_DIR, appDir).commit();
    }

    public static void setRemindTimes(Context ctx, int timesInNotiBar) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // Stored as an int under the P_SHOW_DIALOG_TIMES suffix; getRemindTimes defaults to 0 and
        // removeRemindTimes restores that default.
        editor.putInt(Util.getPackageName(ctx) + P_SHOW_DIALOG_TIMES,
                timesInNotiBar);
        editor.commit();
    }

    public static int getRemindTimes(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        return sPref.getInt(Util.getPackageName(ctx) + P_SHOW_DIALOG_TIMES, 0);
    }

    public static void removeRemindTimes(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + P_SHOW_DIALOG_TIMES).commit();
    }

    public static void setFileMD5(Context ctx, String fileMD5) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + NEW_UPGRADE_FILEMD5,
                fileMD5);
        editor.commit();
    }

    public static String getFileMD5(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }

        // Returns "" rather than null when no checksum is stored, so callers test for emptiness.
        return sPref.getString(Util.getPackageName(ctx) + NEW_UPGRADE_FILEMD5, "");
    }

    public static void removeFileMD5(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + NEW_UPGRADE_FILEMD5).commit();
    }

    public static void setPatchFileMD5(Context ctx, String fileMD5) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILEMD5,
                fileMD5);
        editor.commit();
    }

    public static String getPatchFileMD5(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }

        // Same "" default as getFileMD5 when no patch checksum is stored.
        return sPref.getString(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILEMD5, "");
    }

    public static void removePatchFileMD5(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILEMD5).commit();
    }

    public static void setPatchFileUrl(Context ctx, String fileURL) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_URL,
                fileURL);
        editor.commit();
    }

    public static String getPatchFileUrl(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }

        // Returns "" when no patch URL has been stored or after removePatchFileUrl.
        return sPref.getString(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_URL, "");
    }

    public static void removePatchFileUrl(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_URL).commit();
    }

    public static void setPatchFileSize(Context ctx,long fileSize) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putLong(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_SIZE,
                fileSize);
        editor.commit();
    }

    public static long getPatchFileSize(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }

        // Read with getLong to match the putLong in setPatchFileSize; 0 when absent.
        return sPref.getLong(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_SIZE, 0);
    }

    public static void removePatchFileSize(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_SIZE).commit();
    }
    public static void setNewApkFileSize(Context ctx,long fileSize) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putLong(Util.getPackageName(ctx) + NEW_UPGRADE_APK_FILE_SIZE,
                fileSize);
        editor.commit();
    }

    public static long getNewApkFileSize(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }

        // Read with getLong to match setNewApkFileSize; 0 when no size is stored.
        return sPref.getLong(Util.getPackageName(ctx) + NEW_UPGRADE_APK_FILE_SIZE, 0);
    }

    public static void removeNewApkFileSize(Context ctx) {
        if (sPref == null) {
            init(ctx);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // Once the key is removed, getNewApkFileSize returns 0 again.
        editor.remove(Util.getPackageName(ctx) + NEW_UPGRADE_APK_FILE_SIZE).commit();
    }

}
