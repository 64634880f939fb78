/*
 * Carries out clipboard requests with the input method's components: scrolling to the clipboard
 * sets user-settings state -22 and sends command 32 to the view manager, the guide opens popup 5,
 * 14 through ImeShowImpl, and jumping to the menu feeds keyHandler a synthesized KeyTouchData.
 * Panel checks read sub-mode 8, and getPluginState looks up one plugin by a fixed ID.
 */
package app;

import com.iflytek.inputmethod.depend.main.services.IClipBoardCallBack;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

/**
 * 剪贴板回调实现
 */
public class ClipBoardCallBackImpl implements IClipBoardCallBack {
    private DefaultInputDataManager inputDataManager;
    private InputViewManager candidateViewManager;
    private ImeShowImpl imeShow;
    private InputStateHolder inputModeManager;
    private InputFilter2 keyHandler;

    public ClipBoardCallBackImpl(DefaultInputDataManager inputDataManager, InputViewManager candidateViewManager, ImeShowImpl imeShow, InputStateHolder inputModeManager, InputFilter2 keyHandler) {
        this.inputDataManager = inputDataManager;
        this.candidateViewManager = candidateViewManager;
        this.imeShow = imeShow;
        this.inputModeManager = inputModeManager;
        this.keyHandler = keyHandler;
    }

    @Override
    public void scrollToClipBoard() {
        inputDataManager.getUserSettings().setState(-22);
        candidateViewManager.accept(32, null);
    }

    @Override
    public void showClipBoardGuide() {
        imeShow.showPopup(5, 14);
    }

    @Override
    public boolean isPannelMainShow() {
        // True only when the state holder exists and sub-mode 8 is 0; isPannelMenuShow below tests
        // for 9 the same way.
        return inputModeManager != null && inputModeManager.getSubMode(8) == 0 ? true : false;
    }

    @Override
    public boolean isPannelMenuShow() {
        return inputModeManager != null && inputModeManager.getSubMode(8) == 9 ? true : false;
    }

    @Override
    public void jumpToMenuView() {
        KeyTouchData keyTouchData = KeyTouchData.obtain(3, -2, 0, null);
        keyHandler.handleKey(keyTouchData);
    }

    @Override
    public int getPluginState() {
        // Returns the plugin's enable state, or 0 when the wrapper or summary is missing;
        // ClipBoardImpl.applyStatus treats 0 as a reason to start listening.
        IPluginWrapper pw = inputDataManager.getPluginWrapper();
        if (pw != null) {
            PluginSummary pluginSummary = pw.getCompatPluginData("08734f88-c932-11e4-8830-0800200c9a66");
            if (pluginSummary != null) {
                return pluginSummary.mPluginEnableState;
            }
        }
        return 0;
    }
}
