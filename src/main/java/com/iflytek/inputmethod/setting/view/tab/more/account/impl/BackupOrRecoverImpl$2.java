/*
 * A user phrase listener that records the loaded group data on the AbstractBackupPresenter, counts
 * one finished load and then asks the presenter to check whether it is ready.
 */
package com.iflytek.inputmethod.setting.view.tab.more.account.impl;

import app.AbstractBackupPresenter;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener$Stub;

public class BackupOrRecoverImpl$2 extends IRemoteUserPhraseListener$Stub {
    final AbstractBackupPresenter impl;

    public BackupOrRecoverImpl$2(AbstractBackupPresenter impl) {
        this.impl = impl;
    }

    @Override
    public void onFinish(IRemoteUserPhraseGroupData groupData) {
        // The load is counted even when groupData is null, and both the count and the data are set
        // before notifyIfReady.
        AbstractBackupPresenter.incrementLoadCount(this.impl);
        this.impl.userPhraseData = groupData;
        this.impl.notifyIfReady();
    }
}
