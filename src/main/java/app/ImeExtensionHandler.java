package app;

/**
 * An extension panel shown over the keyboard during speech (for example a voice command's
 * result); it works with the assistant's processor.
 */
public interface ImeExtensionHandler {

    /**
     * Whether the panel is currently shown over the keyboard.
     */
    boolean isShowing();

    void dismiss();

    void setAssistProcessor(AssistProcessor processor);
}
