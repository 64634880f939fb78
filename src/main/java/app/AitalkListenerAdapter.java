/*
 * Passes engine callbacks on to the recognizer's listener: speech begin, errors, mark queries and
 * results. Each call is skipped when recognizer.listener is null, and a RemoteException from the
 * listener is swallowed so it never returns into the engine callback. Errors and results with
 * status 2 also act on the engine through recognizer.accessor.
 */
package app;

import android.os.RemoteException;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

import java.util.List;

class AitalkListenerAdapter implements EngineCallback {
    final AitalkRecognizer recognizer;

    AitalkListenerAdapter(AitalkRecognizer aitalkRecognizer) {
        this.recognizer = aitalkRecognizer;
    }

    @Override // app.EngineCallback
    public void notifyBeginOfSpeech() {
        if (this.recognizer.listener != null) {
            try {
                this.recognizer.listener.onBeginOfSpeech();
            } catch (RemoteException e) {
            }
        }
    }

    @Override // app.EngineCallback
    public void notifyError(int i) {
        // The engine is stopped, released and started again, in that order, before the listener
        // hears of the error, so the report arrives after the engine has been cycled.
        this.recognizer.accessor.stop();
        this.recognizer.accessor.release();
        this.recognizer.accessor.start();
        if (this.recognizer.listener != null) {
            try {
                this.recognizer.listener.onError(i);
            } catch (RemoteException e) {
            }
        } else {
            Logging.d("AitalkRecognizer", "onError mExtendListener = null");
        }
    }

    @Override // app.EngineCallback
    public String getMark() {
        if (this.recognizer.listener != null) {
            try {
                return this.recognizer.listener.onGetMark();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override // app.EngineCallback
    public void notifyResults(List<AitalkResult> list, int i) {
        Logging.d("AitalkRecognizer", "onResults List<AitalkResult>");
        if (this.recognizer.listener != null) {
            try {
                this.recognizer.listener.onResults(list, i);
            } catch (RemoteException e) {
            }
        } else {
            Logging.d("AitalkRecognizer", "onResults mExtendListener = null");
        }
        // A status of 2 releases the engine, after listeners have seen the results; any other
        // status leaves it held.
        if (i == 2) {
            this.recognizer.accessor.release();
        }
    }
}
