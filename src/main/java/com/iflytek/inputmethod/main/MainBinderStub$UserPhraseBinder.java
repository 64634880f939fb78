/*
 * Hands out the user-phrase data object from an IRemoteUserPhraseService and forwards its release
 * through the IPC stub. MainBinderStub.getUserPhrase binds the service first.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IUserPhraseBinder;
import com.iflytek.depend.mainapp.IUserPhraseBinder$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.main.services.IRemoteUserPhraseService;

/**
 * UserPhrase相关Binder实现类。
 */
class MainBinderStub$UserPhraseBinder extends IUserPhraseBinder$Stub {

    private IRemoteUserPhraseService mRealize;


    @Override
    public IRemoteUserPhrase getUserPhraseData() {

        // Returned directly from the service, null included; nothing is wrapped here.
        return mRealize.getUserPhraseData();
    }

    @Override
    public void releaseUserPhraseData() {

        mRealize.releaseUserPhraseData();
    }

    MainBinderStub$UserPhraseBinder() {

        super();
    }

    /**
     * Called on each getUserPhrase fetch.
     */
    public void setRealize(final IRemoteUserPhraseService realize) {

        mRealize = realize;
    }
}
