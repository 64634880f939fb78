package com.iflytek.inputmethod.depend.main.services;

/**
 * What the custom phrase service asks of the keyboard: its plugin state, and adding or removing a
 * phrase in the decode engine.
 */
public interface ICustomPhraseCallBack {
    int getPluginState();

    boolean addToEngine(char[] text, char[] code, int index);

    /**
     * Deletion matches by text and code only; unlike addToEngine it takes no index.
     */
    boolean delFromEngine(char[] text, char[] code);
}
