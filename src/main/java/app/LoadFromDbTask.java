/*
 * Reads the history only while loader.loadedFlag is false. It uses the loader's historyDbCache,
 * toPictureData and handler.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;
import java.util.List;

/*********************************************************************
 *
 * 从数据库读取历史记录, 逐条转换为表情数据后通过handler交给主线程处理.
 *
 *********************************************************************/

class LoadFromDbTask implements Runnable {

    final HistoryExpDataLoader loader;

    LoadFromDbTask(HistoryExpDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The flag is read once at the start, so a load that finishes while this task runs doesn't
        // stop it.
        if (!loader.loadedFlag) {
            List<HistoryEntity> historyList = loader.historyDbCache.queryAll();
            List<ExpPictureData> pictureList = new ArrayList<>();
            // Output order follows the rows from queryAll, one picture per row.
            for (HistoryEntity entity : historyList) {
                pictureList.add(loader.toPictureData(entity));
            }
            if (Logging.isDebugLogging()) {
                Logging.d("HistoryExpDataLoader", "load from db ok " + pictureList.size());
            }
            // Sent even when the table is empty; HistoryHandler code 0 passes the list to
            // onHistoryLoaded.
            loader.handler.sendMessage(loader.handler.obtainMessage(0, pictureList));
        }
    }
}
