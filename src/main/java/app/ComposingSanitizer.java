package app;

/**
 * Prepares the typed text for the mode-1 engine's search: the search reads layer 1, which gets
 * the typed keys in lower case without separators.
 */
class ComposingSanitizer {

    void sanitize(ComposingBuffer buffer) {
        // Example: "Ni'Hao" becomes "nihao". toLowerCase follows the default locale.
        buffer.setText(1, buffer.getText(0).replace("'", "").toLowerCase());
    }
}
