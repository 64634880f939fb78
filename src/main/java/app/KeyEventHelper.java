package app;

import android.content.Context;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * Hard-keyboard candidate keys: select picks a candidate of the given list type, clear drops the
 * composition.
 */
public class KeyEventHelper {
    private final Context context;
    private InputStateSource inputConnection;
    private InputHandler inputState;
    private InputViewManager keyboardView;
    private DefaultInputDataManager inputData;
    private SmartDecode smartDecode;

    public KeyEventHelper(Context context) {
        this.context = context;
    }

    /**
     * Each attach overload replaces the value set before it.
     */
    public void attach(InputStateSource inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void attach(InputHandler inputState) {
        this.inputState = inputState;
    }

    public void attach(InputViewManager keyboardView) {
        this.keyboardView = keyboardView;
    }

    public void attach(DefaultInputDataManager inputData) {
        this.inputData = inputData;
    }

    public void attach(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
    }

    /**
     * clear and select do nothing until a SmartDecode is attached.
     */
    public void clear() {
        if (smartDecode != null) {
            smartDecode.clear();
        }
    }

    public void select(int index, int type) {
        if (smartDecode != null) {
            // The decoder takes the type first and the index second, the reverse of this method's
            // parameters.
            smartDecode.chooseCandidateWord(type, index);
        }
    }
}
