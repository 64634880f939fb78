package com.iflytek.inputmethod.depend.input.smartdecode.interfaces;

/**
 * One search suggestion word shown above the keyboard: its text, the action taken on a click and
 * the link the action opens.
 */
public interface ISearchSmartSugWord {

    String getWord();

    /**
     * Its set of values is not fixed by this interface.
     */
    int getAction();

    String getLinkUrl();
}
