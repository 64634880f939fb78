package app;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;

/**
 * Compares the game dictionary offered by the server with the one already loaded. A current one
 * reports 3; otherwise the dictionary downloader fetches and loads the offered one, and the load
 * counts as an update without a tip (3). No offer reports 4.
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
        NetworkClassDictInfoItem item = dictsInfo.mDictInfoList == null || dictsInfo.mDictInfoList.isEmpty()
                ? null : dictsInfo.mDictInfoList.get(0);
        if (item == null) {
            manager.messageHandler.sendEmptyMessage(4);
            return;
        }
        if (manager.loadedDictInfo == null || manager.loadedDictInfo.getDictVersion() < item.getDictVersion()) {
            new DistrictDictDownloader(manager.context, manager.assistService, manager.smartDecoder).handleDictsInfo(dictsInfo);
        }
        manager.messageHandler.sendEmptyMessage(3);
    }
}
