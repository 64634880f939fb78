package app;

import android.content.Context;

import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;

/**
 * The shared decoder SmartEngineProxy drives: a DecoderRouter with its own result and
 * composing-text pools, whose decoders report into a DecodeResultSink that passes their results
 * to the keyboard's listener. The decode callback arrives later through init.
 */
public class NativeSmartDecoder extends DecoderRouter {
    private final DecodeResultSink resultSink;

    public NativeSmartDecoder(Context context) {
        this(context, new DecodeResultSink());
    }

    private NativeSmartDecoder(Context context, DecodeResultSink resultSink) {
        // No engine listener: only the native side would call into it.
        super(context, new SmartResultPool(), new ComposingTextPool(), null, resultSink, null);
        this.resultSink = resultSink;
    }

    @Override
    public void setOnDecodeResultHandlerListener(OnDecodeResultListener listener) {
        resultSink.setListener(listener);
        super.setOnDecodeResultHandlerListener(listener);
    }
}
