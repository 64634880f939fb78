/*
 * Hands out the emoticon object held by an IRemoteEmoticonService and forwards its release through
 * the IPC stub. MainBinderStub.getEmoticon binds the service first.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IEmoticonBinder;
import com.iflytek.depend.mainapp.IEmoticonBinder$Stub;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;
import com.iflytek.inputmethod.depend.main.services.IRemoteEmoticonService;

/**
 * Emoticon相关Binder实现类。
 */
class MainBinderStub$EmoticonBinder extends IEmoticonBinder$Stub {

    private IRemoteEmoticonService mRealize;

    @Override
    public IRemoteEmoticon getEmoticon() {

        // Returns whatever object the service supplies, null included; no wrapper is made here.
        return mRealize.getEmoticon();
    }

    @Override
    public void releaseEmoticon() {

        mRealize.releaseEmoticon();
    }

    MainBinderStub$EmoticonBinder() {

        super();
    }

    public void setRealize(final IRemoteEmoticonService realize) {

        mRealize = realize;
    }
}
