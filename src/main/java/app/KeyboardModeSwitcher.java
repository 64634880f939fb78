/*
 * Turns a keyboard-type request into an Android Configuration change on the input method service
 * and writes matching mode values into InputHandler. switchKeyboard builds a hardware or no-keys
 * configuration, commits pending text, resets the decoder, passes the configuration to
 * onConfigurationChanged, makes sure the input window shows and restarts input.
 * updateKeyboardState finishes any current input, resets the decoder and, based on a target mode
 * read from keyState, calls one of the apply methods; each writes a set of field values and then
 * calls isComposing. All setters must run before either public method, because the fields are used
 * without null checks.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;

import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.lang.reflect.Method;

/**
 * Switches between hardware and soft keyboard configurations and applies
 * the matching input state values.
 */
public class KeyboardModeSwitcher {
    private CandidateView2 inputManager;
    private Context context;

    private InputHandler keyState;
    private InputStateSource inputConnection;
    private Configuration config;
    private SmartDecode decoder;
    private SearchResultCallback keyboardHost;
    /**
     * Blocks only switches toward a hardware keyboard; soft-keyboard switches still run while it
     * is set.
     */
    private boolean locked;

    public KeyboardModeSwitcher(Context context) {
        this.context = context;
    }

    public void setDecoder(SmartDecode decoder) {
        this.decoder = decoder;
    }

    public void setInputConnection(InputStateSource ic) {
        this.inputConnection = ic;
    }

    public void setKeyState(InputHandler keyState) {
        this.keyState = keyState;
    }

    public void setInputManager(CandidateView2 inputManager) {
        this.inputManager = inputManager;
    }

    public void setKeyboardHost(SearchResultCallback keyboardHost) {
        this.keyboardHost = keyboardHost;
    }

    /**
     * Switch keyboard type (hardware vs soft) and refresh the input view.
     */
    public void switchKeyboard(int keyboardType, int orientation) {
        // Bit 0 picks the mode: keyboardType 3 gives hardware, 2 gives soft.
        boolean isHardware = (keyboardType & 1) > 0;
        if (isHardware && locked) {
            return;
        }

        InputMethodService ime = inputConnection.getInputMethodService();

        // Skips the work when already in the requested mode and the input view is shown; if the
        // view is hidden, the switch runs even in the same mode.
        if (isHardware == keyState.isHardKeyboardMode() && inputConnection.isInputViewShown()) {
            return;
        }

        // The first call allocates a copy; later calls overwrite the same object with setTo, so
        // each switch starts from the application's current configuration.
        if (config == null) {
            config = new Configuration(
                ime.getApplicationContext().getResources().getConfiguration());
        } else {
            config.setTo(ime.getApplicationContext().getResources().getConfiguration());
        }

        keyboardHost.getAdapter().setAdapterKeyboardType(keyboardType);

        if (isHardware) {
            keyboardHost.getAdapter().setNextHkShowType(keyboardType);
            // Orientation 0 gives a 12-key keyboard, any other value QWERTY.
            if (orientation == 0) {
                config.keyboard = Configuration.KEYBOARD_12KEY;
            } else {
                config.keyboard = Configuration.KEYBOARD_QWERTY;
            }
            config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
        } else {
            config.keyboard = Configuration.KEYBOARD_NOKEYS;
            config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
        }

        // Pending text is committed and the decoder reset before the new configuration is applied.
        inputConnection.commit(true);
        decoder.reset();

        // Switching to hardware turns the speech-keyboard setting off and brings back the
        // candidates.
        if (isHardware && keyState.isSpeechKeyboardMode()) {
            Settings.setSpeechKeyboardMode(false);
            keyState.showCandidates();
        }

        // The adapter flag is false only while the synthesized onConfigurationChanged runs, and is
        // set back to true afterwards.
        keyboardHost.getAdapter().setSystemConfigChanged(false);
        ime.onConfigurationChanged(config);
        keyboardHost.getAdapter().setSystemConfigChanged(true);

        if (!ime.isInputViewShown()) {
            // From API 23 showWindow is called directly; older versions call requestShowSelf by
            // reflection. Any exception is swallowed, so a failed call leaves the window as it
            // was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ime.showWindow(true);
            } else {
                try {
                    Method method = InputMethodService.class.getDeclaredMethod(
                        "requestShowSelf", int.class);
                    method.setAccessible(true);
                    method.invoke(ime, 2);
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        if (isHardware && FloatKeyboardState.isFloatAvailable()) {
            inputManager.setTextMode(false);
        }

        // Input restarts only when the editor info passes ImeUtils' check, using the current shown
        // state of the input view.
        if (ImeUtils.isEditorInfoValid(inputConnection.getEditorInfo())) {
            keyState.startInput(inputConnection.isInputViewShown(),
                inputConnection.getEditorInfo(), false);
        }
    }

    /**
     * Dispatch keyboard state change based on current and target mode.
     */
    public void updateKeyboardState() {
        // Field 8 is read as the current mode and field 4 as the target mode; both are read before
        // finishInput or any apply method writes to keyState.
        int currentMode = keyState.getFieldValue(8);
        int targetMode = keyState.getFieldValue(4);

        // finishInput runs only when the current mode is nonzero.
        if (currentMode != 0) {
            keyState.finishInput();
        }

        decoder.reset();

        // Restricted mode goes through applyState, which reacts only to targets 0 and 1.
        if (keyState.isRestrictedMode()) {
            applyState(targetMode);
        } else if (targetMode == 0) {
            if (isSpeechAvailable()) {
                applyHardwareMode();
            } else {
                applySoftMode();
            }
        } else if (targetMode == 2) {
            applySoftMode();
        } else if (targetMode == 1) {
            if (keyState.getFieldValue(128) == 0) {
                applyVoiceMode();
            } else {
                applyHandwritingMode();
            }
        } else if (targetMode == 4) {
            applyCompactMode();
        }
    }

    /**
     * Restricted counterpart of updateKeyboardState: target 0 runs applySoftMode; target 1 runs
     * applyVoiceMode when field 128 is 0 and otherwise writes three fields inline; any other
     * target changes nothing.
     */
    private void applyState(int targetMode) {
        if (targetMode == 0) applySoftMode();
        else if (targetMode == 1) {
            if (keyState.getFieldValue(128) == 0) applyVoiceMode();
            else {
                keyState.setFieldValue(4, 0);
                keyState.setFieldValue(16, 1);
                keyState.setFieldValue(256, 0);
                // Return value is discarded; called for its effect after the writes, as every
                // apply method does.
                keyState.isComposing();
            }
        }
    }

    private void applyHardwareMode() {
        keyState.setFieldValue(4, 2);
        keyState.setFieldValue(16, 3);
        keyState.isComposing();
    }

    private void applySoftMode() {
        keyState.setFieldValue(4, 1);
        keyState.setFieldValue(16, 0);
        keyState.setFieldValue(512, 0);
        keyState.setFieldValue(1024, 0);
        // Field 256 gets 2 when hard-keyboard English input is enabled in Settings, otherwise 3.
        boolean isEnglish = Settings.isHardkeyboardEnglishInputEnable();
        keyState.setFieldValue(256, isEnglish ? 2 : 3);
        keyState.setFieldValue(128, 0);
        keyState.isComposing();
    }

    private void applyVoiceMode() {
        keyState.setFieldValue(128, 2);
        keyState.isComposing();
    }

    private void applyHandwritingMode() {
        keyState.setFieldValue(4, 4);
        keyState.isComposing();
    }

    private void applyCompactMode() {
        keyState.setFieldValue(4, 0);
        keyState.setFieldValue(16, 0);
        keyState.setFieldValue(512, 1);
        keyState.setFieldValue(1024, 0);
        keyState.setFieldValue(256, 0);
        keyState.isComposing();
    }

    private boolean isSpeechAvailable() {
        // Result comes solely from StrokePackageManager's readiness check on the stored context.
        return StrokePackageManager.isStrokeReady(context);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
