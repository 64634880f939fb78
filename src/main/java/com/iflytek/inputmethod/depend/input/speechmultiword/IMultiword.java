package com.iflytek.inputmethod.depend.input.speechmultiword;

/**
 * The speech multi-word panel: whether it is on, and text to add to it.
 */
public interface IMultiword {

    boolean isEnable();

    /**
     * Unlike preCommitText, this takes the text alone, with no word or extra info.
     */
    void appendText(String text);

    /** Whether the user is choosing among the panel's words. */
    boolean isChoosing();

    /** Hands a speech word to the panel before it is committed, with the full text and extra info. */
    void preCommitText(String word, String text, String extraInfo);
}
