package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.iflytek.inputmethod.depend.config.settings.Settings;

import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;

/**
 * The shared decoder SmartEngineProxy drives: a DecoderRouter with its own result and
 * composing-text pools, whose decoders report into a DecodeResultSink that passes their results
 * to the keyboard's listener. The decode callback arrives later through init.
 * The decoders' results are kept in a DecodeResultDispatcher, the DecodeResult the keyboard reads
 * (getSmartDecodeResult); this decoder is its worker and answers its requests (more candidates,
 * cursor, cloud choice) at once on the caller's thread.
 * Handwriting ends when the pen stays up for the write delay of the settings: the keyboard is told
 * the handwriting timed out (message 8, it then waits for the result), and the strokes are
 * recognised (restartDecoder).
 */
public class NativeSmartDecoder extends DecoderRouter implements MessageDecoder, Runnable {
    private final DecodeResultSink resultSink;
    private final DecodeResultDispatcher decodeResult;
    private final Handler hcrTimer = new Handler(Looper.getMainLooper());

    public NativeSmartDecoder(Context context) {
        this(context, new SmartResultPool(), new ComposingTextPool(), new DecodeResultSink());
    }

    private NativeSmartDecoder(Context context, SmartResultPool results, ComposingTextPool texts,
                               DecodeResultSink resultSink) {
        // No engine listener: only the native side would call into it.
        super(context, results, texts, null, resultSink, null);
        this.resultSink = resultSink;
        this.decodeResult = new DecodeResultDispatcher(results, texts);
        decodeResult.setWorker(this);
        resultSink.setDecodeResult(decodeResult);
    }

    @Override
    public void setOnDecodeResultHandlerListener(OnDecodeResultListener listener) {
        resultSink.setListener(listener);
        decodeResult.setListener(listener);
        super.setOnDecodeResultHandlerListener(listener);
    }

    @Override
    public DecodeResult getSmartDecodeResult() {
        return decodeResult;
    }

    /**
     * 15: candidates up to position arg1 of session obj; 16: whether there are candidates past
     * arg1 (null when not).
     */
    @Override
    public DecodeResult2 decode(Message message) {
        int session = (Integer) message.obj;
        switch (message.what) {
            case 15:
                queryEngine(message.arg1, session);
                return getEngineState();
            case 16:
                return checkEngine(message.arg1, session) ? getEngineState() : null;
            default:
                return null;
        }
    }

    /**
     * 19: the edit cursor moved to arg1; 29: the cloud result arg1 was chosen.
     */
    @Override
    public void dispatch(Message message) {
        switch (message.what) {
            case 19:
                setEditCursorPos(message.arg1);
                break;
            case 29:
                chooseCloudResult(message.arg1);
                break;
        }
    }

    @Override
    public void inputPoint(int x, int y, int action) {
        hcrTimer.removeCallbacks(this);
        super.inputPoint(x, y, action);
        if (action == MotionEvent.ACTION_UP) {
            hcrTimer.postDelayed(this, Settings.getHcrFinishDelayed());
        }
    }

    @Override
    public void run() {
        Message timeout = Message.obtain();
        timeout.what = 8;
        decodeResult.onMessage(timeout);
        restartDecoder();
    }
}
