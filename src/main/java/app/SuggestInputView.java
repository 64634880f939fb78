package app;

/**
 * The text input of a suggestion popup; its input is turned off when the keyboard's popups close.
 */
public interface SuggestInputView {

    boolean getInputEnable();

    /**
     * False turns the popup's text input off, as when the popups close.
     */
    void setInputEnable(boolean enable);
}
