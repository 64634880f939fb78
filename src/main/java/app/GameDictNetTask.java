// Partly a stand-in (no game dictionary download is wired here): a newer offered dictionary reports failure (4) instead of being fetched.
package app;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;

/**
 * Compares the game dictionary offered by the server with the one already loaded: a loaded one at
 * least as new reports 3 (current). Fetching a newer one is not wired here, so that case, like no
 * offer at all, reports 4 and the next check retries.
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
        boolean current = manager.loadedDictInfo != null && manager.loadedDictInfo.getDictVersion() >= item.getDictVersion();
        manager.messageHandler.sendEmptyMessage(current ? 3 : 4);
    }
}
