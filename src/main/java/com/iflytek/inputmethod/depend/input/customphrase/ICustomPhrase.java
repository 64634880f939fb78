package com.iflytek.inputmethod.depend.input.customphrase;

/**
 * The custom phrase service published by the keyboard: its status (1 and 2 mean enabled),
 * first-install flag and data manager.
 */
public interface ICustomPhrase {

    /**
     * Per the type comment, 1 and 2 mean enabled.
     */
    int getCustomPhraseStatus();

    boolean isCustomPhraseFirstInstall();

    void setCustomPhraseFirstInstall(boolean firstInstall);

    /**
     * Reads and changes the stored phrases.
     */
    ICustomPhraseDataManager getCustomPhraseDataManager();

    /**
     * Loads every stored phrase into the decode engine.
     */
    void addAllDataToEngin();
}
