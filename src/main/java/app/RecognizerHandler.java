package app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.inputmethod.speechengine.msc.impl.MscRecognizer;
import com.iflytek.msc.constants.MscErrorCode;

/**
 * The recognizer's own thread. It opens sessions on the engine and reports errors to the
 * recognizer's listener; audio and settings for a session the server never opened are dropped.
 */
public class RecognizerHandler extends Handler {
    private final MscRecognizer recognizer;

    public RecognizerHandler(MscRecognizer recognizer) {
        super(startThread());
        this.recognizer = recognizer;
    }

    private static android.os.Looper startThread() {
        HandlerThread thread = new HandlerThread("MscRecognizer");
        thread.start();
        return thread.getLooper();
    }

    @Override
    public void handleMessage(Message msg) {
        SpeechCallback listener = recognizer.getListener();
        switch (msg.what) {
            case 1:
                // A session needs a logged-in engine; without one the server is out of reach.
                recognizer.getEngine().c((String) msg.obj);
                if (recognizer.getState() == RecognizerState2.UNINIT && listener != null) {
                    listener.onStatus(MscErrorCode.NETWORK_NOT_AVAILABLE);
                }
                break;
            case 2:
            case 8:
            case 19:
                recognizer.getEngine().d();
                break;
            case 4:
                // Sub-codes 1 and 17 carry an error in arg2.
                if ((msg.arg1 == 1 || msg.arg1 == 17) && listener != null) {
                    listener.onStatus(msg.arg2);
                }
                break;
            case 9:
                recognizer.getEngine().b();
                break;
            default:
                break;
        }
    }
}
