/*
 * Runs an emoticon export on the serial executor and sends the result back through the manager's
 * message handler as message 3. EmoticonManager.onMessage case 3 passes the result code and the
 * custom list to the listener, with a false first argument.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

class EmoticonExportTask implements Runnable {
    final EmoticonManager manager;
    final String path;
    final OnFinishListener listener;

    EmoticonExportTask(EmoticonManager emoticonManager, String path, OnFinishListener listener) {
        this.manager = emoticonManager;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        int exportResult = new EmoticonImporter(manager.context, manager).exportEmoticon(path);
        FinishResult finishResult = new FinishResult();
        finishResult.data = exportResult;
        finishResult.listener = listener;
        // The custom list is read on the worker thread after the export, so the listener sees the
        // store as it stands at that point.
        finishResult.extra = manager.getCustomList();
        manager.sendMessage(3, finishResult);
    }
}
