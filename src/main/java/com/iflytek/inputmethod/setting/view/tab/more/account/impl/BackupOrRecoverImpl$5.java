/*
 * A custom phrase observer that stores the loaded data on the AbstractBackupPresenter, counts one
 * finished load and asks the presenter to check whether it is ready.
 */
package com.iflytek.inputmethod.setting.view.tab.more.account.impl;

import app.AbstractBackupPresenter;

import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver$Stub;

public class BackupOrRecoverImpl$5 extends IRemoteCustomPhraseDataObserver$Stub {
    final AbstractBackupPresenter impl;

    public BackupOrRecoverImpl$5(AbstractBackupPresenter impl) {
        this.impl = impl;
    }

    @Override
    public void onDataFinish(IRemoteCustomPhrase phrase) {
        // A null result is dropped without being counted, so the presenter's load count does not
        // move for it.
        if (phrase != null) {
            this.impl.customPhraseData = phrase;
            AbstractBackupPresenter.incrementLoadCount(this.impl);
            this.impl.notifyIfReady();
        }
    }
}
