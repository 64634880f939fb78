package app;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLogSaveUtils;

import java.io.File;

/**
 * Saver thread body for RebuildLog: takes queued items one by one. An "action_rebuild_log" intent
 * switches saving on (extra "need_save", into the file named by extra "file_path") or off; a queued
 * line is appended to the file while saving is on.
 */
public class LogSaveRunnable implements Runnable {

    @Override
    public void run() {
        while (true) {
            Object item;
            try {
                // Blocks until an item arrives; an interrupt ends the thread.
                item = RebuildLog.mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (item instanceof Intent) {
                handleIntent((Intent) item);
            } else if (item instanceof String) {
                RebuildLogSaveUtils utils = RebuildLog.mRebuildLogSaveUtils;
                // Lines that arrive while saving is off or before any saver exists are dropped.
                if (utils != null && utils.isNeedSave()) {
                    utils.save((String) item);
                }
            }
        }
    }

    private void handleIntent(Intent intent) {
        boolean needSave = intent.getBooleanExtra("need_save", false);
        String path = intent.getStringExtra("file_path");
        RebuildLogSaveUtils utils = RebuildLog.mRebuildLogSaveUtils;
        // A new saver is made only when saving is switched on with a path that differs from the
        // current file. A repeated switch-on therefore keeps appending to the same file.
        if (needSave && !TextUtils.isEmpty(path)
                && (utils == null || !utils.getFile().getPath().equals(path))) {
            utils = new RebuildLogSaveUtils(new File(path));
            RebuildLog.mRebuildLogSaveUtils = utils;
        }
        // Switching off keeps the saver and its file, so a later switch-on with the same path
        // resumes there.
        if (utils != null) {
            utils.setNeedSave(needSave);
        }
    }
}
