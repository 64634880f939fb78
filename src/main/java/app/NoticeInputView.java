package app;

/**
 * The text input of a notice popup; its input is turned off when the keyboard's popups close.
 */
public interface NoticeInputView {

    /**
     * True while the popup's text input takes input.
     */
    boolean getInputEnable();

    void setInputEnable(boolean enable);
}
