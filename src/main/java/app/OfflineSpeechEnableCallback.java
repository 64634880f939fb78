/*
 * Lets SpeechHelper.resolveV3EngineOnAndroid6 read and write the offline-speech enabled flag,
 * which the main process holds as boolean 8212. The plugin creates this callback only after
 * mainProcess has connected.
 */
package app;

import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;

class OfflineSpeechEnableCallback implements SpeechHelper.ResolveV3EngineOnAndroid6Callback {
    final OfflineSpeechPlugin outer;

    OfflineSpeechEnableCallback(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper.ResolveV3EngineOnAndroid6Callback
    public boolean isOfflineSpeechEnable() {
        return this.outer.mainProcess.getBoolean(8212);
    }

    @Override // com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper.ResolveV3EngineOnAndroid6Callback
    public void setOfflineSpeechEnable(boolean isEnable) {
        this.outer.mainProcess.setBoolean(8212, isEnable);
    }
}
