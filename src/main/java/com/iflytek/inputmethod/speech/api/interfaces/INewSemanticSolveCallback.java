package com.iflytek.inputmethod.speech.api.interfaces;

/**
 * Decides whether a recognized text may be sent for semantic solving.
 */
public interface INewSemanticSolveCallback {
    /**
     * Asked once per text; false keeps that text from being sent for solving.
     */
    boolean canRequest(String text);
    boolean isInAssistMode();
}
