package com.iflytek.inputmethod.setting.view.tab.more.account.impl;

import app.BackupOrRecoverImpl;

import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver$Stub;

public class BackupOrRecoverImpl$5 extends IRemoteCustomPhraseDataObserver$Stub {
    final BackupOrRecoverImpl impl;

    public BackupOrRecoverImpl$5(BackupOrRecoverImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onDataFinish(IRemoteCustomPhrase phrase) {
        // A null phrase is neither stored nor counted, and checkDataLoaded is not called for it.
        if (phrase != null) {
            this.impl.customPhrase = phrase;
            BackupOrRecoverImpl.markDataLoaded(this.impl);
            this.impl.checkDataLoaded();
        }
    }
}
