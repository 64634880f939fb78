/*
 * Deletes every child file under mscDirFullPath of the SpeechKeyHandler reached through the
 * callback's task, once the feedback request has completed.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

class DeleteLogTask implements Runnable {

    final FeedbackRequestListener2 callback;

    DeleteLogTask(FeedbackRequestListener2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FileUtils.deleteChildFile(callback.task.handler.mscDirFullPath);
    }
}
