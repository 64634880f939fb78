/*
 * Passes custom phrase requests to the decoding engine. Additions and deletions hand their text
 * and code arrays straight to SmartDecode. The plugin state is read from the wrapper's record for
 * one fixed plugin id.
 */
package app;

import com.iflytek.inputmethod.depend.main.services.ICustomPhraseCallBack;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

public class CustomPhraseCallback implements ICustomPhraseCallBack {

    private SmartDecode smartDecode;
    private IPluginWrapper pluginWrapper;

    public CustomPhraseCallback(SmartDecode smartDecode, IPluginWrapper pluginWrapper) {
        this.smartDecode = smartDecode;
        this.pluginWrapper = pluginWrapper;
    }

    @Override
    public int getPluginState() {
        // Reports 0 when no wrapper is set or the wrapper has no record for that id.
        if (pluginWrapper != null) {
            PluginSummary summary = pluginWrapper.getCompatPluginData(
                    "7409B1E8-E141-D99B-F6E9-B155506E2D20");
            if (summary != null) {
                return summary.mPluginEnableState;
            }
        }
        return 0;
    }

    @Override
    public boolean addToEngine(char[] text, char[] code, int index) {

        // Returns the engine's result unchanged; smartDecode must be non-null because it is not
        // checked here.
        return smartDecode.addCustomPhrase(text, code, index);
    }

    @Override
    public boolean delFromEngine(char[] text, char[] code) {

        return smartDecode.deleteCustomPhrase(text, code);
    }
}
