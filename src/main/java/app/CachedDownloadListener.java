/*
 * Handles the second download attempt, the one into the sdcard cache. A finished download sends
 * the cached file to the target app. A failure posts error code -2 (download failed) to the
 * main-thread handler, but only when a send callback exists.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;

class CachedDownloadListener implements OnImageDownloadResultListener {

    private final EmojiSendManager manager;
    private final SendCallback sendCallback;

    CachedDownloadListener(EmojiSendManager manager, SendCallback sendCallback) {
        this.manager = manager;
        this.sendCallback = sendCallback;
    }

    @Override
    public void onFinish(String key, String localCachePath) {
        manager.sendByApp(localCachePath, sendCallback);
    }

    @Override
    public void onError(String key, int errorCode) {
        if (sendCallback != null) {
            // The path is null because no file was obtained, and what 2 marks an error whose code
            // rides in arg1.
            manager.resultHandler.obtainMessage(2, -2, 0,
                    new SendRequest(null, sendCallback)).sendToTarget();
        }
    }
}
