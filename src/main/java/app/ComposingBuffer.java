package app;

/**
 * The text typed for the mode-1 engine (LocalKeystrokeDecoder): layer 0 holds the keys as typed,
 * layer 1 the same text after ComposingSanitizer.
 */
class ComposingBuffer {
    /**
     * Only layers 0 and 1 exist. Any other index throws ArrayIndexOutOfBoundsException.
     */
    private final StringBuilder[] layers = {new StringBuilder(), new StringBuilder()};

    String getText(int layer) {
        return layers[layer].toString();
    }

    void setText(int layer, String text) {
        layers[layer].setLength(0);
        layers[layer].append(text);
    }

    /** Replaces the typed chars from start to end (clamped to the text) with input. */
    void replace(int start, int end, CharArrayInput input) {
        StringBuilder typed = layers[0];
        // Example: for "abc", replace(1, 9, "x") gives "ax". A start past the end appends. An end
        // before start inserts at start and deletes nothing.
        int from = Math.min(start, typed.length());
        typed.replace(from, Math.max(from, Math.min(end, typed.length())), new String(input.chars));
        // Layer 1 receives the raw typed text. ComposingSanitizer has to run again before a search
        // reads it.
        layers[1].setLength(0);
        layers[1].append(typed);
    }

    /** Deletes count chars at the end; with all, the whole text. */
    void deleteChars(int count, boolean all) {
        for (StringBuilder layer : layers) {
            // A count larger than a layer's length empties that layer instead of throwing.
            layer.setLength(all ? 0 : Math.max(0, layer.length() - count));
        }
    }

    void clear() {
        for (StringBuilder layer : layers) {
            layer.setLength(0);
        }
    }
}
