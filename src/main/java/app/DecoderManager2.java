/*
 * Stores its collaborators in inherited fields and creates the keystroke and handwriting engines
 * on demand. initSmartEngine builds the dictionary manager and then the key decoder that uses it.
 * initHcrEngine passes that same dictionary manager to the handwriting engine, so it relies on
 * initSmartEngine having run first, and it starts handwriting decoding only when engineReady is
 * set. startHcrEngine unloads the dictionary manager.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback$CloudDecoderType;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

public class DecoderManager2 extends DecoderManager {

    /**
     * Only assigns fields; no engine exists until the init methods run, and the three readiness
     * flags start false.
     */
    public DecoderManager2(Context context, EngineConfig store, EngineDataSource listener,
                           EngineListener engineListener, HcrOptions ioProcessProxy, LanguageModel languageModel) {
        this.context = context;
        initDone = false;
        engineReady = false;
        hcrReady = false;

        this.candidateStore = store;
        this.decodeListener = listener;
        this.engineListener = engineListener;
        this.inputSink = ioProcessProxy;
        this.languageModel = languageModel;
    }

    @Override
    protected boolean initSmartEngine() {
        boolean result = true;
        inputPointEnabled = true;
        // When engineReady is already true, nothing is rebuilt and true is returned.
        if (!engineReady) {
            dictManager = new LocalKeystrokeInput2(candidateStore, decodeListener, engineListener);
            smartEngine = new PinyinKeyDecoder(context, decodeState, dictManager);
            smartEngine.setConfig(inputSink);
            // The cloud decoder for the pinyin cloud type is attached before initDecoder runs.
            smartEngine.setCloudDecoder(callback.getCloudDecoder(SmartDecodeCallback$CloudDecoderType.E_PINYIN_CLOUD));
            result = smartEngine.initDecoder(callback, languageModel);
            // An input mode of 0 is never pushed to the new decoder.
            if (inputMode != 0) {
                smartEngine.setInputMode(inputType, inputMode, inputLanguage, languageModel);
            }
            if (Logging.isDebugLogging()) {
                Logging.d("DecoderManager", " initPinyin: " + result);
            }
        }
        return result;
    }

    @Override
    protected boolean initHcrEngine() {
        boolean result;
        // Once hcrReady is true, the existing handwriting engine is kept and true is returned.
        if (hcrReady) {
            result = true;
        } else {
            handwritingEngine = new LocalHcrDecoder(context, decodeState, dictManager);
            handwritingEngine.setConfig(inputSink);
            result = false;
            // Without engineReady, startDecode is never called, result stays false and the
            // writing-area, gesture and recognition settings below are skipped; the logger is
            // still attached.
            if (engineReady) {
                result = handwritingEngine.startDecode(callback, languageModel);
                handwritingEngine.setGestureEnable(callback.isGestureEnable());
                smartEngine.setTraditional(callback.isTraditional());
            }
            if (inputLogger != null) {
                handwritingEngine.setInputLogger(inputLogger);
            }
            if (result) {
                if (writingArea != null) {
                    handwritingEngine.setWritingArea(writingArea.getLeft(), writingArea.getTop(),
                            writingArea.getRight(), writingArea.getBottom());
                }
                handwritingEngine.setGestureEnable(callback.isGestureEnable());
                handwritingEngine.setRecogManner(recogManner);
            }
            if (Logging.isDebugLogging()) {
                Logging.d("DecoderManager", " initHandWriting: " + result);
            }
        }
        return result;
    }


    @Override
    protected void startHcrEngine() {
        dictManager.unload();
    }
}
