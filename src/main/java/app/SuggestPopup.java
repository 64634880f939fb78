package app;

/**
 * A suggestion popup over the candidate bar that carries its own text input.
 */
public interface SuggestPopup {

    /**
     * The input view of this popup, whose input can be switched off.
     */
    SuggestInputView getSuggestView();
}
