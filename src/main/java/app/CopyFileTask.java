/*
 * Copies a finished download to the item's skin file path and reports to the manager's handler:
 * message 1 on success and 2 on failure. Both carry the item URL as obj, which handleMessage uses
 * to find and remove the pending entry.
 */
package app;

import android.os.Message;

import com.iflytek.common.util.io.FileUtils;

class CopyFileTask implements Runnable {
    final ThemeDownloadManager owner;
    final SkinStyleItem item;
    final String path;

    CopyFileTask(ThemeDownloadManager owner, SkinStyleItem item, String path) {
        this.owner = owner;
        this.item = item;
        this.path = path;
    }

    @Override
    public void run() {
        String sdcardImagePath = SkinDiyUtils.getSkinFilePath(this.item);
        if (FileUtils.copyFile(this.path, sdcardImagePath, true)) {
            Message msg = this.owner.handler.obtainMessage(1);
            // The URL is the pending-map key, so it must match the URL the download was started
            // with.
            msg.obj = this.item.getUrl();
            this.owner.handler.sendMessage(msg);
        } else {
            Message msg = this.owner.handler.obtainMessage(2);
            msg.obj = this.item.getUrl();
            this.owner.handler.sendMessage(msg);
        }
    }
}
