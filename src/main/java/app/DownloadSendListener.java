/*
 * Listens to the first download of a picture URL. On success the local copy is sent to the target
 * app. On any error it retries once through downloadToCache, whose listener reports the final
 * failure.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;

class DownloadSendListener implements OnImageDownloadResultListener {

    private final EmojiSendManager manager;
    final SendCallback sendCallback;
    private final String path;

    DownloadSendListener(EmojiSendManager manager, SendCallback sendCallback, String path) {
        this.manager = manager;
        this.sendCallback = sendCallback;
        this.path = path;
    }

    @Override
    public void onFinish(String key, String localCachePath) {
        manager.sendByApp(localCachePath, sendCallback);
    }

    @Override
    public void onError(String key, int errorCode) {
        manager.downloadToCache(path, sendCallback);
    }
}
