/*
 * Forwards AiTalk requests arriving through the IPC stub to an IRemoteAiTalk. Each override hands
 * its arguments to mRealize and returns the service's int or boolean result unchanged.
 * MainBinderStub.getAiTalk builds a single instance on demand and sets its target before returning
 * it, so callers who fetch it that way always get a bound binder.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IAiTalkBinder;
import com.iflytek.depend.mainapp.IAiTalkBinder$Stub;
import com.iflytek.inputmethod.depend.input.aitalk.services.IRemoteAiTalk;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;

/**
 * AiTalk相关Binder实现类。
 */
class MainBinderStub$AiTalkBinder extends IAiTalkBinder$Stub {

    /**
     * Every method uses it without a check, so setRealize must come first.
     */
    private IRemoteAiTalk mRealize;

    @Override
    public void regesterAitalkSetCallback(final IAitalkSetListener setListener) {

        mRealize.regesterAitalkSetCallback(setListener);
    }

    @Override
    public void unregesterAitalkSetCallback(final IAitalkSetListener setListener) {

        mRealize.unregesterAitalkSetCallback(setListener);
    }

    @Override
    public boolean isAitalkInited() {

        return mRealize.isAitalkInited();
    }

    @Override
    public int installAitalkSo(final String param) {

        // The int is the service's own return value; no code here interprets or remaps it.
        return mRealize.installAitalkSo(param);
    }

    @Override
    public int enableAitalk() {

        return mRealize.enableAitalk();
    }

    @Override
    public boolean disableAitalk() {

        return mRealize.disableAitalk();
    }

    @Override
    public boolean isAitalkResAndSoExsits() {

        return mRealize.isAitalkResAndSoExsits();
    }

    @Override
    public boolean isAitalkSupportHotWord() {

        return mRealize.isAitalkSupportHotWord();
    }

    @Override
    public void aitalkOptimizerContacts(final String[] contacts) {

        mRealize.aitalkOptimizerContacts(contacts);
    }

    @Override
    public void aitalkInstallInit() {

        mRealize.aitalkInstallInit();
    }

    MainBinderStub$AiTalkBinder() {

        super();
    }

    /**
     * Runs again on each getAiTalk call with the same service reference.
     */
    public void setRealize(final IRemoteAiTalk realize) {

        mRealize = realize;
    }
}
