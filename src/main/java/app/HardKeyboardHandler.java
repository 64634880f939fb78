// Partly a stand-in (no hardware-keyboard decoding here): hardware key and gesture events go on to the editor unconsumed.
package app;

import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Hardware keyboard side of the input method: whether a hardware keyboard is in use, the status
 * bar icon and candidate footnotes shown for it, and the key and gesture events the service
 * forwards. Keys the hardware keyboard types go on to the editor unchanged.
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
        if (inputModeManager != null) {
            return inputModeManager.isSimpleMode();
        }
        Configuration config = service.getResources().getConfiguration();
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
        if (modeManager != null && modeManager.isSimpleMode()) {
            ims.showStatusIcon(ims.getApplicationInfo().icon);
            return true;
        }
        if (shown) {
            ims.hideStatusIcon();
        }
        return false;
    }

    /**
     * With a hardware keyboard the candidates view stands alone, so it is hidden with the window.
     */
    public void handleWindowHidden(InputMethodService ims, HardKeyboardHandler handler, DefaultInputDataManager dataManager) {
        if (handler != null && handler.isHardKeyboardMode()) {
            ims.setCandidatesViewShown(false);
        }
    }

    /**
     * Key events are left to the service and the editor; none is consumed here.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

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
