/*
 * Shared helpers for the download feature: they build storage paths, format byte counts, turn
 * numeric result, status, error and type codes into localized strings from StringRes2, and show
 * toasts. The codes form one loose scheme: checkSdAndNet and checkDownloadTask produce values such
 * as 0, 720, 900, 901, 902, 907 and 908, and the toast methods and isSdAndNetReady branch on those
 * same values. Install messages are built in two steps: getInstallErrorDescription picks a format
 * string and getInstallDescription fills in a name for the download type. Every method is static
 * and the class keeps no state beyond its constants.
 */
package com.iflytek.inputmethod.depend.download;

import android.content.Context;
import android.text.TextUtils;

import app.StringRes2;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DownloadUtils {

    private static final String TAG = "DownloadUtils";

    /**
     * Folder name used twice: getAppUpdDownloadPath puts it directly under the external storage
     * root, and getDownloadPath puts it one level deeper, inside the app folder.
     */
    public static final String DOWNLOAD_PATH = "Download";

    public static String getAppUpdDownloadPath() {
        // Ends with a separator so a file name can be appended directly; for a storage root R the
        // result is R/Download/.
        return SdCardUtils.getExternalStorageDirectory() + File.separator + DOWNLOAD_PATH + File.separator;
    }

    public static String getDownloadPath() {
        // Same layout as getLanguagePath but ending in the Download folder, again with a trailing
        // separator so callers only append a file name.
        return SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + DOWNLOAD_PATH
                + File.separator;
    }

    public static String getLanguagePath() {
        return SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + "Language"
                + File.separator;
    }

    /**
     * Sets mode 755 (owner read, write and execute; group and others read and execute) by starting
     * a chmod process. The process is not waited on and its exit status is not read, so the mode
     * may not be applied yet when this returns. Any exception thrown by exec is ignored.
     */
    public static void changeFileModel(String filePath) {
        try {
            // pass the path as a single argument so it is never split into extra options
            String[] cmd = {"chmod", "755", filePath};
            Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
        }
    }

    /**
     * Picks the unit from the raw byte count: below 1024 it prints the integer with B, below
     * 1048576 (1024*1024) it divides by 1024.0 for KB, and otherwise by 1048576.0 for MB, with at
     * most two fraction digits. For example, 1536 gives 1.5KB and 5000000 gives 4.77MB. Zero
     * returns "0" with no unit.
     */
    public static String getSize(long size) {
        String strSize = "";
        if (0 == size) {
            strSize = "0";
        } else {
            // The default-locale NumberFormat sets the decimal separator and grouping, so the same
            // size can print differently depending on the device locale; the B branch does not use
            // it.
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            df.setMaximumFractionDigits(2);
            if (size < 1024) {
                strSize = String.valueOf(size) + "B";
            } else if (size < 1048576) {
                strSize = df.format(size / 1024.0) + "KB";
            } else {
                // MB is the largest unit, so 5 GiB prints as 5,120MB in an English locale.
                strSize = df.format(size / 1048576.0) + "MB";
            }
        }
        return strSize;
    }

    /**
     * Only 0, negative codes and codes from 700 up reach the switch. Any value the switch does not
     * list, such as 730 or -1, falls back to the network-retry message.
     */
    public static String getDownloadErrorDescription(Context context, int resultCode) {
        String description = "";
        // codes between 1 and 699 are plain HTTP errors
        if ((resultCode > 0 && resultCode < 700)) {
            description = context.getString(StringRes2.http_error_general);
        } else {
            int id;
            switch (resultCode) {
                case 0:
                    id = StringRes2.http_error_ok;
                    break;
                // Three separate codes share the running-task message.
                case 707:
                case 901:
                case 902:
                    id = StringRes2.http_error_exist_running_task;
                    break;
                // Here 720 reads as a file-write failure, while checkSdAndNet returns the same 720
                // for an unusable SD card, and the toast methods show an SD-card message for it.
                case 720:
                    id = StringRes2.http_error_file_write_exception;
                    break;
                case 723:
                    id = StringRes2.error_sdcard_read_only;
                    break;
                case 724:
                    id = StringRes2.http_error_file_name_invalid;
                    break;
                case 725:
                    id = StringRes2.http_error_file_not_found;
                    break;
                case 726:
                    id = StringRes2.http_error_file_is_empty;
                    break;
                case 727:
                    id = StringRes2.http_error_file_read_exception;
                    break;
                case 728:
                    id = StringRes2.http_error_file_create_failed;
                    break;
                case 801:
                    id = StringRes2.http_error_bad_request;
                    break;
                case 802:
                    id = StringRes2.http_error_network_exception_retry;
                    break;
                case 900:
                    id = StringRes2.tip_suggestion_send_no_net;
                    break;
                case 907:
                    id = StringRes2.download_finished;
                    break;
                default:
                    id = StringRes2.http_error_network_exception_retry;
                    break;
            }
            description = context.getString(id);
        }
        return description;
    }

    /**
     * 获取默认的下载显示title
     */
    public static String getDefaultDownloadTitle(Context context, int type) {
        String title;
        // Types 1 and 7 both give the theme-package title, and types 2 and 33 share the
        // class-dictionary text; any other type, 0 included, gives the unknown-type title.
        // getInstallDescription uses the same type numbers but chooses different strings for 1, 7,
        // 9, 13 and 14.
        switch (type) {
            case 1:
                title = context.getString(StringRes2.downloadType_theme_package);
                break;
            case 2:
            case 33:
                title = context.getString(StringRes2.classdict_desc);
                break;
            case 3:
                title = context.getString(StringRes2.downloadType_application);
                break;
            case 4:
                title = context.getString(StringRes2.downloadType_user_dictionary);
                break;
            case 5:
                title = context.getString(StringRes2.downloadType_stroke_package);
                break;
            case 6:
                title = context.getString(StringRes2.downloadType_hotword_dictionary);
                break;
            case 7:
                title = context.getString(StringRes2.downloadType_theme_package);
                break;
            case 8:
                title = context.getString(StringRes2.downloadType_mmp_application);
                break;
            case 9:
                title = context.getString(StringRes2.downloadType_layout_package);
                break;
            case 13:
                title = context.getString(StringRes2.downloadType_aitalk_package);
                break;
            case 14:
                title = context.getString(StringRes2.downloadType_plugin_package);
                break;
            case 15:
                title = context.getString(StringRes2.downloadType_expression_package);
                break;
            case 22:
                title = context.getString(StringRes2.downloadType_expression_picture);
                break;
            default:
                title = context.getString(StringRes2.downloadType_unknown);
                break;
        }
        return title;
    }

    /**
     * Code 2 returns its message directly, with no type name in it. Every other code picks a
     * format string and passes it to getInstallDescription, so unlisted codes such as 1 or 6 get
     * the damaged-file format. For example, code 4 with type 9 fills the version-too-high format
     * with the layout name.
     */
    public static String getInstallErrorDescription(Context context,int errorCode, int type) {
        int id = 0;
        switch (errorCode) {
            case 2:
                return context.getString(StringRes2.message_format_nonsupport);
            case 3:
                id = StringRes2.message_platform_error_format;
                break;
            case 4:
                id = StringRes2.message_version_too_high_format;
                break;
            case 5:
                id = StringRes2.message_version_too_low_format;
                break;
            case 7:
                id = StringRes2.message_exist_higher_version_format;
                break;
            default:
                id = StringRes2.message_file_damage_format;
                break;
        }
        return getInstallDescription(context, id, type);
    }

    /**
     * Loads the string for id first, then picks a type name and substitutes it with String.format
     * in the default locale. A type outside the switch gets the loaded string back as it is, with
     * no argument substituted. id must name a string resource, because it is read before the type
     * is checked.
     */
    public static String getInstallDescription(Context context, int id, int type) {
        String errDesc = context.getString(id);
        String desc = "";
        switch (type) {
            case 1:
                desc = context.getString(StringRes2.theme_desc);
                break;
            case 2:
            case 33:
                desc = context.getString(StringRes2.classdict_desc);
                break;
            case 3:
                desc = context.getString(StringRes2.downloadType_application);
                break;
            case 4:
                desc = context.getString(StringRes2.downloadType_user_dictionary);
                break;
            case 5:
                desc = context.getString(StringRes2.downloadType_stroke_package);
                break;
            case 6:
                desc = context.getString(StringRes2.downloadType_hotword_dictionary);
                break;
            case 7:
                desc = context.getString(StringRes2.skin_theme_desc);
                break;
            case 8:
                desc = context.getString(StringRes2.downloadType_mmp_application);
                break;
            case 9:
                desc = context.getString(StringRes2.layout_desc);
                break;
            case 13:
                desc = context.getString(StringRes2.offline_speech);
                break;
            case 14:
                desc = context.getString(StringRes2.plugin_desc_notify);
                break;
            case 15:
                desc = context.getString(StringRes2.downloadType_expression_package);
                break;
            case 22:
                desc = context.getString(StringRes2.downloadType_expression_picture);
                break;
            default:
                return errDesc;
        }
        return String.format(errDesc, desc);
    }

    /**
     * Returns 720 when the SD card is unavailable, 900 when there is no network, otherwise 0.
     */
    public static int checkSdAndNet(Context context) {
        // The SD card is checked first, so with neither storage nor network the result is 720, not
        // 900.
        if (!SdCardUtils.checkSDCardStatus()) {
            return 720;
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            return 900;
        }
        return 0;
    }

    /**
     * True for any code other than 720 and 900, including nonzero codes such as 901 or 907.
     */
    public static boolean isSdAndNetReady(int code) {
        return !(code == 720
                || code == 900);
    }

    /**
     * Returns false only for 720 and 900, after showing an SD-card or no-network toast. For 907
     * the message stays null and null is passed to ToastUtils.show. Every other code, 0 included,
     * shows the pending message and returns true.
     */
    public static boolean showAddedToast(Context context, int resultCode) {
        boolean added = true;
        String desc = null;
        switch (resultCode) {
            case 720:
                desc = context.getString(StringRes2.error_sdcard_invalid);
                added = false;
                break;
            case 900:
                desc = context.getString(StringRes2.tip_suggestion_send_no_net);
                added = false;
                break;
            case 907:
                break;
            default:
                desc = context.getString(StringRes2.download_pending);
                break;
        }
        ToastUtils.show(context, desc, false);
        return added;
    }

    /**
     * Copies status, file path and total bytes, the three fields checkDownloadTask reads, into a
     * fresh DownloadInfo so the observer's task can be classified; info must not be null. An empty
     * path is logged through CrashHelper, but the check still runs and returns 730, which falls
     * into the pending branch.
     */
    public static void showAddedToast(Context context, DownloadObserverInfo info) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setStatus(info.getStatus());

        downloadInfo.setFilePath(info.getFilePath());
        if (TextUtils.isEmpty(info.getFilePath())) {
            CrashHelper.log("showAddedToast", "showAddedToast path is null,hashcode = " + info.hashCode() + "," + info.toString());
        }
        downloadInfo.setTotleBytes(info.getTotleBytes());
        String desc = null;
        boolean isDone = false;
        switch (DownloadUtils.checkDownloadTask(downloadInfo)) {
            case 720:
                desc = context.getString(StringRes2.error_sdcard_invalid);
                break;
            case 900:
                desc = context.getString(StringRes2.tip_suggestion_send_no_net);
                break;
            case 907:
                isDone = true;
                break;
            default:
                desc = context.getString(StringRes2.download_pending);
                break;
        }
        // Only 907 skips the tip; every other result reaches showToastTip with the message chosen
        // above.
        if (!isDone) {
            ToastUtils.showToastTip(context, null, desc);
        }
    }

    /**
     * Classifies a task by its status and its file. A null info gives 0, statuses 0, 1 and 3 give
     * 901, statuses 4, 7 and 8 go to the file check, and any other status gives 902. In the file
     * check an empty path gives 730; otherwise the file must exist and its length must equal the
     * total bytes exactly. For example, with 2048 total bytes a 2048-byte file gives 907, while a
     * 1000-byte file or no file gives 908.
     */
    public static int checkDownloadTask(DownloadInfo downloadInfo) {
        int resultCode = 0;
        if (downloadInfo == null) {
            return resultCode;
        }
        switch (downloadInfo.getStatus()) {
            case 0:
            case 1:
            case 3:
                resultCode = 901;
                break;
            case 4:
            case 7:
            case 8:
                if (TextUtils.isEmpty(downloadInfo.getFilePath())) {
                    resultCode = 730;
                } else {
                    File file = new File(downloadInfo.getFilePath());
                    // 907: file already fully downloaded, 908: file missing or incomplete
                    resultCode = (file.exists() && file.length() == downloadInfo
                            .getTotleBytes()) ? 907
                            : 908;
                }
                break;
            default:
                resultCode = 902;
                break;
        }
        return resultCode;
    }

    /**
     * Always shows a toast, since checkSdAndNet returns only 0, 720 or 900. When both storage and
     * network are ready it shows the pending message and returns true; otherwise it returns false.
     */
    public static boolean checkAndShowToast(Context context) {
        int code = checkSdAndNet(context);
        return showAddedToast(context, code);
    }

    /**
     * Unlike checkAndShowToast, it stays silent and returns true when the code is 0. Any other
     * code from checkSdAndNet is 720 or 900, so it shows that toast and returns false.
     */
    public static boolean showSdAndNetToast(Context context) {
        int code = checkSdAndNet(context);
        if (code == 0) {
            return true;
        }
        return DownloadUtils.showAddedToast(context, code);
    }

    public static void showDownloadToast(Context context, int result) {
        // Shorthand that always passes isForceShow as true.
        showDownloadToast(context, result, true);
    }

    /**
     * Handles codes from both checkSdAndNet and checkDownloadTask: 0 shows the pending message,
     * 720 the SD-card message, 900 no network, and 901, 902 and 908 the running message. Codes
     * 907, 730 and any other value show nothing. isForceShow is passed straight to
     * ToastUtils.showToastTip.
     */
    public static void showDownloadToast(Context context, int result, boolean isForceShow) {
        switch (result) {
            case 0:
                ToastUtils.showToastTip(context, null, context.getString(StringRes2.download_pending), isForceShow);
                break;
            case 720:
                ToastUtils.showToastTip(context, null, context.getString(StringRes2.error_sdcard_invalid), isForceShow);
                break;
            case 900:
                ToastUtils.showToastTip(context, null, context.getString(StringRes2.tip_suggestion_send_no_net), isForceShow);
                break;
            case 901:
            case 902:
            case 908:
                ToastUtils.showToastTip(context, null, context.getString(StringRes2.download_running), isForceShow);
                break;
            default:
                break;
        }
    }

    public static int getDownloadTaskStatus(DownloadObserverInfo info) {
        // A null observer yields -1, a value none of the status cases in checkDownloadTask match.
        return info != null ? info.getStatus() : -1;
    }
}
