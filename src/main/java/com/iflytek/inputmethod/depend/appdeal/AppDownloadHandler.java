package com.iflytek.inputmethod.depend.appdeal;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

import java.io.File;

/**
 * 应用下载项的点击处理：已安装则打开，已下载完成则安装，正在下载则不再重复下载
 */
public class AppDownloadHandler {

    /**
     * 已安装时打开应用，下载完成且文件还在时安装
     *
     * @return 已打开或已发起安装时返回true
     */
    public static boolean openOrInstallApp(Context context, DownloadObserverInfo info, String pkgName,
            AssistProcessService service) {
        // Without a context nothing can be launched or installed.
        if (context == null) {
            return false;
        }
        // An installed package is opened first, whatever the download state.
        if (!TextUtils.isEmpty(pkgName) && PackageUtils.isPackageInstalled(context, pkgName)) {
            return PackageUtils.launchInstalledSoftWare(context, pkgName, true);
        }
        // A finished or installed task installs from its file only when that file still exists. A
        // deleted file falls through to false.
        if (info != null && (info.getStatus() == DownloadStatus.STATUS_FINISHED
                || info.getStatus() == DownloadStatus.STATUS_INSTALLED)) {
            String path = info.getFilePath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return PackageUtils.installApplication(context, path);
            }
        }
        // false tells the caller to start the download.
        return false;
    }

    /**
     * @return 点击已被处理（打开、安装，或任务正在进行中）时返回true，调用方不再发起下载
     */
    public static boolean handleAppDownloadClick(Context context, DownloadObserverInfo info, String pkgName,
            AssistProcessService service) {
        if (openOrInstallApp(context, info, pkgName, service)) {
            return true;
        }
        if (info != null) {
            // In-progress states count as handled, so a second click does not start a duplicate
            // task. Any other status returns false.
            switch (info.getStatus()) {
                case DownloadStatus.STATUS_WAITING:
                case DownloadStatus.STATUS_PENDDING:
                case DownloadStatus.STATUS_STARTED:
                case DownloadStatus.STATUS_RUNNING:
                case DownloadStatus.STATUS_INSTALLING:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
