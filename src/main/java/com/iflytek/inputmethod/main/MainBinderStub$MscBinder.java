/*
 * Forwards Msc contact and user-word requests from the IPC stub to an IBinderMsc held in mRealize,
 * returning its results unchanged. MainBinderStub.getMsc binds the target before it returns the
 * instance.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IMscBinder;
import com.iflytek.depend.mainapp.IMscBinder$Stub;
import com.iflytek.inputmethod.depend.main.services.IBinderMsc;

import java.util.List;

/**
 * Msc相关Binder实现类。
 */
class MainBinderStub$MscBinder extends IMscBinder$Stub {

    /**
     * All eight methods use it without a check, so setRealize must run first.
     */
    private IBinderMsc mRealize;

    @Override
    public boolean mscUploadContact(final String[] contacts) {

        return mRealize.mscUploadContact(contacts);
    }

    @Override
    public void deleteCurrentImportContacts(final boolean repeat) {

        mRealize.deleteCurrentImportContacts(repeat);
    }

    @Override
    public void saveCurrentImportContacts(final String[] contacts, final boolean repeat) {

        // The contacts array and the repeat flag are passed through. The delete call takes only
        // the flag.
        mRealize.saveCurrentImportContacts(contacts, repeat);
    }

    @Override
    public List<String> getMScUploadUserword() {

        // Returned as the service gives it, with no copy made here.
        return mRealize.getMScUploadUserword();
    }

    @Override
    public void saveMscUploadUserword(final String uploadWords) {

        mRealize.saveMscUploadUserword(uploadWords);
    }

    @Override
    public void updateAuthInfo() {

        mRealize.updateAuthInfo();
    }

    @Override
    public boolean uploadUserWord(final String userword, final String[] contacts) {

        return mRealize.uploadUserWord(userword, contacts);
    }

    @Override
    public boolean clearUserCorrection() {

        return mRealize.clearUserCorrection();
    }

    MainBinderStub$MscBinder() {

        super();
    }

    /**
     * Rebound on each getMsc call.
     */
    public void setRealize(final IBinderMsc realize) {

        mRealize = realize;
    }
}
