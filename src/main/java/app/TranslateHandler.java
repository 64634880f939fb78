/*
 * Runs translation work on the main looper: MSG_TRANSLATE carries source text to request,
 * MSG_RESULT a TranslateMessage to apply; it holds the manager weakly, so messages arriving after
 * it is collected are dropped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class TranslateHandler extends Handler {

    static final int MSG_TRANSLATE = 0;
    static final int MSG_RESULT = 1;

    private WeakReference<TranslateModeManager> ownerRef;

    TranslateHandler(TranslateModeManager owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<TranslateModeManager>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        TranslateModeManager owner = ownerRef.get();
        switch (msg.what) {
            case MSG_TRANSLATE:
                // Non-string payloads and empty text are ignored, so no request goes out.
                if (owner != null && msg.obj instanceof String) {
                    String text = (String) msg.obj;
                    if (owner.isNotEmpty(text)) {
                        owner.requestTranslate(text);
                    }
                }
                break;
            case MSG_RESULT:
                // Results arrive here from network callbacks via postResult, moving their handling
                // onto the main looper.
                if (owner != null && msg.obj instanceof TranslateMessage) {
                    owner.handleResult((TranslateMessage) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
