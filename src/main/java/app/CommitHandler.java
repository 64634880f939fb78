package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that, on message 0, asks its EmoticonCommitManager to refresh the tab. It holds only a
 * weak reference, so a queued message does not keep the manager alive, and the message is dropped
 * once the manager is collected.
 */
class CommitHandler extends Handler {
    private WeakReference<EmoticonCommitManager> ownerRef;

    CommitHandler(EmoticonCommitManager manager) {
        this.ownerRef = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                EmoticonCommitManager editorHandler = this.ownerRef.get();
                if (editorHandler != null) {
                    editorHandler.refreshTab();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
