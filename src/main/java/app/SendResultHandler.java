/*
 * Main-looper handler that finishes each send on the UI thread. Messages come from
 * EmojiSendManager, the download listeners and PictureConvertTask, and each carries a SendRequest.
 * It holds the manager only weakly, so messages that arrive after the manager is collected are
 * dropped without calling anyone.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;

import java.lang.ref.WeakReference;

class SendResultHandler extends Handler {

    private WeakReference<EmojiSendManager> managerRef;

    SendResultHandler(EmojiSendManager manager) {
        // Bound to the main looper so that messages posted from AsyncExecutor or download threads
        // still run here.
        super(Looper.getMainLooper());
        managerRef = new WeakReference<EmojiSendManager>(manager);
    }

    @Override
    public void handleMessage(Message msg) {

        boolean sendResult;
        EmojiSendManager manager = managerRef.get();

        if (manager == null) {
            return;
        }

        SendRequest sendRequest = (SendRequest) msg.obj;

        switch (msg.what) {
            case 0:
                manager.ensureQqHandler();
                // false from the app handler is reported with getErrorMessage(0), which is the
                // generic commit-failure text.
                sendResult = manager.qqHandler.sendImageToQQMM(sendRequest.path);

                if (sendRequest.callback != null) {
                    if (sendResult) {
                        sendRequest.callback.onSuccess();
                    } else {
                        sendRequest.callback.onFailure(manager.getErrorMessage(0));
                    }
                }
                break;
            case 1:
                int what = msg.arg1;
                manager.ensureMmHandler();
                boolean result;
                // arg1 is the picture type from PictureConvertTask. 3 sets the WeChat GIF
                // auto-send flag and uses the plain send. Any other type sets the picture flag and
                // uses the static send.
                if (what == 3) {
                    EmojiUtils.setWXGifAutoSend(true);
                    result = manager.mmHandler.sendImageToQQMM(sendRequest.path);
                } else {
                    EmojiUtils.setWXPicAutoSend(true);
                    result = manager.mmHandler.sendStaticImageToQQMM(sendRequest.path,
                            134217728);
                }

                if (sendRequest.callback != null) {
                    if (result) {
                        sendRequest.callback.onSuccess();
                    } else {
                        sendRequest.callback.onFailure(manager.getErrorMessage(0));
                    }
                }
                break;
            case 2:
                if (sendRequest.callback != null) {
                    // arg1 holds -1, -2 or -3, which getErrorMessage turns into text.
                    sendRequest.callback.onFailure(manager.getErrorMessage(msg.arg1));
                }
                break;
            case 3:
                // Same flow as QQ, with its own lazily created handler.
                manager.ensureTimHandler();
                sendResult = manager.timHandler.sendImageToQQMM(sendRequest.path);

                if (sendRequest.callback != null) {
                    if (sendResult) {
                        sendRequest.callback.onSuccess();
                    } else {
                        sendRequest.callback.onFailure(manager.getErrorMessage(0));
                    }
                }
                break;
        }
    }

}
