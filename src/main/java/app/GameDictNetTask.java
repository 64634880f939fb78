package app;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;

/**
 * Compares the game dictionary offered by the server with the one already loaded: a loaded one at
 * least as new reports 3 (current), and no offer at all reports 4. A newer one is downloaded as a
 * class dictionary (download type 2), which the keyboard's install step unpacks, copies among the
 * class dictionaries and loads; GameDictDownloadCallback reports how that ended.
 */
class GameDictNetTask implements Runnable {

    final GameDictRequestListener listener;
    final NetworkClassDictsInfo dictsInfo;

    GameDictNetTask(GameDictRequestListener listener, NetworkClassDictsInfo dictsInfo) {
        this.listener = listener;
        this.dictsInfo = dictsInfo;
    }

    @Override
    public void run() {
        GameDictManager manager = listener.manager;
        // Only the first offered item is considered; a null or empty list counts as no offer.
        NetworkClassDictInfoItem item = dictsInfo.mDictInfoList == null || dictsInfo.mDictInfoList.isEmpty()
                ? null : dictsInfo.mDictInfoList.get(0);
        if (item == null) {
            manager.messageHandler.sendEmptyMessage(4);
            return;
        }
        // With nothing loaded any offer counts as newer. Equal versions count as current, matching
        // the >= check in GameDictDownloadCallback.isLoaded.
        boolean current = manager.loadedDictInfo != null && manager.loadedDictInfo.getDictVersion() >= item.getDictVersion();
        if (current) {
            manager.messageHandler.sendEmptyMessage(3);
            return;
        }
        // A new helper for each download; GameDictDownloadCallback releases it once it has
        // reported.
        DownloadHelper downloadHelper = new DownloadHelperImpl(manager.context, manager.assistService.getDownloadHelper());
        // The observer is bound before the download starts, so early statuses of this download
        // reach the callback.
        downloadHelper.bindObserver(ImeDownloadConstants.TYPE_CLASSDICT, new GameDictDownloadCallback(manager, downloadHelper, item));
        downloadHelper.download(ImeDownloadConstants.TYPE_CLASSDICT, item.getDictName(), item.getDictDescription(),
                item.mDownloadUrl, DownloadUtils.getDownloadPath(), ImeDownloadConstants.FLAG_BACK_NO_NOTICE_INSTALL,
                item.mBackupDownloadUrl);
    }
}
