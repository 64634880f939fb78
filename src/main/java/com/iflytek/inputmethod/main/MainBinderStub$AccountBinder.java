/*
 * Forwards account requests arriving through the IPC stub to an IRemoteAccountService. Each
 * override passes its arguments unchanged to mRealize, returns that service's result as it is, and
 * adds no logic of its own. MainBinderStub.getAccount creates one instance and calls setRealize
 * before handing it out.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.common.account.IRemoteAccountListener;
import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.depend.mainapp.IAccountBinder$Stub;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;
import com.iflytek.inputmethod.depend.main.services.IRemoteAccountService;

/**
 * Account相关Binder实现类。
 */
class MainBinderStub$AccountBinder extends IAccountBinder$Stub {

    /**
     * Receives every forwarded call. Each method uses it without a null check, so setRealize must
     * run before any other method.
     */
    private IRemoteAccountService mRealize;

    @Override
    public void registListener(final IRemoteAccountListener accountListener) {

        mRealize.registListener(accountListener);
    }

    @Override
    public void unRegistListener(final IRemoteAccountListener accountListener) {

        mRealize.unRegistListener(accountListener);
    }

    @Override
    public void doBackup(final int[] backupTypes) {

        mRealize.doBackup(backupTypes);
    }

    @Override
    public void doRecover(final int[] recoverTypes, final boolean full) {

        // The type array and the full flag reach the service untouched; this binder does not read
        // them.
        mRealize.doRecover(recoverTypes, full);
    }

    @Override
    public void cancel(final int cancelTypes) {

        mRealize.cancel(cancelTypes);
    }

    @Override
    public boolean isRunning(final int runningTypes) {

        return mRealize.isRunning(runningTypes);
    }

    @Override
    public void initCustomPhrase(final IRemoteCustomPhraseDataObserver dataObserver) {

        mRealize.initCustomPhrase(dataObserver);
    }

    @Override
    public void initClipBoard(final IRemoteClipBoardDataObserver dataObserver) {

        mRealize.initClipBoard(dataObserver);
    }

    MainBinderStub$AccountBinder() {

        super();
    }

    /**
     * MainBinderStub calls this on every getAccount, always with the same service, so repeated
     * calls leave the target unchanged.
     */
    public void setRealize(final IRemoteAccountService realize) {

        mRealize = realize;
    }
}
