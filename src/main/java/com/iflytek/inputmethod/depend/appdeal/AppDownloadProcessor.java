package com.iflytek.inputmethod.depend.appdeal;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * 应用下载：通过辅助进程的下载服务添加下载任务，下载进度由下载帮助类的显示负责
 */
public class AppDownloadProcessor {

    private final Context mContext;

    private DownloadHelper mDownloadHelper;

    public AppDownloadProcessor(Context context, AssistProcessService service) {
        mContext = context;
        // Without a service there is no helper, and every method then does nothing.
        if (service != null) {
            mDownloadHelper = new DownloadHelperImpl(context, service.getDownloadHelper());
        }
    }

    /**
     * 开始下载并显示下载进度
     *
     * @param pkgSize 安装包大小（展示用）
     */
    public void showToastDialog(String pkgSize, int type, String title, String desc, String url, String path,
            DownloadExtraBundle extra) {
        if (mDownloadHelper == null) {
            return;
        }
        // This path always passes flag 0. addTaskNotDownload passes the caller's flag instead.
        mDownloadHelper.download(type, title, desc, url, path, extra, 0);
    }

    /**
     * 添加下载任务，不显示下载进度
     */
    public void addTaskNotDownload(int type, String title, String desc, String url, String path, int flag,
            DownloadExtraBundle extra) {
        if (mDownloadHelper == null) {
            return;
        }
        mDownloadHelper.download(type, title, desc, url, path, extra, flag);
    }

    public void dismiss() {
        if (mDownloadHelper != null) {
            // This does nothing when no helper exists or after destroy.
            mDownloadHelper.hideDownload();
        }
    }

    public void destroy() {
        if (mDownloadHelper != null) {
            mDownloadHelper.destory();
            // The helper is cleared so later calls do nothing and destory runs only once.
            mDownloadHelper = null;
        }
    }
}
