package app;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Sends keys that no panel handles to the input-method core, which knows the virtual key codes
 * and passes the rest on to the editor.
 */
public class KeyEventDispatcher {
    private InputStateSource inputConnection;
    private InputViewManager keyboardView;
    private DefaultInputDataManager inputData;
    private IImeShow imeShow;

    /**
     * Attaching replaces the earlier source; with none attached, dispatch returns false.
     */
    public void attach(InputStateSource inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void attach(InputViewManager keyboardView) {
        this.keyboardView = keyboardView;
    }

    public void attach(DefaultInputDataManager inputData) {
        this.inputData = inputData;
    }

    public void attach(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    public boolean dispatch(int primaryCode, int keyIndex, Object keyData) {
        // With no input source the key counts as unhandled; keyIndex and keyData do not affect the
        // result.
        return inputConnection != null && inputConnection.sendKey(primaryCode);
    }
}
