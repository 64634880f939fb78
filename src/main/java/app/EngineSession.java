/*
 * Configures a decoder session on the DecoderManager base: the constructor stores configuration,
 * data source, listeners, options and language model and marks the session not ready, and
 * initSmartEngine later builds the data holder and SmartEngine from them. Handwriting is left out:
 * a fresh build clears the handwriting engine and initHcrEngine returns false.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

public class EngineSession extends DecoderManager {

    public EngineSession(Context context, EngineConfig candidatestore, EngineDataSource decodeListener,
                         EngineListener engineListener, HcrOptions inputSink, LanguageModel languageModel) {
        this.context = context;
        initDone = false;
        engineReady = false;
        this.candidateStore = candidatestore;
        this.decodeListener = decodeListener;
        this.engineListener = engineListener;
        this.inputSink = inputSink;
        this.languageModel = languageModel;

    }

    @Override
    protected boolean initSmartEngine() {
        boolean flag = false;
        inputPointEnabled = false;
        // When engineReady is already set, the existing engine is kept and success is reported
        // without rebuilding anything.
        if (this.engineReady) {
            flag = true;
        } else {
            handwritingEngine = null;
            dictManager = new EngineDataHolder(candidateStore, decodeListener, engineListener);
            smartEngine = new SmartEngine(context, decodeState, dictManager);
            smartEngine.initDecoder(callback, languageModel);
            smartEngine.setConfig(inputSink);
            flag = smartEngine.initDecoder(callback, languageModel);
            // A zero inputMode skips setInputMode; otherwise type, mode and language are applied
            // to the new engine.
            if (inputMode != 0) {
                smartEngine.setInputMode(inputType, inputMode, inputLanguage, languageModel);
            }
        }
        return flag;
    }

    @Override
    protected void startHcrEngine() {
        dictManager.unload();
    }

    @Override
    protected boolean initHcrEngine() {
        return false;
    }
}
