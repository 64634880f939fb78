package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;

/**
 * Main-process service the main bundle offers (RemoteEmoticonService implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IRemoteEmoticonService {
    IRemoteEmoticon getEmoticon();

    /**
     * The counterpart of getEmoticon.
     */
    void releaseEmoticon();
}
