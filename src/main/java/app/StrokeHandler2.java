/*
 * Delivers install results to a stroke downloader on the handler's thread: code 1 reports success
 * with the stroke id in arg1, code 2 reports a failed install, and other codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class StrokeHandler2 extends Handler {
    /**
     * Weak so pending results do not keep the downloader alive.
     */
    private WeakReference<StrokeDownloader2> ownerRef;

    StrokeHandler2(StrokeDownloader2 owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        StrokeDownloader2 owner = this.ownerRef.get();
        if (owner != null) {
            switch (msg.what) {
                case 1:
                    owner.onDownloadSuccess(msg.arg1);
                    return;
                case 2:
                    owner.onInstallFailed();
                    return;
                default:
                    return;
            }
        }
    }
}
