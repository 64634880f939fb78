package app;

/**
 * Callback that receives the text the user confirms with the finish button in the space-edit
 * popup.
 */
public interface TextInputListener {
    public void onTextEntered(String text);
}
