/*
 * Writes the serialised candidate list to cand.ud in the manager's custom directory, replacing any
 * old file. It then loads the list's drawables, posts the manager's update message and finally
 * reports the list to the optional listener.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.io.File;

class CustomCandSaveTask implements Runnable {
    final String content;
    final CustomCandManager manager;
    final CustomCandList data;
    final OnSimpleFinishListener listener;

    CustomCandSaveTask(CustomCandManager manager, String content, CustomCandList data, OnSimpleFinishListener listener) {
        this.manager = manager;
        this.content = content;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void run() {
        String dir = manager.getCustomDirPath(manager.context);
        // The directory is created first so the write below has a parent to write into.
        if (!FileUtils.isExist(dir)) {
            new File(dir).mkdirs();
        }
        String path = dir + "cand.ud";
        if (FileUtils.isExist(path)) {
            FileUtils.deleteFile(path);
        }
        FileUtils.writeStringToFile(content, path, true);
        // Drawables are loaded before the update message so the refreshed view can find them in
        // the cache.
        data.loadDrawables(manager.context, manager, false, manager.theme);
        manager.sendUpdateMessage();
        if (listener != null) {
            listener.onFinish(data);
        }
    }
}
