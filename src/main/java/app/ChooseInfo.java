package app;

/**
 * A candidate choice carried to the listener thread (message 5 of DecodeResultDispatcher). The
 * fields map onto OnDecodeResultListener.onChoose: word is the chosen index, position the source
 * text, text the chosen text, flags the type value and type whether the whole input is done.
 */
final class ChooseInfo {
    int word;
    String position;
    String text;
    int flags;
    boolean type;

    /**
     * Clears the choice once it has been delivered, so no text is kept.
     */
    void recycle() {
        // Every field goes back to its default, so a reused object carries nothing from the last
        // choice.
        word = 0;
        position = null;
        text = null;
        flags = 0;
        type = false;
    }
}
