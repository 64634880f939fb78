/*
 * Downloads single style resources and reports to SkinLoadListener callbacks. loadStyle answers at
 * once when the item's skin file already exists. Otherwise it records a PendingDownload keyed by
 * URL, starts a download and observes it through this object's DownloadTaskCallBack methods. When
 * the download completes, CopyFileTask copies the file into place on the executor and sends
 * message 1 or 2 to handler. handleMessage then removes the pending entry and fires onLoadFinish.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.HashMap;

public class ThemeDownloadManager extends DownloadTaskCallBack implements Handler.Callback , SkinStyleActionListener{
    private DownloadHelper downloadHelper;
    private Context context;
    /**
     * Keyed by download URL. An entry lasts from loadStyle until a -1 or 6 status or the copy
     * result message removes it; a new request for the same URL replaces the earlier listener.
     */
    private HashMap<String, PendingDownload> pending;
    /**
     * Last item passed to loadStyle that was not already downloaded; used only to stop the running
     * download when the same dbId is requested again.
     */
    private SkinStyleItem currentItem;
    /**
     * Uses this object as its callback on the constructing thread's looper; CopyFileTask sends its
     * copy results here.
     */
    Handler handler;

    public ThemeDownloadManager(Context context, AssistProcessService service) {
        this.context = context;
        downloadHelper = new DownloadHelperImpl(context, service.getDownloadHelper());
        pending = new HashMap<>();
        handler = new Handler(this);
    }

    /**
     * A null service leaves the existing helper in place.
     */
    public void setService(AssistProcessService service) {
        if (service != null) {
            downloadHelper = new DownloadHelperImpl(context, service.getDownloadHelper());
        }
    }

    /**
     * 下载样式资源，已下载过则直接回调
     * @param item 主题
     * @param loadListener 回调
     */
    @Override
    public void loadStyle(SkinStyleItem item, SkinLoadListener loadListener) {
        // onLoadStart fires only when both are non-null, and a downloaded item calls loadListener only
        // when it is non-null.
        if (loadListener != null && item != null) {
            loadListener.onLoadStart(item.getDbId());
        }
        // isDownloaded is false for a null item, so a null item falls through and only sets
        // currentItem to null.
        if (isDownloaded(item)) {
            if (loadListener != null) {
                loadListener.onLoadFinish(item.getDbId(), true);
            }
        } else {
            if (currentItem != null && !TextUtils.isEmpty(currentItem.getUrl())) {
                // 同一主题重复请求时先停掉正在进行的下载
                if (item != null && currentItem.getDbId() == item.getDbId()) {
                    // Only a request with the same dbId stops the running download; a different
                    // item leaves it running and still tracked in pending.
                    downloadHelper.stop(currentItem.getUrl());
                }
            }
            currentItem = item;
            if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                // 等待下载回调
                PendingDownload pair = new PendingDownload(item, loadListener);
                pending.put(item.getUrl(), pair);
                downloadHelper.download(ImeDownloadConstants.TYPE_ONLINE_SKIN_RES, context.getString(ClassDictStrings.app_name), null, item.getUrl(), DownloadUtils.getDownloadPath(), 262156, null);
                // Binding is per download type, so events for any task of that type arrive here;
                // the pending lookup by URL filters out the rest.
                downloadHelper.bindObserver(ImeDownloadConstants.TYPE_ONLINE_SKIN_RES, this);
            }
        }
    }

    /**
     * Status 2 sends onLoadStart again and 4 hands the file to copyToLocal; -1 and 6 report
     * failure and drop the entry. Other statuses and untracked URLs are ignored.
     */
    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        PendingDownload pair = pending.get(info.getUrl());
        if (pair != null) {
            SkinLoadListener l = pair.callback;
            SkinStyleItem item = pair.item;

            int id = item.getDbId();
            switch (info.getStatus()) {
                case 2:
                    if (l != null) {
                        l.onLoadStart(id);
                    }
                    break;
                case 4:
                    // The entry stays in pending so handleMessage can find it by URL after the
                    // copy.
                    copyToLocal(info.getFilePath(), item);
                    return;
                case -1:
                    //下载停止需要回调一下
                case 6:
                    //失败了，也回调一下
                    if (l != null) {
                        l.onLoadFinish(id, false);
                    }
                    pending.remove(info.getUrl());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {

    }

    /**
     * Passes the download percent through for tracked URLs only; no range check is done here.
     */
    @Override
    public void onProgress(DownloadObserverInfo info) {
        PendingDownload pair = pending.get(info.getUrl());
        if (pair != null) {
            SkinLoadListener l = pair.callback;
            SkinStyleItem item = pair.item;
            int id = item.getDbId();
            if (l != null) {
                l.onLoadProgress(id, info.getPercent());
            }
        }
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    /**
     * True when the file at the item's skin path exists; its size and content are not checked.
     */
    public boolean isDownloaded(SkinStyleItem item) {
        boolean exists = false;
        if (item != null) {
            String sdcardImagePath = SkinDiyUtils.getSkinFilePath(item);
            File file = new File(sdcardImagePath);
            exists = file.exists();
        }
        return exists;
    }

    /**
     * 把下载到的文件copy到本地
     *
     * @param filePath 下载文件路径
     * @param item 主题
     */
    private void copyToLocal(String filePath, SkinStyleItem item) {
        if (item != null) {
            // The copy runs on the executor, and its result comes back through handler.
            AsyncExecutor.executeSerial(new CopyFileTask(this, item, filePath), "SkinDIY");
        }
    }
    /**
     * Receives message 1 or 2 from CopyFileTask. It returns false when obj is null or the URL is
     * no longer pending. Otherwise it removes the entry first, so a repeated result finds nothing,
     * then reports success for 1 and failure for 2.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String url = (String) msg.obj;
        if (url == null) {
            return false;
        } else {
            PendingDownload pair = pending.get(url);
            if (pair == null) {
                return false;
            }
            pending.remove(url);
            if (pair.callback == null) {
                return true;
            }
            switch (msg.what) {
                case 1:
                    pair.callback.onLoadFinish(pair.item.getDbId(), true);
                    break;
                case 2:
                    pair.callback.onLoadFinish(pair.item.getDbId(), false);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

}
