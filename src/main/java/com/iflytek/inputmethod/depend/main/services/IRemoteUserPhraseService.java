package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;

/**
 * Main-process service the main bundle offers (RemoteUserPhraseService implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IRemoteUserPhraseService {
    IRemoteUserPhrase getUserPhraseData();

    /**
     * The counterpart of getUserPhraseData. IMainProcess exposes the same pair.
     */
    void releaseUserPhraseData();
}
