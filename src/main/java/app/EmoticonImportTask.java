/*
 * Runs an emoticon import on the serial executor. It reports the integer result as message 2,
 * which EmoticonManager.onMessage passes to the listener as onFinish(false, result, null),
 * skipping a null listener.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

class EmoticonImportTask implements Runnable {
    final EmoticonManager manager;
    final String emoticonPath;
    final boolean overwrite;
    final OnFinishListener listener;

    EmoticonImportTask(EmoticonManager emoticonManager, String filePath, boolean isOverwrite, OnFinishListener onFinishListener) {
        this.manager = emoticonManager;
        this.emoticonPath = filePath;
        this.overwrite = isOverwrite;
        this.listener = onFinishListener;
    }

    @Override
    public void run() {
        int importResult = new EmoticonImporter(manager.context, manager).importEmoticon(emoticonPath, overwrite);
        FinishResult finishResult = new FinishResult();
        finishResult.data = importResult;
        finishResult.listener = listener;
        manager.sendMessage(2, finishResult);
    }
}
