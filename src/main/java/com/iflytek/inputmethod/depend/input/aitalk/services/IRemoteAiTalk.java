package com.iflytek.inputmethod.depend.input.aitalk.services;

import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;

/**
 * The offline speech engine (aitalk) as the main process offers it to the settings: install,
 * enable and disable it, ask its state, feed it contacts, and watch its set-up.
 */
public interface IRemoteAiTalk {

    /**
     * Callbacks registered here receive the set-up events; each register should have a matching
     * unregister.
     */
    void regesterAitalkSetCallback(IAitalkSetListener callback);

    void unregesterAitalkSetCallback(IAitalkSetListener callback);

    boolean isAitalkInited();

    /**
     * Returns one of AiTalkInstallConstants' AITALK_ENABLE_* codes.
     */
    int installAitalkSo(String source);

    /**
     * Returns one of AiTalkInstallConstants' AITALK_ENABLE_* codes.
     */
    int enableAitalk();

    /**
     * Unlike install and enable, this returns only success or failure, without a reason code.
     */
    boolean disableAitalk();

    boolean isAitalkResAndSoExsits();

    boolean isAitalkSupportHotWord();

    void aitalkOptimizerContacts(String[] contacts);

    void aitalkInstallInit();
}
