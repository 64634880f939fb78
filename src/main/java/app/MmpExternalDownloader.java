/*
 * Implements the web core's external download hook by routing downloads through a DownloadHelper
 * built on the assist process service. setAssistService must be called first; until then
 * startDownload returns without doing anything. Each startDownload call releases the previous
 * helper and creates a new one, so only one helper and at most one picture callback are live at a
 * time. Picture downloads get a duplicate check, toasts and a PictureDownloadCallback that later
 * calls scanMediaFile, while other downloads are started with no observer.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.mmp.core.webcore.ExternalDownloader;

import java.io.File;

public class MmpExternalDownloader implements ExternalDownloader {
    Context context;

    private AssistProcessService assistService;

    private DownloadHelper downloadHelper;
    private DownloadTaskCallBack taskCallback;

    public MmpExternalDownloader(Context context) {
        this.context = context;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    @Override
    public void startDownload(String url, Bundle options) {
        if (assistService == null) {
            return;
        }

        String title = null;
        String description = null;
        boolean isPicture = false;

        // Options may be null. A missing title or desc falls back to string resources, and
        // is_picture_download defaults to false.
        if (null != options) {
            title = options.getString("title");
            description = options.getString("desc");
            isPicture = options.getBoolean("is_picture_download");
        }

        if (title == null) {
            title = context.getString(StringResources.downloadType_mmp_application);
        }

        if (description == null) {
            description = context.getString(StringResources.downloadType_mmp_application_desc);
        }

        // Unbinds the old callback and destroys the old helper before replacing it, so observers
        // are not left bound to a helper that is no longer used.
        releaseHelper();
        downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
        if (isPicture) {
            DownloadObserverInfo downloadObserverInfo = downloadHelper.getDownloadInfo(url);
            // A picture counts as already saved if its recorded file exists or its download has
            // already started. For example, tapping save twice on the same URL shows the saved
            // toast instead of queuing a second download.
            if (null != downloadObserverInfo
                    && (FileUtils.isExist(downloadObserverInfo.getFilePath()) ||
                    DownloadStatus.isAlreadyStarted(downloadObserverInfo.getStatus()))) {
                ToastUtils.show(context, StringResources.mmp_picture_has_saved, false);
            } else {
                // releaseHelper has just set taskCallback to null, so every picture download
                // creates a new callback here.
                if (taskCallback == null) {
                    taskCallback = new PictureDownloadCallback(this);
                }
                ToastUtils.show(context, StringResources.mmp_exppicture_download_start, false);
                // The type matches the one PictureDownloadCallback filters on; binding before
                // download ensures early status changes are seen.
                downloadHelper.bindObserver(ImeDownloadConstants.TYPE_PICTURE, taskCallback);
                downloadHelper.download(ImeDownloadConstants.TYPE_PICTURE, title, description, url, DownloadUtils.getDownloadPath(), null, 262158);
            }
        } else {
            // Non-picture downloads use the MMP application type and bind no observer, so no
            // completion toast or media scan follows.
            downloadHelper.download(ImeDownloadConstants.TYPE_MMP_APPLICATION, title, description, url, DownloadUtils.getDownloadPath(), null, 262155);
        }
    }

    /**
     * Call this when downloads are no longer needed; it unbinds the picture observer and destroys
     * the helper.
     */
    public void release() {
        releaseHelper();
    }

    /**
     * Unbinds the observer while the helper is still alive, then destroys the helper. The callback
     * reference is cleared whether or not a helper existed.
     */
    private void releaseHelper() {
        if (downloadHelper != null) {
            if (taskCallback != null) {
                downloadHelper.unBindObserver(taskCallback);
            }
            downloadHelper.destory();
        }
        taskCallback = null;
    }

    /**
     * Asks the media scanner to index the file so that a saved picture becomes visible to media
     * apps. Any failure is swallowed, for example a null path making new File throw, and the stack
     * trace is printed only under debug logging.
     */
    void scanMediaFile(String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(filePath)));
            context.sendBroadcast(intent);
            if (Logging.isDebugLogging()) {
                Logging.d("MmpDownload", "sendBroadcast : ACTION_MEDIA_SCANNER_SCAN_FILE");
            }
        } catch (Throwable e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }
}
