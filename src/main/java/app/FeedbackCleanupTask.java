/*
 * Deletes the child files of the speech handler's msc directory, reached through the listener and
 * its upload task.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

class FeedbackCleanupTask implements Runnable {
    final FeedbackRequestListener owner;

    FeedbackCleanupTask(FeedbackRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileUtils.deleteChildFile(this.owner.owner.owner.mscDirPath);
    }
}
