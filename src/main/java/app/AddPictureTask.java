/*
 * Carries one picture import request onto a background executor. run hands the stored arguments
 * unchanged to DoutuDataManager.importPictureSync, which validates, copies and records the file.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

class AddPictureTask implements Runnable
{
    final String path;
    final boolean deleteOrigema;
    final DoutuDataManager manager;
    final ImeInstallResultListener installListener;
    final DownloadExtraBundle netExtraBundle;
    final String url;

    /**
     * DoutuDataManager.addPicture passes its key as path and its file path as url. run keeps that
     * order when it calls importPictureSync(key, filePath, ...).
     */
    AddPictureTask(DoutuDataManager manager, String path, String url, boolean delete, DownloadExtraBundle bundle, ImeInstallResultListener listener)
    {
        this.manager = manager;
        this.path = path;
        this.url = url;
        deleteOrigema = delete;
        netExtraBundle = bundle;
        installListener = listener;
    }

    public void run()
    {
        manager.importPictureSync(path, url, deleteOrigema, netExtraBundle, installListener);
    }
}
