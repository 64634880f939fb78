package app;

import android.os.Message;

import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;

/**
 * Hands what the decoders report to the keyboard's OnDecodeResultListener. Until a listener is
 * set, reports are dropped; decode results are kept in the DecodeResult the keyboard reads
 * (setDecodeResult) even then.
 */
public class DecodeResultSink implements HcrOptions {
    /**
     * Volatile so a listener set on one thread is seen by callers on another. Each method reads it
     * once into a local, so clearing it concurrently can't null it between the check and the call.
     */
    private volatile OnDecodeResultListener listener;
    private DecodeResultDispatcher decodeResult;

    public void setListener(OnDecodeResultListener listener) {
        this.listener = listener;
    }

    /**
     * The DecodeResult the keyboard reads: results go into it (message 1), and it tells the
     * listener.
     */
    void setDecodeResult(DecodeResultDispatcher decodeResult) {
        this.decodeResult = decodeResult;
    }

    @Override
    public void sendText(int type, String text, int keyboardType) {
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onText(type, text, keyboardType);
        }
    }

    @Override
    public void onResult(boolean searchSugOpen, int type, DecodeResult2 result) {
        // With a dispatcher, a non-null result goes only through message 1, and the dispatcher
        // tells the listener; the listener is not called here. A null result, or no dispatcher,
        // falls back to a bare onResult(type).
        if (decodeResult != null && result != null) {
            // The pooled message goes straight to the dispatcher, not through a Handler queue.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = type;
            msg.obj = result;
            decodeResult.onMessage(msg);
            return;
        }
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onResult(type);
        }
    }

    @Override
    public void notifyState(int type, int state, int value) {
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onDelete(type, state, value);
        }
    }

    @Override
    public void commitCandidate(int type, int index, String source, String text, int length, boolean total) {
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onChoose(type, index, source, text, length, total);
        }
    }

    @Override
    public void onKeyCode(int keyCode) {
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onCommand(keyCode);
        }
    }

    @Override
    public void onSpellInput(int type, char key) {
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onInput(type, key);
        }
    }

    @Override
    public void onFilterChanged(int filter) {
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onFilterChange(filter);
        }
    }

    @Override
    public void onEngineError(int type, int error) {
        OnDecodeResultListener l = listener;
        if (l != null) {
            l.onError(type, error);
        }
    }

    /** The keyboard has no counterpart for a changed choice; the next result carries it. */
    @Override
    public void onChoiceChanged(int choice) {
    }

    /** A slow decode is only of interest to the decoder's own statistics. */
    @Override
    public void onSlowDecode() {
    }

    /** The keyboard has no info line for these hints. */
    @Override
    public void showInfo(int type, int info) {
    }

    /** The handwriting result itself arrives through onResult. */
    @Override
    public void onDecodeFinish() {
    }

    /**
     * A lifted stroke has nothing to report to the keyboard.
     */
    @Override
    public void onStrokeUp() {
    }
}
