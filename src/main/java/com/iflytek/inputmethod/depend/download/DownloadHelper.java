package com.iflytek.inputmethod.depend.download;

import com.iflytek.inputmethod.depend.assist.services.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.List;

/**
 * A page's handle on the download service: starts downloads, binds observers by download type and
 * drives an optional display (see DownloadHelperImpl).
 */
public interface DownloadHelper extends OnDisplayActionListener {

    /**
     * Swapping the manager moves the task listener over to the new one.
     */
    void setIRemoteDownloadManager(IRemoteDownloadManager manager);

    /**
     * A display set here gets the events of the download started next.
     */
    void setDownloadDisplay(IDownloadDisplay display);

    /**
     * Starts a download.
     *
     * @param type     download type (ImeDownloadConstants.TYPE_*)
     * @param title    title shown in the display and the notification
     * @param desc     description
     * @param url      download url
     * @param savePath folder to save into
     * @param extra    extra information kept with the task, may be null
     * @param flag     download flag (ImeDownloadConstants.FLAG_*)
     */
    void download(int type, String title, String desc, String url, String savePath, DownloadExtraBundle extra, int flag);

    /**
     * Like the other download, with a backup url tried when the first fails.
     */
    void download(int type, String title, String desc, String url, String savePath, int flag, String backupUrl);

    /**
     * Sends the events of downloads of this type to the callback (on the main thread).
     */
    void bindObserver(int type, DownloadTaskCallBack callBack);

    /**
     * Drops every type the callback was bound to, not just one.
     */
    void unBindObserver(DownloadTaskCallBack callBack);

    /**
     * Null when no manager is set or the url is empty.
     */
    DownloadObserverInfo getDownloadInfo(String url);

    /**
     * The downloads of this type.
     */
    List<DownloadObserverInfo> getDownloadInfo(int type);

    /**
     * Null, not an empty list, when no manager is set.
     */
    List<DownloadObserverInfo> getAllDownloadInfos();

    void stop(String url);

    void resume(String url);

    void restart(String url);

    void remove(String url);

    /**
     * Removes every download of this type at once.
     */
    void remove(int type);

    void changeAllVisibility(boolean visible);

    /**
     * Closes the display; the download goes on with its notification.
     */
    void hideDownload();

    /**
     * Unbinds every observer and closes the display; the helper is not used after this.
     */
    void destory();
}
