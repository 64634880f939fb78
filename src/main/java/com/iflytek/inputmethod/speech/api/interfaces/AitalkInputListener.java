package com.iflytek.inputmethod.speech.api.interfaces;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

import java.util.ArrayList;

/**
 * Callbacks of the local Aitalk recognizer.
 */
public interface AitalkInputListener {
    /**
     * code carries the outcome of initialising the local recognizer.
     */
    void onAitalkInit(int code);
    void onAitalkDestroy();
    void onAitalkAddLexicon(int code);
    void onAitalkResult(ArrayList<AitalkResult> results, int reserved, boolean last);
}
