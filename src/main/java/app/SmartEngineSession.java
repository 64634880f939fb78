/*
 * Builds a keystroke-decoding session on DecoderManager: the constructor stores the context,
 * config, data source, listener, options and language model, and initSmartEngine turns them into a
 * dictionary manager and a LocalKeystrokeDecoder. Handwriting stays off, and startHcrEngine only
 * unloads that dictionary manager, so it expects initSmartEngine to have run first.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

public class SmartEngineSession extends DecoderManager {
   public SmartEngineSession(Context context, EngineConfig candidateStore, EngineDataSource decodeListener, EngineListener engineListener, HcrOptions inputSink, LanguageModel languageModel) {
      this.context = context;
      // Both flags start false so the first initSmartEngine call builds the decoder instead of
      // returning early.
      this.initDone = false;
      this.engineReady = false;
      this.candidateStore = candidateStore;
      this.decodeListener = decodeListener;
      this.engineListener = engineListener;
      this.inputSink = inputSink;
      this.languageModel = languageModel;
   }

   @Override
   protected boolean initHcrEngine() {
      return false;
   }

   @Override
   protected boolean initSmartEngine() {
      this.inputPointEnabled = false;
      boolean ready;
      // Once engineReady is true, later calls report success without rebuilding anything.
      if(this.engineReady) {
         ready = true;
      } else {
         this.handwritingEngine = null;
         this.hcrReady = false;
         this.dictManager = new EngineDictManager(this.candidateStore, this.decodeListener, this.engineListener);
         this.smartEngine = new LocalKeystrokeDecoder(this.context, this.decodeState, this.dictManager);
         // initDecoder runs both before and after setConfig; only the second call's result is
         // returned.
         this.smartEngine.initDecoder(this.callback, this.languageModel);
         this.smartEngine.setConfig(this.inputSink);
         ready = this.smartEngine.initDecoder(this.callback, this.languageModel);
         if(this.inputMode != 0) {
            this.smartEngine.setInputMode(this.inputType, this.inputMode, this.inputLanguage, this.languageModel);
         }
      }

      return ready;
   }

   @Override
   protected void startHcrEngine() {
      this.dictManager.unload();
   }
}
