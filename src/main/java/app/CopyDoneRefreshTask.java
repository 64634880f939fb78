/*
 * Runs on the UI thread after a shared theme file has been copied, and reselects skin type 256
 * when the owner's skin service is set.
 */
package app;

class CopyDoneRefreshTask implements Runnable {
    final ThemeFileCopyTask task;

    CopyDoneRefreshTask(ThemeFileCopyTask copyTask) {
        task = copyTask;
    }

    @Override
    public void run() {
        if (task.owner.skinManager != null) {
            task.owner.skinManager.selectSkinType(256);
        }
    }
}
