package app;

/**
 * The words chosen in the current composition, sent as context with pinyin cloud requests.
 */
class ContextWordTracker {
    private final StringBuilder words = new StringBuilder();

    /**
     * Words are joined with no separator: "ab" then "cd" gives "abcd".
     */
    void addWord(String word) {
        if (word != null) {
            words.append(word);
        }
    }

    /** The chosen words so far, or null when there are none. */
    String getContextWord() {
        return words.length() == 0 ? null : words.toString();
    }

    /** The composition was reset, so its chosen words no longer apply. */
    void resetPending() {
        // This has the same effect as clear: every word is dropped.
        words.setLength(0);
    }

    void clear() {
        words.setLength(0);
    }
}
