package app;

/**
 * The keyboard's current input mode as the views read it: mode values and states by mask, flags,
 * the current keyboard, language and layout, and the restrictions of the current editor.
 */
public interface InputMode {

    /**
     * @param what mode mask, e.g. 0x4 modifier, 0x8 input method, 0x10 subtype, 0x80 upper case
     */
    int getMode(int what);

    /**
     * Like getMode, this takes a mask in what and returns the state under that mask.
     */
    int getState(int what);

    /**
     * Flags are read by mask as well.
     */
    int getFlag(int what);

    int getInputType();

    int getKeyboard();

    int getLanguage();

    int getLayout();

    boolean isLandscape();

    /**
     * True for the slide layout, where popups over the keyboard take the full display height.
     */
    boolean isSlideLayout();

    boolean isAltLayout();

    boolean isFlagged();

    boolean isCustomMode();

    boolean isRestrictedMode();

    boolean isRestrictedLayout();

    boolean isBottomHeightEnabled();

    boolean isEditable();

    boolean isShowAllEnabled();

    boolean isWindowShowing();

    boolean shouldForceShow();

    /**
     * what is a mask here too, read the same way as for getMode.
     */
    int getSubMode(int what);

    int getModeFlags();

    int getDisplayState();

    boolean isSimpleMode();

    boolean isSpeechInput();

    boolean isSpeechKeyboardMode();

    boolean isMethodZero();

    boolean isMethodOne();

    boolean isMethodTwo();

    boolean isPhoneKeyboard();

    boolean isPhoneNumberMode();
}
