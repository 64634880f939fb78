/*
 * Gives SpeechHelper read and write access to the offline speech enable state, which is stored as
 * the boolean under key 8212 in the main process service. Both methods read mainProcess without a
 * null check, so that service must already be connected.
 */
package app;

import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper.ResolveV3EngineOnAndroid6Callback;

class OfflineSpeechCallback implements ResolveV3EngineOnAndroid6Callback {

    final PluginSpeechView controller;

    OfflineSpeechCallback(PluginSpeechView pluginSpeechView) {
        this.controller = pluginSpeechView;
    }

    @Override
    public boolean isOfflineSpeechEnable() {
        return controller.mainProcess.getBoolean(8212);
    }

    @Override
    public void setOfflineSpeechEnable(boolean value) {
        controller.mainProcess.setBoolean(8212, value);
    }
}
