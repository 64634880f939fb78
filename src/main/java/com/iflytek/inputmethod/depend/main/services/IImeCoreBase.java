package com.iflytek.inputmethod.depend.main.services;

/**
 * Keyboard actions the input method takes on behalf of other bundles.
 */
public interface IImeCoreBase {
    void hideSoftWindow();
    void switchToSpeech();
    void switchAppointPanel(int panelType);
    /**
     * The word is only set pending here; nothing returned tells whether it was applied.
     */
    void setPendingUserWord(String word, int topPos, boolean require);
}
