package com.iflytek.inputmethod.depend.input.speechdecode.interfaces;

/**
 * In-process callbacks of the offline speech engine's set-up: engine initialised, destroyed,
 * lexicon added; the error code is 0 on success.
 */
public interface OnAitalkSetListener {

    /**
     * The same calls as IAitalkSetListener, with no RemoteException.
     */
    void onAitalkInit(int errorCode);

    void onAitalkDestroy();

    void onAitalkAddLexicon(int errorCode);
}
