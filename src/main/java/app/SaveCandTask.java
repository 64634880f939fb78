/*
 * Saves a custom candidate list by writing its JSON to a file in the manager's custom directory,
 * then loads the list's drawables, triggers a refresh and reports the list to the optional
 * listener.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.io.File;

class SaveCandTask implements Runnable {
    final CustomCandManager manager;
    final String json;
    final CustomCandList cand;
    final OnSimpleFinishListener listener;

    SaveCandTask(CustomCandManager manager, String json, CustomCandList cand, OnSimpleFinishListener listener) {
        this.manager = manager;
        this.json = json;
        this.cand = cand;
        this.listener = listener;
    }

    @Override
    public void run() {
        String dir = manager.getCustomDir(manager.context);
        if (!FileUtils.isExist(dir)) {
            new File(dir).mkdirs();
        }
        // The file name is appended with no separator, so the directory string must already end
        // with one.
        String path = dir.concat("cand.ud");
        // The old file is deleted first, so only the new JSON ends up in it.
        if (FileUtils.isExist(path)) {
            FileUtils.deleteFile(path);
        }
        //写入的是将要写入的数据字符串
        FileUtils.writeStringToFile(json, path, true);

        cand.loadDrawables(manager.context, manager, false, manager.theme);

        manager.notifyRefresh();
        if (listener != null) {
            listener.onFinish(cand);
        }
    }
}
