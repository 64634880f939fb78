package app;

import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

/**
 * Hardware keyboard side of the input method: whether a hardware keyboard is in use, the status
 * bar icon and candidate footnotes shown for it, and the key and gesture events the service
 * forwards. In hardware-keyboard mode the typing keys go to the key handler as the soft keys'
 * do; the other keys, and every key outside that mode, go on to the editor.
 */
public class HardKeyboardHandler {

    private InputMethodService service;
    private InputFilter2 keyHandler;
    private InputStateChecker inputStateChecker;
    private InputViewManager inputViewManager;
    private InputStateHolder inputModeManager;
    private DefaultInputDataManager inputDataManager;
    private ImeManager imeCore;

    public HardKeyboardHandler(InputMethodService service) {
        this.service = service;
    }

    public void setKeyHandler(InputFilter2 keyHandler) {
        this.keyHandler = keyHandler;
    }

    public void setInputStateChecker(InputStateChecker inputStateChecker) {
        this.inputStateChecker = inputStateChecker;
    }

    public void setInputViewManager(InputViewManager inputViewManager) {
        this.inputViewManager = inputViewManager;
    }

    public void setInputModeManager(InputStateHolder inputModeManager) {
        this.inputModeManager = inputModeManager;
    }

    public void setInputDataManager(DefaultInputDataManager inputDataManager) {
        this.inputDataManager = inputDataManager;
    }

    public void setImeCore(ImeManager imeCore) {
        this.imeCore = imeCore;
    }

    /**
     * A hardware keyboard is in use when the mode manager is in its simple (hardware) mode, or,
     * before it is set, when the configuration reports a keyboard that is not hidden.
     */
    public boolean isHardKeyboardMode() {
        // Once a mode manager is set it alone decides, and the configuration is only the fallback.
        if (inputModeManager != null) {
            return inputModeManager.isSimpleMode();
        }
        Configuration config = service.getResources().getConfiguration();
        // Both conditions must hold. HARDKEYBOARDHIDDEN_UNDEFINED counts as no hardware keyboard.
        return config.keyboard != Configuration.KEYBOARD_NOKEYS
                && config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    /**
     * Candidates typed from a hardware keyboard are picked with the digit keys, so their
     * footnotes are shown only then.
     */
    public boolean shouldShowFootnote() {
        return isHardKeyboardMode();
    }

    /**
     * Shows the app's icon in the status bar while a hardware keyboard is typing, and hides it
     * otherwise. Returns whether the icon is now shown.
     */
    public boolean updateStatusIcon(InputStateHolder modeManager, InputMethodService ims, boolean shown) {
        // Reads the manager passed in, not the field.
        if (modeManager != null && modeManager.isSimpleMode()) {
            ims.showStatusIcon(ims.getApplicationInfo().icon);
            return true;
        }
        // The icon is hidden only when the caller says it is shown, so repeated calls in soft mode
        // do nothing.
        if (shown) {
            ims.hideStatusIcon();
        }
        return false;
    }

    /**
     * With a hardware keyboard the candidates view stands alone, so it is hidden with the window.
     */
    public void handleWindowHidden(InputMethodService ims, HardKeyboardHandler handler, DefaultInputDataManager dataManager) {
        // Checks the handler passed in, not this one.
        if (handler != null && handler.isHardKeyboardMode()) {
            ims.setCandidatesViewShown(false);
        }
    }

    /**
     * In hardware-keyboard mode letters are key input; while a spelling is composed DEL deletes
     * from it and enter commits it, and while candidates show the digits 1-9 choose one and space
     * takes the selected one (the hardware-keyboard key codes of the command handler). Those keys
     * are consumed, down and up; the rest go on.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        // Without a key handler, or outside hardware-keyboard mode, every key goes on to the
        // editor.
        if (keyHandler == null || !isHardKeyboardMode()) {
            return false;
        }
        int keyCode = event.getKeyCode();
        DecodeResult result = inputDataManager != null ? inputDataManager.getDecodeResult() : null;
        // Composing means a non-empty display text. With no decode result, nothing is composing
        // and there are zero candidates.
        boolean composing = result != null && result.getComposingDisplayText() != null
                && result.getComposingDisplayText().length() > 0;
        int candidates = result != null ? result.getCandidateWordCount() : 0;
        KeyTouchData data;
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // KEYCODE_A to KEYCODE_Z are consecutive, so KEYCODE_C gives 'a' + 2 = 'c', and 'C'
            // with shift held. Caps lock is not checked.
            char letter = (char) ('a' + keyCode - KeyEvent.KEYCODE_A);
            data = KeyTouchData.obtain(2, event.isShiftPressed() ? Character.toUpperCase(letter) : letter);
        } else if (keyCode == KeyEvent.KEYCODE_DEL && composing) {
            // DEL and ENTER are taken only while composing. Otherwise they reach the editor, which
            // deletes or sends as usual.
            data = KeyTouchData.obtain(15, KeyCode.ADAPTER_HKKEYCODE_DELETE);
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && composing) {
            data = KeyTouchData.obtain(3, KeyCode.KEYCODE_ENTER);
        } else if (keyCode == KeyEvent.KEYCODE_SPACE && candidates > 0) {
            data = KeyTouchData.obtain(15, KeyCode.ADAPTER_HKKEYCODE_SPACE);
        } else if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9
                && keyCode - KeyEvent.KEYCODE_1 < candidates) {
            // code -1 selects candidate (tag) of list type 0 (group)
            data = KeyTouchData.obtain(15, -1, 0, Integer.valueOf(keyCode - KeyEvent.KEYCODE_1));
        } else {
            return false;
        }
        // Both down and up are consumed, so the editor never gets a lone up, but only downs reach
        // the handler. An auto-repeat down is sent again.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            data.setEnabled(true);
            keyHandler.handleKey(data);
        }
        return true;
    }

    /**
     * Gestures are never consumed here.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public boolean onDown(MotionEvent event) {
        return false;
    }
}
