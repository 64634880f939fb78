/*
 * Delivers stroke download events to the owning StrokeDownloader on the handler's thread, calling
 * the matching method for each message code.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class StrokeHandler extends Handler {

    /** 启动下载讯息 */
    public static final int SHOW_DOWNLOAD_DIALOG = 3;

    /** 显示下载失败 */
    public static final int SHOW_DOWNLOAD_DIALOG_FAILED = 2;

    /** 开始下载笔画 */
    public static final int START_DOWNLOAD_STROKE = 1;

    /**
     * Held weakly so queued messages do not keep the downloader alive; messages that arrive after
     * it is collected are dropped.
     */
    private WeakReference<StrokeDownloader> ownerRef;

    StrokeHandler(StrokeDownloader owner) {
        ownerRef = new WeakReference<StrokeDownloader>(owner);
    }

    @Override
    public void handleMessage(Message msg) {

        StrokeDownloader owner = ownerRef.get();
        if (owner == null) {
            return;
        }

        switch (msg.what) {
            case START_DOWNLOAD_STROKE:
                // START_DOWNLOAD_STROKE carries the link URL in obj.
                owner.downloadStroke((String) msg.obj);
                break;

            case SHOW_DOWNLOAD_DIALOG_FAILED:
                owner.showDownloadFailed();
                break;

            case SHOW_DOWNLOAD_DIALOG:
                owner.startDownload();
                break;
        }
    }
}
