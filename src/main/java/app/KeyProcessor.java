package app;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * Passes function keys that the decoder handles itself to the decoder.
 */
public class KeyProcessor {
    private SmartDecode smartDecode;
    private InputViewManager keyboard;

    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
    }

    public void setKeyboard(InputViewManager keyboard) {
        this.keyboard = keyboard;
    }

    public void process(int primaryCode) {
        // Keys are dropped until a decoder is set; the keyboard field plays no part here.
        if (smartDecode != null) {
            smartDecode.inputKeyCode(primaryCode);
        }
    }
}
