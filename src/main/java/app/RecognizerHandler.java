package app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.inputmethod.speechengine.msc.impl.MscRecognizer;
import com.iflytek.msc.constants.MscErrorCode;

/**
 * The recognizer's own thread. It opens sessions on the engine, sends them their audio and, at
 * the end of the audio, hands the server's results to the recognizer; errors go to the
 * recognizer's listener. Settings for a session the server never opened are dropped.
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
                recognizer.getEngine().startSession((String) msg.obj);
                if (recognizer.getState() == RecognizerState2.UNINIT && listener != null) {
                    listener.onStatus(MscErrorCode.NETWORK_NOT_AVAILABLE);
                } else {
                    report(listener, recognizer.getEngine().begin(recognizer.getSessionParam()));
                }
                break;
            case 3:
                report(listener, recognizer.getEngine().write((byte[]) msg.obj, msg.arg1, false));
                break;
            case 8:
                endAudio(listener);
                break;
            case 2:
            case 19:
                recognizer.getEngine().stopSession();
                break;
            case 4:
                // Sub-codes 1 and 17 carry an error in arg2.
                if ((msg.arg1 == 1 || msg.arg1 == 17) && listener != null) {
                    listener.onStatus(msg.arg2);
                }
                break;
            case 9:
                recognizer.getEngine().cancelSession();
                break;
            default:
                break;
        }
    }

    /** The last audio block is sent, then the server's results go to the recognizer up to the final one. */
    private void endAudio(SpeechCallback listener) {
        SpeechEngine2 engine = recognizer.getEngine();
        String id = engine.getSessionId();
        if (id == null || report(listener, engine.write(new byte[0], 0, true))) {
            return;
        }
        int status;
        do {
            byte[] data = engine.fetch();
            status = engine.status();
            if (report(listener, engine.error())) {
                return;
            }
            if (data != null || status == 5) {
                recognizer.onRsltCb(id.toCharArray(), data, data == null ? 0 : data.length, status);
            } else {
                android.os.SystemClock.sleep(50);
            }
        } while (status != 5 && id.equals(engine.getSessionId()) && !hasMessages(9));
        engine.stopSession();
    }

    /** An error goes to the listener; true when there was one. */
    private static boolean report(SpeechCallback listener, int error) {
        if (error != 0 && listener != null) {
            listener.onStatus(error);
        }
        return error != 0;
    }
}
